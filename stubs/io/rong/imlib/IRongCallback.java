package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud's IRongCallback (the IM SDK is not served): send callbacks.
 */
public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message is stored in its conversation and about to go out. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}

package com.igexin.sdk.message;

/**
 * Stand-in for Getui's GTCmdMessage (the push SDK is not served): the result of a command
 * (bind alias, set tag, feedback, ...) with its action code.
 */
public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + "}";
    }
}

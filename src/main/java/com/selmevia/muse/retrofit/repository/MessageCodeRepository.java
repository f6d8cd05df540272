/*
 * Singleton that requests an SMS verification code for a phone number, choosing one of four
 * MessageCodeService endpoints by MessageCodeType and giving each result FastRetryWhen retries and
 * FastTransformer.switchSchedulers.
 */
package com.selmevia.muse.retrofit.repository;

import com.selmevia.common.manager.LoggerManager;
import com.selmevia.common.retrofit.FastRetrofit;
import com.selmevia.common.retrofit.FastRetryWhen;
import com.selmevia.common.retrofit.FastTransformer;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.MessageCodeType;
import com.selmevia.muse.retrofit.service.MessageCodeService;
import com.selmevia.muse.user.data.model.LoggedInUser;

import io.reactivex.Observable;

public class MessageCodeRepository extends BaseRepository {

    private static volatile MessageCodeRepository instance;

    public static MessageCodeRepository getInstance() {
        if (instance == null) {
            instance = new MessageCodeRepository();
        }
        return instance;
    }

    private LoggedInUser user = null;

    /**
     * Mapping: 注销发送验证码 goes to getCancelCode, 登录发送验证码 to getLoginMessageCode, 绑定账户安全发送验证码 to
     * getBindCode and 修改绑定账户安全发送验证码 to updateBindCode. Each branch builds the service from
     * FastRetrofit directly instead of through getApiService.
     */
    public Observable<BaseEntity> getMessageCode(MessageCodeType codeType, String phone) {
        LoggerManager.d("getMessageCode", "获取消息" + phone);
        if (codeType == MessageCodeType.注销发送验证码) {
            return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MessageCodeService.class).getCancelCode(phone).retryWhen(new FastRetryWhen()));
        } else if (codeType == MessageCodeType.登录发送验证码) {
            return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MessageCodeService.class).getLoginMessageCode(phone).retryWhen(new FastRetryWhen()));
        } else if (codeType == MessageCodeType.绑定账户安全发送验证码) {
            return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MessageCodeService.class).getBindCode(phone).retryWhen(new FastRetryWhen()));
        } else if (codeType == MessageCodeType.修改绑定账户安全发送验证码) {
            return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MessageCodeService.class).updateBindCode(phone).retryWhen(new FastRetryWhen()));
        }
        // Any type not matched above, null included, yields null rather than an Observable, so a
        // caller that subscribes without checking gets a NullPointerException.
        return null;
    }

}

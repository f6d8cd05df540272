/*
 * Retrofit endpoints that request SMS verification codes, used by MessageCodeRepository.
 */
package com.selmevia.muse.retrofit.service;

import com.selmevia.muse.base.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Each method sends the phone as the phone query parameter of a GET and returns an untyped
 * BaseEntity.
 */
public interface MessageCodeService {
    /*获取短信验证码*/
    @GET("app/alogin/telloginBysms")
    Observable<BaseEntity> getLoginMessageCode(@Query("phone") String phone);

    /*修改绑定手机验证码*/
    @GET("app/alogin/updbudingPhoneByuser")
    Observable<BaseEntity> updateBindCode(@Query("phone") String phone);

    /*绑定手机验证码*/
    @GET("app/alogin/addbudingPhoneByuser")
    Observable<BaseEntity> getBindCode(@Query("phone") String phone);

    /*注销获取验证码*/
    @GET("app/alogin/cancellationBysms")
    Observable<BaseEntity> getCancelCode(@Query("phone") String phone);
}

/*
 * Holds request constants for the app's HTTP API: one JSON content-type header line and the
 * endpoint paths for login, phone binding, third-party binding, account cancellation, user
 * profile, file upload and agreement text. Every member is a static final String constant, so each
 * can be used as an annotation argument.
 */
package com.selmevia.muse.retrofit;

/**
 * Paths carry no host and no leading slash, so each is joined to a base URL set elsewhere; a
 * leading slash would make a path replace the base URL's own path instead.
 */
public class ApiConstant {

    /**
     * Header in "Name: value" text form, marking request bodies as JSON.
     */
    public static final String JSON_HEADERS = "Content-Type: application/json";

    //根据机器mac 获取用户信息
    public static final String LOGIN_BY_MAC = "app/alogin/loginBymac";
    //输入手机验证码登录
    public static final String LOGIN_PHONE_BY_CODE = "app/alogin/loginPhoneByCode";
    //第三方登录
    public static final String LOGIN_BYDISANFANG = "app/alogin/loginBydisanfang";
    //更改绑定的手机号
    public static final String UPDATE_BUDING_PHONE_BY_USER = "app/alogin/updatebudingPhoneByuser";
    //第一次获取验证码 增加绑定手机号列表
    public static final String ADDBUDING_PHONE_BYUSER = "app/alogin/addbudingPhoneByuser";
    //第二次获取验证码 用第二次手机号登陆
    public static final String UPD_BUDING_PHONE_BY_USER = "app/alogin/updbudingPhoneByuser";
    //是否绑定过三方
    public static final String GETUSERBINDINFO = "app/alogin/getuserbindinfo";
    //解绑三方 绑定三方
    public static final String DELUSER_INFOCID = "app/alogin/deluserInfocid";
    //验证验证码是否绑定报手机号
    public static final String YANZ_TEL_NUMBER = "app/alogin/yanztelnumber";
    //短信验证码登录
    public static final String TELLOGIN_BYSMS = "app/alogin/telloginBysms";
    //如果输入取消注销验证码
    public static final String CANCELLATION_BYSMS = "app/alogin/cancellationBysms";
    //校验通过后注销
    public static final String USER_CANCELLATION = "app/alogin/addUserCancellation";
    //登录成功后修改手机号
    public static final String UPDATE_PHONE_BY_USER = "app/alogin/updatePhoneByuser";
    //获取用户名和签名
    public static final String USERNAME_ANDSIG = "app/alogin/getUsernameAndsig";
    //登录成功绑定微信
    public static final String UPDATE_BINDWX_BY_USER = "app/alogin/updatebindwxByuser";
    //完善个人信息  个人资料
    public static final String UPDATE_USER_INFOZHILIAO = "app/alogin/updateUserInfozhiliao";
    //获取用户信息
    public static final String GET_USER_INFO = "app/mys/getuserInfovo";
    //修改用户信息
    public static final String UPDATE_USER_INFO = "app/mys/upduserinfo";
    //上传
    public static final String COMMON_UPLOAD = "common/upload";

    //获取协议
    public static final String GET_AGREEMENT = "app/homes/getagreement";

}

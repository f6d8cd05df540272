/*
 * Declares the app's Retrofit endpoints for login and SMS, account binding, user profiles, fans
 * lists, file upload and home-page content, as paths resolved against the base URL of the Retrofit
 * instance behind FastRetrofit. Repositories obtain it through getApiService and either unwrap
 * BaseEntity results with transform or return them as they are. The login calls return LoginModel
 * directly rather than a BaseEntity, so transform does not apply to them.
 */
package com.selmevia.muse.retrofit.service;

import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.model.BeizhuBean;
import com.selmevia.muse.retrofit.data.AgreementModel;
import com.selmevia.muse.retrofit.data.ResourceModel;
import com.selmevia.muse.retrofit.data.model.AdvModel;
import com.selmevia.muse.user.data.model.IMModel;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.selmevia.muse.user.data.model.LoginModel;
import com.selmevia.muse.user.data.model.UserBindInfoModel;
import com.selmevia.muse.user.data.model.UserInfoOtherModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /*---------------------------------登录 与 短信-------------------------------------*/

    /*手机登录*/
    @POST("app/alogin/loginPhoneByCode")
    Observable<LoginModel> userLogin(@Body RequestBody requestBody);

    /*第三方登录*/
    @POST("app/alogin/loginBydisanfang")
    Observable<LoginModel> thirdPartyLogin(@Body RequestBody requestBody);

    /*第三方登录*/
    @POST("app/alogin/loginBydisanfang")
    Observable<LoginModel> loginByDiSanFang(@Body RequestBody requestBody);

    /*自动登录*/
    @POST("app/alogin/loginBymac")
    Observable<LoginModel> macLogin(@Body RequestBody requestBody);

    /*注销时验证码校验*/
    @POST("app/alogin/addUserCancellation")
    Observable<BaseEntity> cancellation(@QueryMap Map<String, Object> params);

    /*第三方登录绑定手机*/
    @POST("app/alogin/updbudingPhoneByuser")
    Observable<BaseEntity> getBudingPhoneCode(@QueryMap Map<String, Object> params);

    /*第三方登录提交手机与验证码*/
    @POST("app/alogin/updatebudingPhoneByuser")
    Observable<BaseEntity> updateBudingPhoneByUser(@Body RequestBody jsonRequest);

    /*修改账户安全手机绑定验证码*/
    @GET("app/alogin/yanztelnumber")
    Observable<BaseEntity> yanzTelNumber(@QueryMap Map<String, Object> params);

    /*修改账户安全手机绑定*/
    @POST("app/alogin/updatePhoneByuser")
    Observable<BaseEntity> updatePhoneByUser(@Body RequestBody jsonRequest);

    /*修改账户安全微信绑定*/
    @POST("app/alogin/updatebindwxByuser")
    Observable<BaseEntity> updateBindWxByUser(@Body RequestBody jsonRequest);

    /*完善资料*/
    @POST("app/alogin/updateUserInfozhiliao")
    Observable<BaseEntity> insertUserInfo(@Body RequestBody jsonRequest);

    /*获取绑定状态*/
    @GET("app/alogin/getuserbindinfo")
    Observable<BaseEntity<UserBindInfoModel>> getUserBindInfo();

    /*退出登录*/
    @GET("app/alogin/deluserInfocid")
    Observable<BaseEntity> delUserInfoCid();

    /*获取IM Username and sig*/
    @GET("app/alogin/getUsernameAndsig")
    Observable<BaseEntity<IMModel>> getUsernameAndSig();

    /*---------------------------------我的-------------------------------------*/
    /*我的粉丝列表*/
    @GET("app/mys/getuserfanslist")
    Observable<BaseEntity<ArrayList<LoggedInUser>>> getUserFansList(@Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("type") int type);

    /*获取用户信息*/
    @GET("app/mys/getuserInfovo")
    Observable<BaseEntity<LoggedInUser>> getUserInfo();

    /*根据id获取用户信息*/
    @GET("app/mys/getuserInfovobyuid")
    Observable<BaseEntity<LoggedInUser>> getUserInfovoByUid(@QueryMap Map<String, Object> params);

    /*获取用户信息*/
    @GET("app/mys/getOtherUsertjInfovo")
    Observable<BaseEntity<UserInfoOtherModel>> getUserInfoOther(@QueryMap Map<String, Object> params);

    /*修改用户信息*/
    @POST("app/mys/upduserinfo")
    Observable<BaseEntity> updateUserInfo(@Body RequestBody requestBody);


    /*---------------------------------公用接口-------------------------------------*/

    /*上传图片、视频文件*/
    @Multipart
    @POST("common/upload")
    Observable<BaseEntity<ResourceModel>> uploadFile(@Part MultipartBody.Part file);

    /*隐私政策*/
    @GET("app/homes/getagreement")
    Observable<BaseEntity<AgreementModel>> getAgreement();

    /*首页广告*/
    @GET("app/homes/getadver")
    Observable<BaseEntity<AdvModel>> getAdv();

    /**
     * Declared with a raw BaseEntity, so its data is left untyped and callers get only the
     * wrapper.
     */
    @GET("app/homes/getlaunch")
    Observable<BaseEntity> getLaunch();

    /*获取私信用户备注名，头像*/
    @POST("app/homes/getuserinfobyid")
    Observable<BaseEntity<List<BeizhuBean>>> getuserinfobyid(@Body RequestBody requestBody);
}

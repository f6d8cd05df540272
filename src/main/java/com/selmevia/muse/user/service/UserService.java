/*
 * Declares the Retrofit endpoints the user module calls, each returning an RxJava Observable that
 * runs the request when subscribed. Relative paths resolve against the Retrofit base URL, except
 * in getToken, where the @Url argument supplies the whole address and @HeaderMap adds headers per
 * call. Request bodies arrive as ready-made okhttp3 RequestBody objects, so the caller chooses
 * their content and encoding. @Query values travel in the URL even on POST methods. deletePublish
 * and deleteDraft post to the same path with the same siteId parameter, so they send identical
 * requests.
 */
package com.selmevia.muse.user.service;

import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.model.VersionEntity;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.user.data.model.IMModel;
import com.selmevia.muse.user.data.model.NotificationModel;
import com.selmevia.muse.user.data.model.PrivacyModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation of this interface at runtime; none of these methods has a
 * body here.
 */
public interface UserService {

    /**
     * 更新用户基本信息
     */
    @POST("app/mys/upduserbkginfo")
    Observable<BaseEntity> updUserBgInfo(@Body() RequestBody body);


    /**
     * Posts the caller-built body and gets back a BaseEntity with no typed payload.
     */
    @POST("app/alogin/updatePhoneByuser")
    Observable<BaseEntity> updatePhoneByuser(@Body() RequestBody body);

    /**
     * 发布中的作品
     *
     * @param pageNum  页码
     * @param pageSize 页长
     * @return 发布的作品列表
     */
    @GET("app/mys/getuserfabucourselistbyid")
    Observable<BaseListEntity<ArrayList<WorksModel>>> getPublishList(@Query("pageNum")
                                                                     int pageNum,
                                                                     @Query("pageSize") int pageSize, @Query("type") int type, @Query("upDown") int upDown);


    /**
     * Uses the same path as getPublishList with one extra typeId query. Because the parameter is a
     * primitive int it is always sent, so passing 0 still adds typeId=0 to the URL rather than
     * leaving it out.
     */
    @GET("app/mys/getuserfabucourselistbyid")
    Observable<BaseListEntity<ArrayList<WorksModel>>> getPublishListNew(@Query("pageNum")
                                                                               int pageNum,
                                                                        @Query("pageSize") int pageSize, @Query("type") int type, @Query("upDown") int upDown, @Query("typeId") int typeId);


    /**
     * 草稿列表
     *
     * @param pageNum  页码
     * @param pageSize 页长
     * @return 草稿的作品列表
     */
    @GET("app/mys/getusercgcourseInfobyid")
    Observable<BaseListEntity<ArrayList<WorksModel>>> getDraftList(@Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 获取用户的收藏列表
     *
     * @param pageNum  页码
     * @param pageSize 页长
     * @return 收藏的作品列表
     */
    @GET("app/mys/getuserzcourseInfobyid")
    Observable<BaseListEntity<ArrayList<WorksModel>>> getCollectList(@Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("type") int type);

    /**
     * 删除用户发布的作品
     */
    @POST("app/mys/delusercgsite")
    Observable<BaseEntity> deletePublish(@Query("siteId") int siteId);

    /**
     * 删除用户草稿
     */
    @POST("app/mys/delusercgsite")
    Observable<BaseEntity> deleteDraft(@Query("siteId") int siteId);

    /**
     * 删除用户记录
     */
    @POST("app/v2/deleteUserRecords")
    Observable<BaseEntity> deleteUserRecords(@Body() RequestBody body);

    /**
     * As with the other body-based updates, the request's fields come entirely from whoever builds
     * the RequestBody; this declaration adds none.
     */
    @POST("app/mys/updusersitecgsite")
    Observable<BaseEntity> updateStatus(@Body() RequestBody body);

    /**
     * 获取用户隐私设置
     */
    @GET("app/mys/getuserysshezhi")
    Observable<BaseEntity<PrivacyModel>> getUserYsSheZhi();

    /**
     * 更新用户隐私设置
     */
    @POST("app/mys/upduserysshezhi")
    Observable<BaseEntity> updatePrivacy(@Body() RequestBody body);

    /**
     * 获取用户通知提醒设置
     */
    @GET("app/mys/getusertzshezhi")
    Observable<BaseEntity<NotificationModel>> getUserNotification();

    /**
     * 更新用户通知设置
     */
    @POST("app/mys/updusertzshezhi")
    Observable<BaseEntity> updateUserNotification(@Body() RequestBody body);

    /**
     * 注销用户
     */
    @POST("app/alogin/addUserCancellation")
    Observable<BaseEntity> addUserCancellation(@Body RequestBody body);

    /**
     * 验证码注销
     *
     * @return 注销验证状态
     */
    @POST("app/alogin/updcancellationBysms")
    Observable<BaseEntity> updCancelLationBySms(@Body() RequestBody body);


    /**
     * 获取融云token
     *
     * @param userId  用户id
     * @param name    昵称
     * @param avatar  用户头像
     */
    @POST
    Observable<IMModel> getToken(@Url String getUrl, @HeaderMap Map<String, String> headers, @Query("userId") String userId, @Query("name") String name, @Query("portraitUri") String avatar);

    /**
     * Sends no parameters and no body. Unlike getToken, it uses the base URL and returns the
     * IMModel wrapped in BaseEntity.
     */
    @POST("app/alogin/getUsernameAndsig")
    Observable<BaseEntity<IMModel>> getUserNameAndSig();

    /**
     * 获取最新的版本
     */
    @GET("app/homes/getversions")
    Observable<BaseEntity<VersionEntity>> checkAppVersion();
}

/*
 * Declares the Retrofit endpoints for publishing, listing, detail, interaction and certification
 * calls, each returning an RxJava Observable. The request is sent only when that Observable is
 * subscribed to. GET endpoints take values as query parameters, either singly or through a map,
 * while POST endpoints take a prebuilt okhttp RequestBody, so the caller decides how the body is
 * encoded. Responses arrive wrapped in BaseEntity, BaseListEntity or BaseListMoreEntity, and the
 * paths are relative, so they resolve against the base URL of the Retrofit instance that creates
 * this interface.
 */
package com.selmevia.muse.publish.service;

import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.base.BaseListMoreEntity;
import com.selmevia.muse.model.BannerListBean;
import com.selmevia.muse.model.CompanyReqDetail;
import com.selmevia.muse.model.SearchModel;
import com.selmevia.muse.publish.model.CertificationModel;
import com.selmevia.muse.publish.model.CheckWindowModel;
import com.selmevia.muse.publish.model.CommentListModel;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.publish.model.PublishAuthListModel;
import com.selmevia.muse.publish.model.PublishModel;
import com.selmevia.muse.publish.model.PublishSiteModel;
import com.selmevia.muse.publish.model.SearchUserModel;
import com.selmevia.muse.publish.model.WorksModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Three methods share the siteModelDetail path: two take an id and read the response as WorksModel
 * or PublishModel, and one takes a query map and returns an untyped BaseEntity, so the same
 * response can be read into different models depending on the method called. Publishing uses two
 * paths: publishSiteModel posts to the app/publish path and publishTeam to the app/v2 one. Each
 * map-based call puts every map entry into the query string. collectWindow is a POST with no body,
 * and several interaction calls such as thumbs-up, follow and collect return an Integer result.
 */
public interface PublishService {
    /**
     * 有权发布的分类列表
     */
    @GET("app/publish/publishAuthList")
    Observable<BaseEntity<PublishAuthListModel>> publishAuthList(@Query("dataType") int type);

    /**
     * 搜索自动补全
     */
    @GET("app/publish/searchComplete")
    Observable<BaseListEntity<ArrayList<SearchModel>>> searchComplete(@QueryMap Map<String, Object> map);

    /**
     * 样片发布
     */
    @POST("app/publish/publishSiteModel")
    Observable<BaseEntity> publishSiteModel(@Body RequestBody body);

    /**
     * 样片详情
     */
    @GET("app/publish/siteModelDetail")
    Observable<BaseEntity<WorksModel>> siteModelDetail(@Query("id") String id);

    /**
     * 样片详情
     */
    @GET("app/publish/siteModelDetail")
    Observable<BaseEntity> siteModelDetail(@QueryMap Map<String, Object> map);


    /**
     * 样片列表
     */
    @POST("app/publish/siteModelList")
    Observable<BaseListMoreEntity<PublishSiteModel>> siteModelList(@Body RequestBody body);

    /**
     * 样片收藏
     */
    @GET("app/publish/siteModelCollect")
    Observable<BaseEntity<Integer>> siteModelCollect(@QueryMap Map<String, Object> map);

    /**
     * 摄影师/模特类型
     */
    @GET("app/publish/professionList")
    Observable<BaseEntity<ConfigModel>> professionList();

    /**
     * 摄影师/模特认证详情
     */
    @GET("app/publish/professionDetail")
    Observable<BaseEntity<CertificationModel>> professionDetail();

    /**
     * 摄影师/模特认证
     */
    @POST("app/publish/professionSubmit")
    Observable<BaseEntity> professionSubmit(@Body RequestBody body);

    /**
     * 拍摄类型
     */
    @GET("app/publish/styleList")
    Observable<BaseEntity<ArrayList<ConfigModel>>> styleList(@Query("dataType") int type);

    /**
     * 拍摄单位
     */
    @GET("app/publish/priceUnitList")
    Observable<BaseEntity<ArrayList<ConfigModel>>> priceUnitList(@Query("dataType") int type);

    /**
     * 地区列表
     */
    @GET("app/publish/areaList")
    Observable<BaseEntity<ArrayList<ConfigModel>>> getAreaList(@QueryMap Map<String, Object> map);

    /**
     * 领取橱窗
     */
    @POST("app/publish/collectWindow")
    Observable<BaseEntity> collectWindow();

    /**
     * 提醒和领取查询
     */
    @GET("app/publish/checkShopwindow")
    Observable<BaseEntity<CheckWindowModel>> checkShopwindow();

    /**
     * 样片点赞
     */
    @GET("app/publish/siteModelThumbsUp")
    Observable<BaseEntity<Integer>> siteModelThumbsUp(@Query("id") String id);

    /**
     * 关注用户
     */
    @GET("app/publish/siteModelFollow")
    Observable<BaseEntity<Integer>> attention(@Query("userId") String id);

    /**
     * 评论列表
     */
    @GET("app/publish/siteModelCommentList")
    Observable<BaseListEntity<ArrayList<CommentListModel>>> siteModelCommentList(@QueryMap Map<String, Object> map);


    /**
     * 评论发布
     */
    @POST("app/publish/siteModelComment")
    Observable<BaseEntity> siteModelComment(@Body RequestBody body);

    /**
     * 热门城市列表
     */
    @GET("app/publish/getHotCityList")
    Observable<BaseEntity<ArrayList<String>>> getHotCityList();

    /**
     * 样片详情（发布模型）
     */
    @GET("app/publish/siteModelDetail")
    Observable<BaseEntity<PublishModel>> siteNewModelDetail(@Query("id") String id);

    /**
     * 分享检查
     */
    @GET("app/publish/siteModelShareCheck")
    Observable<BaseEntity<Integer>> siteModelShareCheck(@QueryMap Map<String, Object> map);


    /**
     * 团队列表
     */
    @POST("app/v2/teamList")
    Observable<BaseListMoreEntity<ArrayList<WorksModel>>> getTeamList(@Body RequestBody body);

    /**
     * 用户列表
     */
    @POST("app/v2/userList")
    Observable<BaseEntity<ArrayList<SearchUserModel>>> getUserList(@Body RequestBody body);

    /**
     * 轮播图列表
     */
    @POST("app/v2/bannerList")
    Observable<BaseEntity<ArrayList<BannerListBean>>> getBannerList(@Body RequestBody body);

    /**
     * 发布团队信息
     */
    @POST("app/v2/publishSiteModel")
    Observable<BaseEntity> publishTeam(@Body RequestBody body);

    /**
     * 获取用户认证信息
     */
    @GET("app/mys/getuserqqauthinfo")
    Observable<BaseEntity<CompanyReqDetail>> getuserqqauthinfo();

    /**
     * 获取认证类型列表
     */
    @GET("app/mys/getauthenticationlist")
    Observable<BaseEntity<ArrayList<ConfigModel>>> getauthenticationlist(@Query("type") String type);
}

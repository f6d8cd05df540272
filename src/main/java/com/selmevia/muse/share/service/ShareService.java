/*
 * Retrofit interface that declares the GET endpoints ShareRepository calls, each returning an
 * RxJava Observable of a wrapped response. Methods that take a map send each entry as a query
 * parameter, so the keys ShareRepository puts in the map become the parameter names the server
 * sees.
 */
package com.selmevia.muse.share.service;

import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.publish.model.CommentListModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.share.data.model.VersionModel;
import com.selmevia.muse.user.data.model.LoggedInUser;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * By Retrofit's URL rules, the two paths that begin with a slash resolve from the host root, while
 * the three without one resolve relative to the base URL's path.
 */
public interface ShareService {

    //乐曲列表
    @GET("app/share/getcourseInfobyuserid")
    Observable<BaseListEntity<ArrayList<WorksModel>>> getCourseInfoByUserId(
            @QueryMap Map<String, Object> map
    );

    //获取用户相关信息
    @GET("app/share/getuserInfovobyuid")
    Observable<BaseEntity<LoggedInUser>> getUserInfo(
            @Query("userId") String userId);


    //获取版本信息
    @GET("app/share/getversions")
    Observable<BaseEntity<VersionModel>> getVersions();

    /**
     * 全民劲曲分享wep页面评论列表
     *
     * @param params
     * @return
     */
    @GET("/app/share/siteModelCommentList")
    Observable<BaseEntity<CommentListModel>> siteModelCommentList(
            @QueryMap Map<String, Object> params
    );


    /**
     * 获取全民劲曲详情
     * @param params
     * @return
     */
    @GET("/app/share/siteModelDetail")
    Observable<BaseEntity<WorksModel>> siteModelDetail(
            @QueryMap Map<String, Object> params
    );
}

/*
 * Declares the Retrofit endpoints of the message centre as RxJava Observables; MessageRepository
 * is the layer that calls them. GET methods take their inputs as query parameters, while the POST
 * methods take a prebuilt okhttp3 RequestBody. Retrofit resolves each relative path against the
 * base URL of the Retrofit instance that creates the service. List endpoints wrap their results in
 * BaseEntity or BaseListEntity around an ArrayList of the matching model. The report and feedback
 * calls return an untyped BaseEntity.
 */
package com.selmevia.muse.message.service;

import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.message.data.AttentionModel;
import com.selmevia.muse.message.data.CommentItemModel;
import com.selmevia.muse.message.data.ContactsModel;
import com.selmevia.muse.message.data.HelperModel;
import com.selmevia.muse.message.data.MessageCount;
import com.selmevia.muse.message.data.PrizeCollectModel;
import com.selmevia.muse.message.data.SystemMessageModel;
import com.selmevia.muse.publish.model.ConfigModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at run time; each method maps to one request, and nothing is
 * sent until the returned Observable is subscribed.
 */
public interface MessageService {

    /**
     * Help-centre categories, returned as ConfigModel entries, the same type the report-type list
     * uses.
     */
    @GET("app/messger/getuserbzlist")
    Observable<BaseEntity<ArrayList<ConfigModel>>> getHelperTitle();

    /**
     * typeId is appended to the URL as the typeId query parameter.
     */
    @GET("app/messger/getuserbzproblemlist")
    Observable<BaseEntity<ArrayList<HelperModel>>> getHelperList(@Query("typeId") String typeId);

    /**
     * 我的关注
     */
    @GET("app/messger/getuserfollowlistinfo")
    Observable<BaseListEntity<ArrayList<AttentionModel>>> getUserFollowListInfo(@Query("pageNum") int pageNum,
                                                                                @Query("pageSize") int pageSize);

    /**
     * 我的点赞与收藏
     */
    @GET("app/messger/getuserzanandshouclist")
    Observable<BaseListEntity<ArrayList<PrizeCollectModel>>> getCollectList(@Query("pageNum") int pageNum,
                                                                            @Query("pageSize") int pageSize);

    /**
     * 获取评论消息
     */
    @GET("app/messger/getusercommentlist")
    Observable<BaseListEntity<ArrayList<CommentItemModel>>> getUserCommentList(@Query("pageNum") int pageNum,
                                                                               @Query("pageSize") int pageSize);

    /**
     * 获取系统管发布的消息
     */
    @GET("app/messger/getusernoticelistVo")
    Observable<BaseListEntity<ArrayList<SystemMessageModel>>> getSystemMessage(@Query("pageNum") int pageNum,
                                                                               @Query("pageSize") int pageSize);

    /**
     * 消息统计
     */
    @GET("app/messger/getusermesvo")
    Observable<BaseEntity<MessageCount>> getMessageCount();

    /**
     * 通讯录列表
     */
    @GET("app/messger/getusercommunicationlistinfo")
    Observable<BaseEntity<ArrayList<ContactsModel>>> getContactsList(@Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("search") String keyWord);
    /**
     * 通讯录判断有没有
     */
    @POST("app/messger/getusercontactsbymail")
    Observable<BaseEntity<ArrayList<ContactsModel>>> getUserContactsBymail(@Body RequestBody requestBody);

    /**
     * 获取举报类型
     */
    @GET("app/messger/getuserjublist")
    Observable<BaseEntity<ArrayList<ConfigModel>>> getReportTypesList();


    /**
     * The body is sent exactly as built; MessageRepository fills it from an AddReport model.
     */
    @POST("app/messger/addUserReport")
    Observable<BaseEntity> addUserReport(@Body RequestBody addReport);

    /**
     * Same pattern as addUserReport, with the body built from an AddFeedback model.
     */
    @POST("app/messger/addUserFeedback")
    Observable<BaseEntity> addUserFeedback(@Body RequestBody addFeedback);

}

/*
 * Process-wide repository that turns share-related requests into RxJava Observables ready for
 * callers to subscribe to. Each method builds its query parameters, creates a ShareService from
 * the shared FastRetrofit instance, attaches the FastRetryWhen handler through retryWhen, and
 * wraps the chain with FastTransformer.switchSchedulers. Callers reach it through getInstance,
 * which creates the single instance on first use.
 */
package com.selmevia.muse.share.repository;

import com.selmevia.common.AppConstants;
import com.selmevia.common.retrofit.FastRetrofit;
import com.selmevia.common.retrofit.FastRetryWhen;
import com.selmevia.common.retrofit.FastTransformer;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.publish.model.CommentListModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.repository.BaseRepository;
import com.selmevia.muse.share.data.model.VersionModel;
import com.selmevia.muse.share.service.ShareService;
import com.selmevia.muse.user.data.model.LoggedInUser;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareRepository extends BaseRepository {


    private volatile static ShareRepository instance = null;

    /**
     * Creates the instance lazily on the first call and returns the same object on every later
     * call.
     */
    public static ShareRepository getInstance() {
        if (instance == null) {
            instance = new ShareRepository();
        }
        return instance;
    }


    //获取音乐列表
    public Observable<BaseListEntity<ArrayList<WorksModel>>> getCourseInfoByUserId(
            int pageNum,
            int type,
            String userId) {
        // Page size is always AppConstants.mDefaultPageSize, so callers choose only the page
        // number, which is sent unchanged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", AppConstants.mDefaultPageSize);
        map.put("type", type);
        map.put("userId", userId);
        // A fresh ShareService is created on each call, and retryWhen sits inside the wrapper, so
        // a retry resubscribes to the request itself.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(ShareService.class).getCourseInfoByUserId(map)
                .retryWhen(new FastRetryWhen()));
    }


    //获取用户相关信息
    public Observable<BaseEntity<LoggedInUser>> getUserInfo(String userId){
        // Sent as a single @Query value, so by Retrofit's rules a null userId leaves the parameter
        // out of the request entirely.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(ShareService.class).getUserInfo(userId)
                .retryWhen(new FastRetryWhen()));
    }



    //获取版本更新信息
    public Observable<BaseEntity<VersionModel>> getVersions() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(ShareService.class).getVersions()
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 全民劲曲分享wep页面评论列表
     *
     * @param id
     * @param pageNum
     * @return
     */
    public Observable<BaseEntity<CommentListModel>> siteModelCommentList(int id, int pageNum) {
        // Same paging keys as getCourseInfoByUserId, but the record is chosen by the int id
        // instead of a user and type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pageNum", pageNum);
        map.put("pageSize", AppConstants.mDefaultPageSize);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(ShareService.class).siteModelCommentList(map)
                .retryWhen(new FastRetryWhen()));
    }


    /**
     * 获取全民劲曲详情
     *
     * @param id
     * @return
     */
    public Observable<BaseEntity<WorksModel>> siteModelDetail(int id) {
        // Only the id is sent; there is no paging here, since a single detail record comes back.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(ShareService.class).siteModelDetail(map)
                .retryWhen(new FastRetryWhen()));
    }


}

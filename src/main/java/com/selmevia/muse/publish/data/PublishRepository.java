/*
 * Wraps the PublishService endpoints in RxJava Observables and holds no state beyond its single
 * shared instance, which callers reach through getInstance. Each request method builds the service
 * from the shared FastRetrofit instance and calls one endpoint. It then attaches a FastRetryWhen
 * through retryWhen and returns what FastTransformer.switchSchedulers makes of the result.
 * Arguments reach the service in one of three forms: as plain values, as a HashMap, or as a
 * request body made by the getRequestBody inherited from BaseRepository. siteModelList and
 * getTeamList turn a ModelRequest into such a map, dropping unset filters and sharing
 * putCountsAndStyles for the count bounds and the newer style ids.
 */
package com.selmevia.muse.publish.data;

import android.text.TextUtils;
import android.util.Log;

import com.selmevia.common.retrofit.FastRetrofit;
import com.selmevia.common.retrofit.FastRetryWhen;
import com.selmevia.common.retrofit.FastTransformer;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.base.BaseListMoreEntity;
import com.selmevia.muse.model.BannerListBean;
import com.selmevia.muse.model.CompanyReqDetail;
import com.selmevia.muse.model.NewModelRequest;
import com.selmevia.muse.model.SearchModel;
import com.selmevia.muse.publish.model.CertificationModel;
import com.selmevia.muse.publish.model.CheckWindowModel;
import com.selmevia.muse.publish.model.CommentListModel;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.publish.model.ModelRequest;
import com.selmevia.muse.publish.model.PublishAuthListModel;
import com.selmevia.muse.publish.model.PublishModel;
import com.selmevia.muse.publish.model.PublishSiteModel;
import com.selmevia.muse.publish.model.SearchUserModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.publish.service.PublishService;
import com.selmevia.muse.retrofit.repository.BaseRepository;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

public class PublishRepository extends BaseRepository {
    /**
     * Holds the one shared repository; it is created on the first getInstance call, and the class
     * keeps no other state.
     */
    private static volatile PublishRepository instance;

    public static PublishRepository getInstance() {
        // Creates the instance only when none exists yet, so later calls get back the same object.
        if (instance == null)
            instance = new PublishRepository();
        return instance;
    }

    //取到地区列表
    public Observable<BaseEntity<ArrayList<ConfigModel>>> getAreaList(int sDataType) {
        // The area list query is a map holding only dataType, handed to the service as a map
        // rather than through getRequestBody.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("dataType", sDataType);
        // Same chain as every request method here: create PublishService from FastRetrofit, call
        // the endpoint, hand a new FastRetryWhen to retryWhen, then pass the Observable through
        // FastTransformer.switchSchedulers.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).getAreaList(hashMap).retryWhen(new FastRetryWhen()));
    }

    //取到热门城市列表
    public Observable<BaseEntity<ArrayList<String>>> getHotCityList() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).getHotCityList().retryWhen(new FastRetryWhen()));
    }

    //检查橱窗
    public Observable<BaseEntity<CheckWindowModel>> checkShopwindow() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).checkShopwindow().retryWhen(new FastRetryWhen()));
    }

    //橱窗收藏
    public Observable<BaseEntity> collectWindow() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).collectWindow().retryWhen(new FastRetryWhen()));
    }

    //获取一个专业认证数据
    public Observable<BaseEntity<CertificationModel>> professionDetail() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).professionDetail().retryWhen(new FastRetryWhen()));
    }

    //获取专业列表
    public Observable<BaseEntity<ConfigModel>> professionList() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).professionList().retryWhen(new FastRetryWhen()));
    }

    //专业认证提交
    public Observable<BaseEntity> professionSubmit(CertificationModel request) {
        // The whole CertificationModel becomes the request body through the inherited
        // getRequestBody, instead of being copied field by field into a map.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class)
                .professionSubmit(getRequestBody(request)).retryWhen(new FastRetryWhen()));
    }

    //取到权限列表
    public Observable<BaseEntity<PublishAuthListModel>> publishAuthList(int typeId) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).publishAuthList(typeId).retryWhen(new FastRetryWhen()));
    }

    //取到价格单位列表
    public Observable<BaseEntity<ArrayList<ConfigModel>>> priceUnitList(int typeId) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).priceUnitList(typeId).retryWhen(new FastRetryWhen()));
    }


    //场地发布
    public Observable<BaseEntity> publishSiteModel(PublishModel request) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class)
                .publishSiteModel(getRequestBody(request)).retryWhen(new FastRetryWhen()));
    }

    //团队发布
    public Observable<BaseEntity> publishTeam(PublishModel request) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class)
                .publishTeam(getRequestBody(request)).retryWhen(new FastRetryWhen()));
    }

    //获取搜索数据
    public Observable<BaseListEntity<ArrayList<SearchModel>>> searchComplete(int sDataType, int sPageNum, int sPageSize, String sText) {
        // All four search values are put unconditionally, so a null or empty sText is still stored
        // under searchText.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("dataType", sDataType);
        hashMap.put("pageNum", sPageNum);
        hashMap.put("pageSize", sPageSize);
        hashMap.put("searchText", sText);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).searchComplete(hashMap).retryWhen(new FastRetryWhen()));
    }

    //收藏
    public Observable<BaseEntity<Integer>> siteModelCollect(String id) {
        // Collect sends the id in a map and returns an Integer in the entity.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).siteModelCollect(hashMap).retryWhen(new FastRetryWhen()));
    }

    //评论
    public Observable<BaseEntity> siteModelComment(int sDataType, String sText) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The int argument is stored under the key id and the text under commentText, and the map
        // is then converted into a request body.
        hashMap.put("id", sDataType);
        hashMap.put("commentText", sText);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).siteModelComment(getRequestBody(hashMap)).retryWhen(new FastRetryWhen()));
    }

    //评论列表
    public Observable<BaseListEntity<ArrayList<CommentListModel>>> siteModelCommentList(int sId, int sPageNum, int sPageSize) {
        // Comment paging goes as a plain map of id, pageNum and pageSize, not as a request body.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", sId);
        hashMap.put("pageNum", sPageNum);
        hashMap.put("pageSize", sPageSize);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).siteModelCommentList(hashMap).retryWhen(new FastRetryWhen()));
    }


    //详情
    public Observable<BaseEntity<PublishModel>> siteModeNewlDetail(String id) {

        // Calls the siteNewModelDetail endpoint with the id as a plain argument and yields a
        // PublishModel, whereas siteModelDetail yields a WorksModel.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).siteNewModelDetail(id).retryWhen(new FastRetryWhen()));
    }

    //关注
    public Observable<BaseEntity<Integer>> attention(String sUserId) {
        // Logs the target user id under the TokenHeaderInterceptor tag before the follow request
        // is built.
        Log.d("TokenHeaderInterceptor", "userId=" + sUserId);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).attention(sUserId).retryWhen(new FastRetryWhen()));
    }

    //场地列表
    public Observable<BaseListMoreEntity<PublishSiteModel>> siteModelList(ModelRequest request) {
        // Filters are added only when set, so the map gets no key for a null or empty list, empty
        // text, a zero nearby value or a null or non-positive priceUnitId.
        HashMap<String, Object> hashMap = new HashMap<>();

        if (request.getAreaId() != null && request.getAreaId().size() > 0) {
            hashMap.put("areaId", request.getAreaId());
        }

        if (request.getStyleIdList() != null && request.getStyleIdList().size() > 0) {
            hashMap.put("styleIdList", request.getStyleIdList());
        }
        // City is the one text filter that is always present: a null or empty city falls back to
        // the fixed value 全国.
        if (!TextUtils.isEmpty(request.getCity())) {
            hashMap.put("city", request.getCity());
        } else {
            hashMap.put("city", "全国");
        }


        if (!TextUtils.isEmpty(request.getDistrict())) {
            hashMap.put("district", request.getDistrict());
        }

        if (!TextUtils.isEmpty(request.getProvince())) {
            hashMap.put("province", request.getProvince());
        }

        if (!TextUtils.isEmpty(request.getSearchText())) {
            hashMap.put("searchText", request.getSearchText());
        }

        // Coordinates are sent only when some distance filter is active. Example: nearby 0,
        // maxDistance "5" and an empty minDistance set isLocation, so latitude and longitude join
        // the map; with all three unset, neither coordinate is sent.
        boolean isLocation = false;
        if (request.getNearby() != 0) {
            hashMap.put("nearby", request.getNearby());
            isLocation = true;
        }

        if (!TextUtils.isEmpty(request.getMaxDistance())) {
            hashMap.put("maxDistance", request.getMaxDistance());
            isLocation = true;
        }

        if (!TextUtils.isEmpty(request.getMinDistance())) {
            hashMap.put("minDistance", request.getMinDistance());
            isLocation = true;
        }

        if (isLocation) {
            hashMap.put("latitude", request.getLatitude());
            hashMap.put("longitude", request.getLongitude());
        }

        // Price bounds stay strings and are only checked for emptiness, never parsed.
        if (!TextUtils.isEmpty(request.getMaxPrice())) {
            hashMap.put("maxPrice", request.getMaxPrice());
        }

        if (!TextUtils.isEmpty(request.getMinPrice())) {
            hashMap.put("minPrice", request.getMinPrice());
        }

        if (request.getPriceUnitId() != null && request.getPriceUnitId() > 0) {
            hashMap.put("priceUnitId", request.getPriceUnitId());
        }

        // isRefresh is fixed at 1 here, while siteModelListNew copies it from the request.
        hashMap.put("isRefresh", 1);

        // These keys are put without checks, so priceType is stored even when null, unlike
        // getTeamList, which leaves out a null or negative priceType.
        hashMap.put("dataType", request.getDataType());
        hashMap.put("typeId", request.getTypeId());
        hashMap.put("pageNum", request.getPageNum());
        hashMap.put("pageSize", request.getPageSize());
        hashMap.put("priceType", request.getPriceType());
        if (!TextUtils.isEmpty(request.getOrderByPriceStr())) {
            hashMap.put("orderByPriceStr", request.getOrderByPriceStr());
        }


        // Any positive hot value is sent here, whereas getTeamList sends hot only when it equals
        // 1; a hot of 2 reaches the server from this method but not from getTeamList.
        if(request.getHot()>0){
            hashMap.put("hot", request.getHot());
        }

        // The 筛选 pop's styles and count bounds, as getTeamList sends them.
        putCountsAndStyles(hashMap, request);

        // The finished map becomes the request body for the siteModelList endpoint, the same
        // endpoint siteModelListNew posts to.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class)
                .siteModelList(getRequestBody(hashMap)).retryWhen(new FastRetryWhen()));
    }


    //新的场地列表
    public Observable<BaseListMoreEntity<PublishSiteModel>> siteModelListNew(NewModelRequest request) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The newer list call sends only city, paging, isRefresh, dataType and hot, with city
        // again falling back to 全国 when null or empty.
        if (TextUtils.isEmpty(request.getCity())) {
            hashMap.put("city", "全国");
        } else {
            hashMap.put("city", request.getCity());

        }

        hashMap.put("pageSize", request.getPageSize());
        hashMap.put("pageNum", request.getPageNum());
        hashMap.put("isRefresh", request.getIsRefresh());
        hashMap.put("dataType", request.getDataType());
        // The request's typeId value is sent under the key hot.
        hashMap.put("hot", request.getTypeId());


        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class)
                .siteModelList(getRequestBody(hashMap)).retryWhen(new FastRetryWhen()));


    }

    //团队列表
    public Observable<BaseListMoreEntity<ArrayList<WorksModel>>> getTeamList(ModelRequest request) {
        // Builds the team filter the same way as siteModelList, except that styles go under
        // teamTypes, typeId and orderByPriceStr are not sent, idType is added, and priceType and
        // hot are checked before being put.
        HashMap<String, Object> hashMap = new HashMap<>();

        if (request.getAreaId() != null && request.getAreaId().size() > 0) {
            hashMap.put("areaId", request.getAreaId());
        }

        if (request.getStyleIdList() != null && request.getStyleIdList().size() > 0) {
            // getStyleIdList goes out as teamTypes here, so the styleIdList key in this map can
            // only come from getNewStyleIdList in putCountsAndStyles.
            hashMap.put("teamTypes", request.getStyleIdList());
        }
        if (!TextUtils.isEmpty(request.getCity())) {
            hashMap.put("city", request.getCity());
        } else {
            hashMap.put("city", "全国");
        }


        if (!TextUtils.isEmpty(request.getDistrict())) {
            hashMap.put("district", request.getDistrict());
        }

        if (!TextUtils.isEmpty(request.getProvince())) {
            hashMap.put("province", request.getProvince());
        }

        if (!TextUtils.isEmpty(request.getSearchText())) {
            hashMap.put("searchText", request.getSearchText());
        }

        boolean isLocation = false;
        if (request.getNearby() != 0) {
            hashMap.put("nearby", request.getNearby());
            isLocation = true;
        }

        if (!TextUtils.isEmpty(request.getMaxDistance())) {
            hashMap.put("maxDistance", request.getMaxDistance());
            isLocation = true;
        }

        if (!TextUtils.isEmpty(request.getMinDistance())) {
            hashMap.put("minDistance", request.getMinDistance());
            isLocation = true;
        }

        if (isLocation) {
            hashMap.put("latitude", request.getLatitude());
            hashMap.put("longitude", request.getLongitude());
        }

        if (!TextUtils.isEmpty(request.getMaxPrice())) {
            // Sent as typed, as siteModelList sends them: text such as "12.5" is no plain integer.
            hashMap.put("maxPrice", request.getMaxPrice());
        }

        if (!TextUtils.isEmpty(request.getMinPrice())) {
            hashMap.put("minPrice", request.getMinPrice());
        }

        // Both branches apply the same check, so priceType is sent whenever it is non-null and at
        // least 0, whether or not unitName is set: a priceType of 0 is sent, while -1 or null is
        // left out.
        if (!TextUtils.isEmpty(request.unitName)) {
            hashMap.put("unitName", request.unitName);
            if(request.getPriceType() != null && request.getPriceType() >= 0){
                hashMap.put("priceType", request.getPriceType());
            }
        }else{//当没有单位，价格类型有值
            if(request.getPriceType() != null && request.getPriceType() >= 0){
                hashMap.put("priceType", request.getPriceType());
            }
        }

        if (request.getPriceUnitId() != null && request.getPriceUnitId() > 0) {
            hashMap.put("priceUnitId", request.getPriceUnitId());
        }

        hashMap.put("isRefresh", 1);

        hashMap.put("dataType", request.getDataType());
        hashMap.put("pageNum", request.getPageNum());
        hashMap.put("pageSize", request.getPageSize());
        // idType is read straight from the request's field and put unconditionally.
        hashMap.put("idType", request.idType);

        putCountsAndStyles(hashMap, request);

        if(request.getHot()==1){
            hashMap.put("hot", request.getHot());
        }

        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class)
                .getTeamList(getRequestBody(hashMap)).retryWhen(new FastRetryWhen()));
    }

    /**
     * Adds the collect, thumbs and comment bounds shared by both list queries; each bound is sent
     * only when greater than zero. Example: minCollects 0 with maxCollects 100 puts only
     * maxCollects=100.
     */
    private static void putCountsAndStyles(HashMap<String, Object> hashMap, ModelRequest request) {
        if (request.getMinCollects() > 0) {
            hashMap.put("minCollects", request.getMinCollects());
        }

        if (request.getMaxCollects() > 0) {
            hashMap.put("maxCollects", request.getMaxCollects());
        }

        if (request.getMinThumbs() > 0) {
            hashMap.put("minThumbs", request.getMinThumbs());
        }

        if (request.getMaxThumbs() > 0) {
            hashMap.put("maxThumbs", request.getMaxThumbs());
        }

        if (request.getMinComments() > 0) {
            hashMap.put("minComments", request.getMinComments());
        }

        if (request.getMaxComments() > 0) {
            hashMap.put("maxComments", request.getMaxComments());
        }

        // Writes under styleIdList, and in siteModelList it runs after getStyleIdList was stored
        // under that same key, so a non-empty getNewStyleIdList replaces that earlier value.
        if (request.getNewStyleIdList() != null && request.getNewStyleIdList().size() > 0) {
            hashMap.put("styleIdList", request.getNewStyleIdList());
        }
    }

    //作品详情
    public Observable<BaseEntity<WorksModel>> siteModelDetail(String id) {
        // Work detail passes the id as a plain argument and yields a WorksModel.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).siteModelDetail(id).retryWhen(new FastRetryWhen()));
    }

    //分享检查
    public Observable<BaseEntity<Integer>> siteModelShareCheck(String id) {
        // The share check sends the id inside a map and yields an Integer in the entity.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).siteModelShareCheck(hashMap).retryWhen(new FastRetryWhen()));
    }

    //点赞
    public Observable<BaseEntity<Integer>> siteModelThumbsUp(String id) {
        // Like passes the id directly, not in a map, and yields an Integer.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).siteModelThumbsUp(id).retryWhen(new FastRetryWhen()));
    }

    //风格列表
    public Observable<BaseEntity<ArrayList<ConfigModel>>> styleList(int typeId) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).styleList(typeId).retryWhen(new FastRetryWhen()));
    }

    //取得横幅列表（参数未使用，请求体为空）
    public Observable<BaseEntity<ArrayList<BannerListBean>>> getBannerList(int typeId, String cityCode) {
        HashMap<String, Object> map = new HashMap<>();
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).getBannerList(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }

    //取到认证列表
    public Observable<BaseEntity<ArrayList<ConfigModel>>> getauthenticationlist(String typeId) {
        // typeId is a String here, while styleList, publishAuthList and priceUnitList take an int.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).getauthenticationlist(typeId).retryWhen(new FastRetryWhen()));
    }

    //取到@用户列表
    public Observable<BaseEntity<ArrayList<SearchUserModel>>> getUserList(String des, int startRow, int pageSize) {
        // The startRow argument is stored under pageNum unchanged, next to searchText and
        // pageSize, and the map becomes a request body.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("searchText", des);
        hashMap.put("pageNum", startRow);
        hashMap.put("pageSize", pageSize);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).getUserList(getRequestBody(hashMap)).retryWhen(new FastRetryWhen()));
    }

    //取到企业认证信息
    public Observable<BaseEntity<CompanyReqDetail>> getuserqqauthinfo() {
        // Takes no arguments and passes nothing to the endpoint.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(PublishService.class).getuserqqauthinfo().retryWhen(new FastRetryWhen()));
    }
}

/*
 * Builds the request bodies for the user-account endpoints and returns each call as an RxJava
 * Observable, while keeping the logged-in user in memory. Callers get the shared object through
 * getInstance(). Each network method fills a HashMap (or passes a model object), turns it into a
 * body with getRequestBody from BaseRepository, and calls either getApiService() or a UserService
 * created through FastRetrofit. Every returned Observable has a FastRetryWhen handler attached
 * through retryWhen and is then passed through FastTransformer.switchSchedulers. The login-state
 * methods only read or replace the cached LoggedInUser and make no network calls.
 */
package com.selmevia.muse.user.data;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.selmevia.common.AppConstants;
import com.selmevia.common.retrofit.FastRetrofit;
import com.selmevia.common.retrofit.FastRetryWhen;
import com.selmevia.common.retrofit.FastTransformer;
import com.selmevia.common.util.PhoneUitls;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.helper.IMHelper;
import com.selmevia.muse.model.BeizhuBean;
import com.selmevia.muse.model.VersionEntity;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.repository.BaseRepository;
import com.selmevia.muse.user.data.model.IMModel;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.selmevia.muse.user.data.model.LoginModel;
import com.selmevia.muse.user.data.model.NotificationModel;
import com.selmevia.muse.user.data.model.PrivacyModel;
import com.selmevia.muse.user.data.model.UserBindInfoModel;
import com.selmevia.muse.user.data.model.UserInfoOtherModel;
import com.selmevia.muse.user.service.UserService;
import com.selmevia.muse.user.vo.AddUserInfoVo;
import com.selmevia.muse.user.vo.TelLoginVo;

import io.reactivex.Observable;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class that requests authentication and user information from the remote data source and
 * maintains an in-memory cache of login status and user credentials information.
 */
public class UserRepository extends BaseRepository {

    /**
     * Shared instance handed out by getInstance(); it is created on the first call, and every
     * later call returns the same object.
     */
    private static volatile UserRepository instance;
    /**
     * A single generator shared by all getIMToken calls, so a new source of randomness is not
     * created for each request.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();
    /**
     * Cached login state: null means logged out. Only setLoggedInUser and logout change it, and
     * isLoggedIn is derived from it.
     */
    private LoggedInUser user = null;

    /**
     * Lazily creates the repository on first use; all later calls return that same object, so the
     * cached user is shared across callers.
     */
    public static UserRepository getInstance() {
        if (instance == null) {
            instance = new UserRepository();
        }
        return instance;
    }

    /*****Login*******/
    public boolean isLoggedIn() {
        // Looks only at the in-memory field, so the result is false after a process restart until
        // setLoggedInUser is called again.
        return user != null;
    }

    public void logout() {
        // Only clears the local cache; it makes no server call, so unregistering the push id
        // through delUserInfoCid is a separate step.
        user = null;
    }

    public void setLoggedInUser(LoggedInUser user) {
        this.user = user;
    }

    public LoggedInUser getLoggedInUser() {
        return user;
    }

    /*********************************验证码登录****************************************/
    public Observable<LoginModel> userLogin(TelLoginVo param, Context context) {
        // The map keys are the field names the login endpoint receives; "isIos" is always false
        // here, and "userSource" comes from PhoneUitls for the given context.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", param.getPhone());
        map.put("code", param.getCode());
        map.put("isIos", false);
        map.put("userSource", PhoneUitls.getPhoneVersion(context));
        // The push client id is taken from the caller's TelLoginVo here, while macLogin and the
        // phone-change methods read it from PushManager themselves.
        map.put("cid", param.getCid());
        // getRequestBody converts the map into the request body. retryWhen lets FastRetryWhen
        // decide whether to resubscribe after an error, and the result then goes through
        // switchSchedulers.
        return FastTransformer.switchSchedulers(getApiService().userLogin(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }

    /*********************************第三方登录****************************************/
    public Observable<LoginModel> thirdPartyLogin(TelLoginVo param, Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("nickName", param.getNickName());
        map.put("code", param.getCode());
        map.put("isIos", false);
        map.put("userSource", PhoneUitls.getPhoneVersion(context));
        map.put("openId", param.getOpenId());
        map.put("unionId", param.getUnionId());
        // "type" is hard-coded to 1 here and in loginByDiSanFang, whereas updateBindWxByUser takes
        // it from the caller's AddUserInfoVo.
        map.put("type", 1);
        map.put("cid", param.getCid());
        return FastTransformer.switchSchedulers(getApiService().thirdPartyLogin(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseEntity> updatePhoneByUser(String phone, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("isIos", false);
        // The client id is read from PushManager using the application context, so the Context
        // passed to the login methods is not needed for this value.
        map.put("cid", PushManager.getInstance().getClientid(AppContext.getInstance()));
        // This overload goes through a UserService made by FastRetrofit and calls
        // updatePhoneByuser. The TelLoginVo overload below sends the same map through
        // getApiService().updatePhoneByUser.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).updatePhoneByuser(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }

    /*********************************一键登录****************************************/
    public Observable<LoginModel> macLogin(String token, Context context) {
        HashMap<String, Object> map = new HashMap<>();
        // The one-tap token given by the caller is sent under the key "macInfo".
        map.put("macInfo", token);
        map.put("isIos", false);
        map.put("cid", PushManager.getInstance().getClientid(AppContext.getInstance()));
        map.put("userSource", PhoneUitls.getPhoneVersion(context));
        return FastTransformer.switchSchedulers(getApiService().macLogin(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }

    /*******************************************注销******************************************************/

    public Observable<BaseEntity> cancellation(String reason, String des, String projectManuscriptRequirements) {
        // Unlike addUserCancellation, this map is passed to the service as it is, without
        // getRequestBody.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", reason);
        map.put("content", des);
        map.put("pic", projectManuscriptRequirements);
        // Argument order matters: cancellation takes (reason, des, ...), but addUserCancellation
        // takes (des, reason, ...), even though both put reason under "code" and des under
        // "content".
        return FastTransformer.switchSchedulers(getApiService().cancellation(map).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseEntity> updCancelLationBySms(String phone, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("phone", phone);
        // Sends the phone number and SMS code used to confirm account cancellation.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).updCancelLationBySms(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }

    /**
     * The first parameter is the description and the second is the reason, which is the reverse of
     * cancellation; the third value goes out under "pic" in both methods.
     */
    public Observable<BaseEntity> addUserCancellation(String des, String reason, String projectManuscriptRequirements) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", reason);
        map.put("content", des);
        map.put("pic", projectManuscriptRequirements);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).addUserCancellation(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }
    /*******************************************注销******************************************************/

    /****************删除cid********************/
    public Observable<BaseEntity> delUserInfoCid() {
        // Takes no arguments, so the server must find the current user's push id itself, for
        // example from the session.
        return FastTransformer.switchSchedulers(getApiService().delUserInfoCid().retryWhen(new FastRetryWhen()));
    }

    /***************上传注册信息******************/
    public Observable<BaseEntity> insertUserInfo(LoggedInUser userInfo) {
        // Copies the listed LoggedInUser fields one by one under their own key names. Any field
        // not listed here is left out of the insert request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("address", userInfo.getAddress());
        map.put("information", userInfo.getInformation());
        map.put("tel", userInfo.getTel());
        map.put("media", userInfo.getMedia());
        map.put("nickname", userInfo.getNickname());
        map.put("wxNumber", userInfo.getWxNumber());
        map.put("birthday", userInfo.getBirthday());
        map.put("schoolName", userInfo.getSchoolName());
        map.put("authenticationId", userInfo.getAuthenticationId());
        map.put("brand", userInfo.getBrand());
        map.put("authenticationName", userInfo.getAuthenticationName());
        map.put("sex", userInfo.getSex());
        map.put("gardenAge", userInfo.getGardenAge());
        map.put("avatar", userInfo.getAvatar());
        map.put("artist", userInfo.getArtist());
        return FastTransformer.switchSchedulers(getApiService().insertUserInfo(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }

    /***************修改注册信息******************/
    public Observable<BaseEntity> updateUserInfo(LoggedInUser userInfo) {
        // Unlike insertUserInfo, the whole LoggedInUser object is handed to getRequestBody, so
        // every field it serializes is sent.
        return FastTransformer.switchSchedulers(getApiService().updateUserInfo(getRequestBody(userInfo)).retryWhen(new FastRetryWhen()));
    }

    /***********************本地获取融云token************************************************/
    public Observable<BaseEntity<IMModel>> getUsernameAndSig() {
        // Asks the app's own server for the IM credentials. getIMToken below calls the provider
        // directly instead.
        return FastTransformer.switchSchedulers(getApiService().getUsernameAndSig().retryWhen(new FastRetryWhen()));
    }

    // 直接向融云请求 token，签名为 sha1(appSecret + nonce + timestamp)
    public Observable<IMModel> getIMToken(String user_id, String username, String portrait_url) {
        HashMap<String, String> map = new HashMap<>();
        // The timestamp is in whole seconds: for example, 12345678 ms divided by 1000 gives the
        // string "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // A random number from 0 to 999999, turned into a string from a double, so it ends in
        // ".0". For example, 0.4839201 × 1000000 = 483920.1, floor gives 483920.0, and the string
        // is "483920.0".
        String nonce = String.valueOf(Math.floor(NONCE_RANDOM.nextDouble() * 1000000));
        // The signature is computed from the exact nonce and timestamp strings that are sent
        // below, so all three values must come from this one call.
        String signature = IMHelper.sha1("YOUR_RONGCLOUD_APP_SECRET" + nonce + timestamp);
        // The key names "App-Key", "Nonce", "Timestamp" and "signature" are passed as they are to
        // getToken next to the absolute URL.
        map.put("App-Key", "YOUR_RONGCLOUD_APP_KEY");
        map.put("Nonce", nonce);
        map.put("Timestamp", timestamp);
        map.put("signature", signature);
        // Because a full URL is given, this request goes to the IM provider's host instead of the
        // app server. user_id, username and portrait_url are passed through unchanged.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(UserService.class)
                .getToken("https://api-cn.ronghub.com/user/getToken.json", map, user_id, username, portrait_url).retryWhen(new FastRetryWhen()));
    }

    /**********************查询第三方绑定信息（同 getUserBindInfo）*************************************************/
    public Observable<BaseEntity<UserBindInfoModel>> getUserNameAndSig() {
        // Same service call as getUserBindInfo, so both methods return identical results.
        return FastTransformer.switchSchedulers(getApiService().getUserBindInfo().retryWhen(new FastRetryWhen()));
    }

    /*****************查询第三方绑定信息*****************************************************/
    public Observable<BaseEntity<UserBindInfoModel>> getUserBindInfo() {
        return FastTransformer.switchSchedulers(getApiService().getUserBindInfo().retryWhen(new FastRetryWhen()));
    }

    /*********************第三方登录*********************************************************/
    public Observable<LoginModel> loginByDiSanFang(AddUserInfoVo userInfoVo) {
        HashMap<String, Object> map = new HashMap<>();
        // cid, openId, nickName, avatarUrl and unionId come from the caller's AddUserInfoVo,
        // except cid, which is read from PushManager at call time.
        map.put("cid", PushManager.getInstance().getClientid(AppContext.getInstance()));
        map.put("openId", userInfoVo.getOpenId());
        map.put("nickName", userInfoVo.getNickName());
        map.put("avatarUrl", userInfoVo.getAvatarURL());
        map.put("isIos", false);
        map.put("type", 1);
        map.put("unionId", userInfoVo.getUnionId());
        return FastTransformer.switchSchedulers(getApiService().loginByDiSanFang(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }

    /***********************查询用户信息***************************************************/
    public Observable<BaseEntity<LoggedInUser>> getUserInfo() {
        return FastTransformer.switchSchedulers(getApiService().getUserInfo().retryWhen(new FastRetryWhen()));
    }

    /**
     * Looks up a user by id through a plain map that is not wrapped by getRequestBody;
     * getUserInfoOther below follows the same pattern but returns a different model.
     */
    public Observable<BaseEntity<LoggedInUser>> getUserInfovoByUid(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId",userId);
        return FastTransformer.switchSchedulers(getApiService().getUserInfovoByUid(map).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseEntity<UserInfoOtherModel>> getUserInfoOther(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        return FastTransformer.switchSchedulers(getApiService().getUserInfoOther(map).retryWhen(new FastRetryWhen()));
    }

    public  Observable<BaseEntity<ArrayList<LoggedInUser>>>  getUserFansList(int userId, int page){
        // The argument order here is (userId, pageSize, page), while getCollectList uses (page,
        // pageSize, userId). The page size always comes from AppConstants.mDefaultPageSize.
        return FastTransformer.switchSchedulers(getApiService().getUserFansList(userId,AppConstants.mDefaultPageSize,page).retryWhen(new FastRetryWhen()));
    }




    /***********************变更用户手机号***************************************************/
    public Observable<BaseEntity> updatePhoneByUser(TelLoginVo userInfoVo) {
        // Builds the same map as the two-String overload above but takes phone and code from a
        // TelLoginVo.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", userInfoVo.getPhone());
        map.put("code", userInfoVo.getCode());
        map.put("isIos", false);
        map.put("cid", PushManager.getInstance().getClientid(AppContext.getInstance()));
        return FastTransformer.switchSchedulers(getApiService().updatePhoneByUser(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }


    /***********************绑定用户手机号***************************************************/
    public Observable<BaseEntity> bindPhoneByUser(TelLoginVo userInfoVo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", userInfoVo.getPhone());
        map.put("code", userInfoVo.getCode());
        map.put("isIos", false);
        map.put("cid", PushManager.getInstance().getClientid(AppContext.getInstance()));
        // The map matches updatePhoneByUser, but it goes to updateBudingPhoneByUser, so the server
        // treats it as binding a phone rather than replacing one.
        return FastTransformer.switchSchedulers(getApiService().updateBudingPhoneByUser(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }


    /***********************绑定账户获取验证码***********************************************/
    public Observable<BaseEntity> getBudingPhoneCode(String phone) {
        // Sends only the phone number, so the verification code for binding can be requested
        // before bindPhoneByUser.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        return FastTransformer.switchSchedulers(getApiService().getBudingPhoneCode(map).retryWhen(new FastRetryWhen()));
    }

    /**********************绑定微信****************************************************/
    public Observable<BaseEntity> updateBindWxByUser(AddUserInfoVo userInfoVo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("avatarUrl", userInfoVo.getAvatarURL());
        map.put("nickName", userInfoVo.getNickName());
        map.put("openId", userInfoVo.getOpenId());
        // The bind type is taken from the caller here rather than being fixed at 1 as in the login
        // calls.
        map.put("type", userInfoVo.getType());
        map.put("unionId", userInfoVo.getUnionId());
        return FastTransformer.switchSchedulers(getApiService().updateBindWxByUser(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }

    /**
     * Sends the phone number in a plain map, not through getRequestBody.
     */
    public Observable<BaseEntity> yanzTelNumber(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        return FastTransformer.switchSchedulers(getApiService().yanzTelNumber(map).retryWhen(new FastRetryWhen()));
    }

    //更新背景图
    public Observable<BaseEntity> updateUserBg(String imgUrl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("imgUrl", imgUrl);
        // The image URL is sent under "imgUrl" in a body built by getRequestBody.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).updUserBgInfo(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseListEntity<ArrayList<WorksModel>>> getCollectList(int page, int userId) {
        // The arguments are page, page size, then userId, with the size taken from
        // AppConstants.mDefaultPageSize.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).getCollectList(page, AppConstants.mDefaultPageSize, userId).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseListEntity<ArrayList<WorksModel>>> getPublishList(int page, int userId, int type) {
        // Same paging as getCollectList, with the content "type" passed after userId.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).getPublishList(page, AppConstants.mDefaultPageSize, userId, type).retryWhen(new FastRetryWhen()));
    }


    public Observable<BaseListEntity<ArrayList<WorksModel>>> getPublishListNew(int page, int userId, int type,int status) {
        // Extends getPublishList with a trailing status argument; the other arguments keep the
        // same order.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).getPublishListNew(page, AppConstants.mDefaultPageSize, userId, type,status).retryWhen(new FastRetryWhen()));
    }

    //删除作品
    public Observable<BaseEntity> deletePublish(int id) {
        // The work id is passed straight to the service without a map.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).deletePublish(id).retryWhen(new FastRetryWhen()));
    }

    //更新作品状态
    public Observable<BaseEntity> updateStatus(int workId, int status) {
        HashMap<String, Object> map = new HashMap<>();
        // The key names differ from the parameter names: workId is sent as "siteId" and status as
        // "type".
        map.put("siteId", workId);
        map.put("type", status);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).updateStatus(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }

    //查询用户隐私设置
    public Observable<BaseEntity<PrivacyModel>> getUserYsSheZhi() {
        // The privacy model fetched here is the same type that updatePrivacy sends back.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).getUserYsSheZhi().retryWhen(new FastRetryWhen()));
    }

    //修改隐私设置
    public Observable<BaseEntity> updatePrivacy(PrivacyModel privacyModel) {
        // The whole PrivacyModel is serialized, so a caller usually edits the object from
        // getUserYsSheZhi and sends it back here.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).updatePrivacy(getRequestBody(privacyModel)).retryWhen(new FastRetryWhen()));
    }

    //查询用户通知设置
    public Observable<BaseEntity<NotificationModel>> getUserNotification() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).getUserNotification().retryWhen(new FastRetryWhen()));
    }

    //修改通知设置
    public Observable<BaseEntity> updateUserNotification(NotificationModel notificationModel) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).updateUserNotification(getRequestBody(notificationModel)).retryWhen(new FastRetryWhen()));
    }

    //获取草稿箱列表
    public Observable<BaseListEntity<ArrayList<WorksModel>>> getDraftList(int page) {
        // Only the page is given; the draft list is for the current session's user, and the page
        // size is the app default.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).getDraftList(page, AppConstants.mDefaultPageSize).retryWhen(new FastRetryWhen()));
    }

    //删除草稿
    public Observable<BaseEntity> deleteDraft(int id) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).deleteDraft(id).retryWhen(new FastRetryWhen()));
    }

    //移除用户访问记录
    public Observable<BaseEntity> deleteUserRecords(List<Integer> ids) {
        HashMap<String, Object> map = new HashMap<>();
        // The list is put into the map as it is, so an empty list sends an empty "ids" array.
        map.put("ids", ids);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).deleteUserRecords(getRequestBody(map)).retryWhen(new FastRetryWhen()));
    }

    //查询是否需要更新版本
    public Observable<BaseEntity<VersionEntity>> checkAppVersion() {
        // Takes no arguments; the caller reads the VersionEntity to decide on an update.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().
                createService(UserService.class).checkAppVersion().retryWhen(new FastRetryWhen()));
    }

    //查询用户备注
    public Observable<BaseEntity<List<BeizhuBean>>> getuserinfobyid(String id){
        HashMap<String, Object> map = new HashMap<>();
        // The endpoint expects a list, so the single id is wrapped in a one-element list under
        // "ids"; the reply is a List of BeizhuBean even for one user.
        List<String> users = new ArrayList<>();
        users.add(id);
        map.put("ids", users);

        return FastTransformer.switchSchedulers(getApiService().getuserinfobyid(getRequestBody(map)).retryWhen(new FastRetryWhen()));

    }
}

/*
 * Wraps each MineService endpoint in a method that creates the service through FastRetrofit,
 * attaches a FastRetryWhen retry policy and passes the result through
 * FastTransformer.switchSchedulers before returning it to callers. Read calls pass plain arguments
 * or a HashMap of query values. Write calls build a HashMap, or take a model object, and turn it
 * into a POST body with getRequestBody from BaseRepository. The only shared state is the singleton
 * instance. The service is created again inside every method call.
 */
package com.selmevia.muse.mine.data;

import android.text.TextUtils;

import com.pay.core.wxpay.WXPayInfo;
import com.selmevia.common.AppConstants;
import com.selmevia.common.retrofit.FastRetrofit;
import com.selmevia.common.retrofit.FastRetryWhen;
import com.selmevia.common.retrofit.FastTransformer;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.enums.PayType;
import com.selmevia.muse.enums.RechargeType;
import com.selmevia.muse.mine.data.model.AuthStatusModel;
import com.selmevia.muse.mine.data.model.BillListModel;
import com.selmevia.muse.mine.data.model.CashDepositModel;
import com.selmevia.muse.mine.data.model.FansModel;
import com.selmevia.muse.mine.data.model.NumberModel;
import com.selmevia.muse.mine.data.model.SubmitEnterpriseAuthentication;
import com.selmevia.muse.mine.data.model.SubmitJobAuthentication;
import com.selmevia.muse.mine.data.model.UserBindInfo;
import com.selmevia.muse.mine.data.service.MineService;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.repository.BaseRepository;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

public class MineRepository extends BaseRepository {

    /**
     * Holds the single repository handed out by getInstance; it stays null until the first
     * getInstance call.
     */
    private volatile static MineRepository instance = null;

    /**
     * Returns the stored repository, creating it first when none is stored yet; the check and the
     * assignment are not inside a synchronized block.
     */
    public static MineRepository getInstance() {
        if (instance == null) {
            instance = new MineRepository();
        }
        return instance;
    }

    /**
     * 获取公司数据
     */
    public Observable<BaseEntity<ArrayList<ConfigModel>>> getCompanyList() {
        // The retry is attached to the raw service call, so each retry FastRetryWhen allows
        // subscribes to the request again. switchSchedulers then wraps that retrying chain as a
        // whole.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getCompanyList()
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 获取实名数据
     */
    public Observable<BaseEntity<ArrayList<ConfigModel>>> getAuthenticationList(int isFreelanceAuth) {
        // isFreelanceAuth is forwarded unchanged as the single argument of the service call.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getAuthenticationList(isFreelanceAuth)
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 专业列表
     */
    public Observable<BaseEntity<ArrayList<ConfigModel>>> professionList() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).professionList()
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 按类型分页查询项目
     */
    public Observable<BaseListEntity<ArrayList<WorksModel>>> getCourseInfoById(int pageNum, int type) {
        // The query map carries three keys, for example pageNum 2 gives {pageNum=2,
        // pageSize=AppConstants.mDefaultPageSize, type=type}; paging is left to the caller, who
        // passes the next page number.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", AppConstants.mDefaultPageSize);
        map.put("type", type);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getCourseInfoById(map)
                .retryWhen(new FastRetryWhen()));
    }


    /**
     * 按类型分页查询项目，userId 不为空时查询该用户的项目
     */
    public Observable<BaseListEntity<ArrayList<WorksModel>>> getCourseInfo(int pageNum, int type, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", AppConstants.mDefaultPageSize);
        map.put("type", type);
        // TextUtils.isEmpty is true for both null and "", so either one sends the same map as
        // getCourseInfoById to the getCourseInfoById endpoint. Any other userId is added as a
        // fourth key, and the call goes to getCourseInfoByUserId instead.
        if (TextUtils.isEmpty(userId)) {
            return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getCourseInfoById(map)
                    .retryWhen(new FastRetryWhen()));
        } else {
            map.put("userId", userId);
            return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getCourseInfoByUserId(map)
                    .retryWhen(new FastRetryWhen()));
        }

    }

    /**
     * 获取我的个人信息
     */
    public Observable<BaseEntity<NumberModel>> getUserTjInfovo() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getUserTjInfovo()
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 获取粉丝的列表
     */
    public Observable<BaseEntity<ArrayList<FansModel>>> getUserFansList(int userId, int pageNum) {
        // Page size comes from AppConstants.mDefaultPageSize, and the service takes the arguments
        // in the order userId, page size, pageNum.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getUserFansList(userId, AppConstants.mDefaultPageSize, pageNum)
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 搜索+查询粉丝
     */
    public Observable<BaseEntity<ArrayList<FansModel>>> getUserFanslistBySearch(int userId, String userName, int pageNum) {
        // Unlike getUserFansList, the page size here is the literal 20, and the service argument
        // order is userId, 20, userName, pageNum.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getUserFanslistBySearch(userId, 20, userName, pageNum)
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 获取我的视图
     */
    public Observable<BaseListEntity<ArrayList<WorksModel>>> getUserReloads(int pageNum) {
        // Only pageNum and a fixed pageSize of 20 are sent; no type or user key is added.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getUserReloads(map)
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 获取我的保证金
     */
    public Observable<CashDepositModel> getUserMoney() {
        // The result type is CashDepositModel itself rather than a BaseEntity wrapper, because
        // that model already extends BaseEntity and adds the userMoney field.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getUserMoney()
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 充值支付保证金
     */
    public Observable<BaseEntity<WXPayInfo>> WeChatPay() {
        // The body names only the payment channel and a type of 1, with no amount. aliPay sends
        // the same type of 1, while withdraw sends 2.
        HashMap<String, Object> map = new HashMap<>();
        map.put("payType", PayType.微信支付.getCode());
        map.put("type", 1);
        // getRequestBody turns the map into the POST body, and the response is typed as BaseEntity
        // of WXPayInfo.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).wxPay(getRequestBody(map))
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 支付保证金
     */
    public Observable<BaseEntity> aliPay() {
        // Same body shape as WeChatPay but with the Alipay code, and the response is an untyped
        // BaseEntity.
        HashMap<String, Object> map = new HashMap<>();
        map.put("payType", PayType.支付宝支付.getCode());
        map.put("type", 1);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).aliPay(getRequestBody(map))
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 提现
     */
    public Observable<BaseEntity> withdraw(String money, String bankId, PayType payType) {
        // The withdrawal amount is sent under the key "name" and bankId under "number". When
        // payType is null, the payType key is left out of the body entirely.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", money);
        map.put("number", bankId);
        if (payType != null) {
            map.put("payType", payType.getCode());
        }
        map.put("type", 2);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).withdraw(getRequestBody(map))
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 绑定微信
     */
    public Observable<BaseEntity> updateBindWxByUser(String headUrl, String nickName, String openId, int bing) {
        // openId is written under both openId and unionId, so the two keys always carry the same
        // value. The bing argument is sent as type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("avatarUrl", headUrl);
        map.put("nickName", nickName);
        map.put("openId", openId);
        map.put("unionId", openId);
        map.put("type", bing);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).updateBindWxByUser(getRequestBody(map))
                .retryWhen(new FastRetryWhen()));
    }


    /**
     * 绑定支付宝信息
     */
    public Observable<BaseEntity> bindAliPayInfo(String phone, String name, String code) {
        // The three arguments are sent under the keys phone, name and code, as the caller passes
        // them.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("name", name);
        map.put("code", code);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).bindAliPayInfo(getRequestBody(map))
                .retryWhen(new FastRetryWhen()));
    }


    /**
     * 绑定银行卡号
     */
    public Observable<BaseEntity> bindBankCard(String name, String bankNo, String bankCode, String bankName) {
        // All four arguments go into the body under the keys name, bankNo, bankCode and bankName.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("bankNo", bankNo);
        map.put("bankCode", bankCode);
        map.put("bankName", bankName);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).bindBankCard(getRequestBody(map))
                .retryWhen(new FastRetryWhen()));
    }


    /**
     * 获取绑定信息
     */
    public Observable<BaseEntity<UserBindInfo>> getUserBindInfo() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getUserBindInfo()
                .retryWhen(new FastRetryWhen()));
    }


    /**
     * 删除 银行卡, 支付宝信息
     */
    public Observable<BaseEntity> deleteBankInfo(String alyId) {
        // The single id key carries alyId, and the request goes to the deluseralybindbankInfo
        // endpoint.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", alyId);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).deluseralybindbankInfo(getRequestBody(map))
                .retryWhen(new FastRetryWhen()));
    }


    /**
     * 提交实名信息
     */
    public Observable<BaseEntity> submitAuthInfo(String realName, String idNum, String frontPart, String backPart) {
        // The ID number is sent as code, and the two image arguments as front and reverseSide.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", realName);
        map.put("code", idNum);
        map.put("front", frontPart);
        map.put("reverseSide", backPart);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).submitAuthInfo(getRequestBody(map))
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 获取职业认证及实名认证状态
     */
    public Observable<BaseEntity<AuthStatusModel>> getAuthStatus() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getAuthStatus()
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 个人技能认证
     */
    public Observable<BaseEntity> professionSubmit(SubmitJobAuthentication submitJobAuthentication) {
        // The model object is passed straight to getRequestBody instead of being copied into a
        // map.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).professionSubmit(getRequestBody(submitJobAuthentication))
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 企业认证
     */
    public Observable<BaseEntity> addUserAuthInfo(SubmitEnterpriseAuthentication submitJobAuthentication) {
        // This overload sends the model to the addUserAuthInfo endpoint, while the three-string
        // overload of the same name posts to updUserremarks.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).addUserAuthInfo(getRequestBody(submitJobAuthentication))
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * 获取qq认证的状态
     */
    public Observable<BaseEntity<AuthStatusModel>> getUserQqAuthStatus() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getUserQqAuthStatus()
                .retryWhen(new FastRetryWhen()));
    }


    /**
     * 账单，按月份和流水类型查询
     */
    public Observable<BillListModel> getAllBill(String thisDate, RechargeType o) {
        // o must not be null, because o.getCode() is called before the request is built. thisDate
        // is forwarded as given.
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).getAllBill(thisDate, o.getCode())
                .retryWhen(new FastRetryWhen()));
    }


    /**
     * 添加认证机构
     *
     * @param authInfo 认证机构
     * @param authNo   认证号
     */
    public Observable<BaseEntity> addUserAuthInfo(String authInfo, String authNo, String sort) {
        // authInfo is sent as name, authNo as pid and sort as type, and the body goes to the
        // updUserremarks endpoint.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", authInfo);
        map.put("pid", authNo);
        map.put("type", sort);
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance().createService(MineService.class).updUserremarks(getRequestBody(map))
                .retryWhen(new FastRetryWhen()));
    }
}

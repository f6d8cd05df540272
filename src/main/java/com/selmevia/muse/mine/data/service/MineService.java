/*
 * Declares the personal-center HTTP endpoints as a Retrofit interface whose methods return RxJava
 * Observables. GET methods read data through query parameters or a query map: auth status,
 * balance, bindings, bills, fans, stats and course lists. POST methods send a RequestBody that the
 * caller builds. Most responses are wrapped in BaseEntity and the course lists in BaseListEntity,
 * while getUserMoney and getAllBill return their model directly. withdraw, wxPay and aliPay share
 * the path app/mys/adduserorder and differ only in their declared response type.
 */
package com.selmevia.muse.mine.data.service;

import com.pay.core.wxpay.WXPayInfo;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.mine.data.model.AuthStatusModel;
import com.selmevia.muse.mine.data.model.BillListModel;
import com.selmevia.muse.mine.data.model.CashDepositModel;
import com.selmevia.muse.mine.data.model.FansModel;
import com.selmevia.muse.mine.data.model.NumberModel;
import com.selmevia.muse.mine.data.model.UserBindInfo;
import com.selmevia.muse.publish.model.ConfigModel;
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
 * Retrofit builds the implementation, and each relative path here resolves against the base URL of
 * the Retrofit instance that creates it.
 */
public interface MineService {
    /**
     * 获取用户的实名认证状态
     */
    @GET(value = "app/mys/getusersmauthstatus")
    Observable<BaseEntity<AuthStatusModel>> getAuthStatus();

    /**
     * Enterprise auth status uses the same AuthStatusModel shape as getAuthStatus, so callers
     * branch on the same status numbers.
     */
    @GET(value = "app/mys/getuserqqauthstatus")
    Observable<BaseEntity<AuthStatusModel>> getUserQqAuthStatus();

    /**
     * Submits enterprise auth data; the body's fields are set entirely by the caller.
     */
    @POST(value = "app/mys/adduserauthqyinfo")
    Observable<BaseEntity> addUserAuthInfo(@Body RequestBody params);

    /**
     * 实名认证提交
     */
    @POST(value = "app/mys/adduserauthsminfo")
    Observable<BaseEntity> submitAuthInfo(@Body RequestBody params);


    /**
     * 获取用户余额
     */
    @GET(value = "app/mys/getuserbzmoney")
    Observable<CashDepositModel> getUserMoney();

    /**
     * 获取绑定列表
     */
    @GET(value = "app/mys/getuserbind2infovo")
    Observable<BaseEntity<UserBindInfo>> getUserBindInfo();

    /**
     * 账户明细
     */
    @GET(value = "app/mys/getuserallmoney")
    Observable<BillListModel> getAllBill(@Query("time") String time, @Query("type") int type);

    /**
     * 绑定支付宝
     */
    @POST(value = "app/mys/adduseralybindInfo")
    Observable<BaseEntity> bindAliPayInfo(@Body RequestBody params);

    /**
     * 绑定微信
     */
    @POST(value = "app/alogin/updatebindwxByuser")
    Observable<BaseEntity> updateBindWxByUser(@Body RequestBody params);

    /**
     * 绑定银行卡
     */
    @POST(value = "app/mys/adduseralybindbankInfo")
    Observable<BaseEntity> bindBankCard(@Body RequestBody params);

    /**
     * Removes a bank binding by posting a caller-built body to its own delete path.
     */
    @POST(value = "app/mys/deluseralybindbankInfo")
    Observable<BaseEntity> deluseralybindbankInfo(@Body RequestBody params);

    /**
     * 提现
     */
    @POST(value = "app/mys/adduserorder")
    Observable<BaseEntity> withdraw(@Body RequestBody params);


    /**
     * 创建订单且生成支付凭证
     */
    @POST(value = "app/mys/adduserorder")
    Observable<BaseEntity<WXPayInfo>> wxPay(@Body RequestBody params);

    /**
     * 创建订单且生成支付凭证
     */
    @POST(value = "app/mys/adduserorder")
    Observable<BaseEntity> aliPay(@Body RequestBody params);

    /**
     * 获取职业认证列表
     */
    @GET("app/publish/professionList")
    Observable<BaseEntity<ArrayList<ConfigModel>>> professionList();

    /**
     * 获取企业列表
     */
    @GET(value = "app/publish/companyList")
    Observable<BaseEntity<ArrayList<ConfigModel>>> getCompanyList();

    /**
     * 提交职业认证
     */
    @POST(value = "app/publish/professionSubmit")
    Observable<BaseEntity> professionSubmit(@Body RequestBody params);

    /**
     * Fans are paged by pageNum and pageSize, with type sent as a separate query value.
     */
    @GET(value = "app/mys/getuserfanslist")
    Observable<BaseEntity<ArrayList<FansModel>>> getUserFansList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * The keyword goes under the query name "seach"; that string is what the request carries, so
     * changing it changes the parameter the server receives.
     */
    @GET(value = "app/mys/getuserfanslistbyseach")
    Observable<BaseEntity<ArrayList<FansModel>>> getUserFanslistBySearch(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("seach") String keyword, @Query("type") int type);

    /**
     * 获取用户统计信息接口
     */
    @GET(value = "app/mys/getusertjInfovo")
    Observable<BaseEntity<NumberModel>> getUserTjInfovo();

    /**
     * 获取用户录播课程列表
     */
    @GET(value = "app/mys/getUserreloads")
    Observable<BaseListEntity<ArrayList<WorksModel>>> getUserReloads(@QueryMap Map<String, Object> params);

    /**
     * 获取课程信息接口 按id获取
     */
    @GET(value = "app/mys/getcourseInfobyid")
    Observable<BaseListEntity<ArrayList<WorksModel>>> getCourseInfoById(@QueryMap Map<String, Object> params);

    /**
     * 获取课程信息接口 按用户id获取
     */
    @GET(value = "app/mys/getcourseInfobyuserid")
    Observable<BaseListEntity<ArrayList<WorksModel>>> getCourseInfoByUserId(@QueryMap Map<String, Object> params);


    /**
     * Posts under the app/messger prefix rather than app/mys like most other methods here.
     */
    @POST(value = "app/messger/updUserremarks")
    Observable<BaseEntity> updUserremarks(@Body RequestBody params);

    /**
     * 获取认证信息
     */
    @GET(value = "app/mys/getauthenticationlist")
    Observable<BaseEntity<ArrayList<ConfigModel>>> getAuthenticationList(@Query("type") int type);
}

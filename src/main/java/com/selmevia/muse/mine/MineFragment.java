/*
 * Shows the signed-in user's profile page: it fetches the user record and a count summary from
 * repositories, fills the header views from them, and builds the bottom tab pager. getUserInfo
 * runs from both onResume and loadData; it writes each successful result into the views through
 * initUserInfo and saves it to preferences. getUserTjInfovo rebuilds the tab pages from the
 * counts, and runs again whenever a RefreshEvent arrives. The choice of info tab reads savedUser,
 * the snapshot loaded from preferences in initView, so it follows the stored user as of view
 * creation, not the latest fetch. Header clicks all go through one onClick switch, which opens
 * other screens or the share sheet.
 */
package com.selmevia.muse.mine;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.tab.SlidingTabLayout;
import com.selmevia.common.basis.BasisFragment;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.manager.TabLayoutManager;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.IntentType;
import com.selmevia.muse.enums.ListType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.event.UpdateUserInfoEvent;
import com.selmevia.muse.helper.ImageUrlHelper;
import com.selmevia.muse.mine.collect.CollectParentActivity;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.NumberModel;
import com.selmevia.muse.mine.set.PersonalCertificateActivity;
import com.selmevia.muse.mine.set.SetActivity;
import com.selmevia.muse.mine.set.SetBgActivity;
import com.selmevia.muse.publish.PublishListActivity;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.share.ShareHelper;
import com.selmevia.muse.share.ShareInfo;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.selmevia.muse.user.ui.UserInfoActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 个人中心
 */
public class MineFragment extends BasisFragment {


    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.txt_user_name)
    TextView mTxtUserName;
    @BindView(R.id.txt_user_address)
    TextView mTxtUserAddress;
    @BindView(R.id.txt_cash_deposit)
    TextView mTxtCashDeposit;
    @BindView(R.id.txt_real_name)
    TextView mTxtRealName;
    @BindView(R.id.txt_certification)
    TextView mTxtCertification;
    @BindView(R.id.txt_tag)
    TextView mTxtTag;
    @BindView(R.id.txt_hot)
    TextView mTxtHot;
    @BindView(R.id.txt_fans)
    TextView mTxtFans;
    @BindView(R.id.txt_attention)
    TextView mTxtAttention;
    @BindView(R.id.txt_set_bg)
    TextView mTxtSetBg;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.txt_edit_info)
    TextView txtEditInfo;
    @BindView(R.id.txt_publish_list)
    TextView txtPublishList;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_collect)
    TextView txtCollect;

    @BindView(R.id.tabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager vpContent;
    @BindView(R.id.layout_right_function)
    LinearLayout layoutRightFunction;

    /**
     * Pager pages, created empty in initView and cleared and refilled by every successful count
     * response.
     */
    private List<Fragment> listFragments;
    /**
     * Tab titles kept parallel to listFragments: every add to one list is matched by an add to the
     * other, in the same order, so index i titles page i.
     */
    private List<String> titles = new ArrayList<>();
    public boolean isOnCreate = false;
    /**
     * User read from preferences once in initView; it may be null, which the tab choice checks.
     * Later saves in getUserInfo do not update this field.
     */
    private LoggedInUser savedUser;
    /**
     * Latest user returned by the server, set only by initUserInfo; it stays null until the first
     * successful fetch, and the share click checks for that.
     */
    private LoggedInUser loggedInUser;
    @BindView(R.id.txt_lljl)
    TextView txtLljl;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isOnCreate = true;
        listFragments = new ArrayList<>();
        // Taken before any fetch made by this fragment, so it holds whatever an earlier session or
        // screen saved.
        savedUser = AppContext.getInstance().getAppPref().getUserInfo();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every return to this screen, so the header picks up changes saved while
        // another screen was in front; the tabs are not rebuilt here.
        getUserInfo();
    }

    @Override
    public void loadData() {
        super.loadData();
        // loadData fetches both the user and the counts; onResume fetches only the user, so the
        // tabs change only here and on a RefreshEvent.
        getUserInfo();
        getUserTjInfovo();
    }

    @OnClick({R.id.iv_head, R.id.txt_hot, R.id.iv_set, R.id.iv_share,
            R.id.txt_edit_info, R.id.txt_set_bg, R.id.iv_bg,
            R.id.txt_real_name,R.id.txt_attention,R.id.txt_fans,R.id.txt_publish_list,R.id.txt_money,R.id.txt_cash_deposit,R.id.txt_collect,R.id.txt_lljl})
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; every id listed in @OnClick reaches this
        // switch.
        switch (view.getId()) {
            case R.id.txt_edit_info:
                UserInfoActivity.showUserInfoActivity(mContext, IntentType.编辑);
                break;
            // The prompt text and the background image open the same screen.
            case R.id.txt_set_bg:
            case R.id.iv_bg:
                FastUtil.startActivity(mContext, SetBgActivity.class);
                break;
            // Sharing needs loggedInUser, which is filled only after a successful user fetch, so
            // early taps do nothing.
            case R.id.iv_share:
                // 用户信息尚未加载时不分享
                if (loggedInUser != null) {
                    showShare(loggedInUser);
                }
                break;
            case R.id.iv_set:
                FastUtil.startActivity(mContext, SetActivity.class);
                break;

            case R.id.txt_fans:
                MineListActivity.showMineListActivity(getContext(),ListType.我的粉丝);
                break;
            case R.id.txt_attention:
                MineListActivity.showMineListActivity(getContext(),ListType.我关注的);
                break;
            case R.id.txt_publish_list:
                FastUtil.startActivity(mContext, PublishListActivity.class);
                break;
            // The money view and the deposit view both open the deposit screen.
            case R.id.txt_money:
            case R.id.txt_cash_deposit:
                FastUtil.startActivity(mContext, CashDepositActivity.class);
                break;
            case R.id.txt_collect:
                FastUtil.startActivity(mContext, CollectParentActivity.class);
                break;
            case R.id.txt_lljl:
                FastUtil.startActivity(mContext, MineRecordActivity.class);
                break;
            case R.id.txt_real_name:

                // The label set by initUserInfo is the only flag read here: only the "未实名" text
                // opens certification, so changing that string in initUserInfo means changing this
                // check as well.
                if (mTxtRealName.getText().toString().equals("未实名")) {
                    FastUtil.startActivity(mContext, PersonalCertificateActivity.class);
                }
        }

    }

    //刷新用户信息，
    private void getUserInfo() {
        // Results arrive through FastObserver._onNext; only responses that pass
        // ApiHelper.filterError are shown and saved, so on an error the header keeps its previous
        // values.
        UserRepository.getInstance()
                .getUserInfo()
                .subscribe(new FastObserver<BaseEntity<LoggedInUser>>() {

                    @Override
                    public void _onNext(BaseEntity<LoggedInUser> t) {
                        if (ApiHelper.filterError(t)) {
                            // Views are filled before the record is saved; the save does not touch
                            // savedUser, which keeps the value read in initView.
                            initUserInfo(t.data);
                            //保存用户信息
                            AppContext.getInstance().getAppPref().saveUserInfo(t.data);
                        }


                    }
                });
    }

    private void getUserTjInfovo() {
        // Builds the tab list from the count summary; each successful response throws away the
        // previous tabs and makes new ones.
        MineRepository.getInstance().getUserTjInfovo()
                .subscribe(new FastObserver<BaseEntity<NumberModel>>() {

                    @Override
                    public void _onNext(BaseEntity<NumberModel> t) {
                        if (ApiHelper.filterError(t)) {
                            // Clearing both lists first makes a repeated response, such as one
                            // after a RefreshEvent, replace the tabs instead of appending to them.
                            listFragments.clear();
                            titles.clear();
                            // A zero count drops its tab and the info tab is always added last.
                            // Example: fieldNumber 3 and modelNumber 0 give "场地3" then the info
                            // tab, two pages in all.
                            if (t.data.getFieldNumber() > 0) {
                                listFragments.add(MinePublishListFragment.newInstance(0, null));
                                titles.add("场地"+t.data.getFieldNumber());
                            }
                            if (t.data.getModelNumber() > 0) {
                                listFragments.add(MinePublishListFragment.newInstance(1, null));
                                titles.add("旗下模特"+t.data.getModelNumber());
                            }
                            // Level 4 gets the "企业资料" tab with the company details. A null
                            // snapshot or any other level gets "个人资料".
                            if (savedUser != null&&4 == savedUser.getLevel()) {
                                titles.add("企业资料");
                                listFragments.add(MineCompanyInfoFragment.newInstance());
                            }else {
                                titles.add("个人资料");
                                listFragments.add(MineInfoFragment.newInstance());
                            }
                            // Passes the rebuilt titles and pages, with the tab strip and pager,
                            // to TabLayoutManager on every response.
                            TabLayoutManager.getInstance().setSlidingTabData(getActivity(),
                                    slidingTabLayout, vpContent, titles, listFragments);
                        }


                    }
                });
    }

    /**
     * Rewrites tab titles in place, relying on the order getUserTjInfovo builds: the field tab
     * first when its count is positive, the model tab next. Example: fieldNumber 0 and modelNumber
     * 5 set index 0 to "模特5".
     */
    private void setTabNum(NumberModel model) {
        if (model.getFieldNumber() > 0 && model.getModelNumber() > 0) {
            slidingTabLayout.getTitleView(0).setText("场地" + model.getFieldNumber());
            slidingTabLayout.getTitleView(1).setText("模特" + model.getModelNumber());
        } else if (model.getFieldNumber() > 0) {
            slidingTabLayout.getTitleView(0).setText("场地" + model.getFieldNumber());

        } else if (model.getModelNumber() > 0) {
            slidingTabLayout.getTitleView(0).setText("模特" + model.getModelNumber());


        }
    }

    /**
     * @describe 初始化用户信息
     */
    private void initUserInfo(LoggedInUser user) {
        // A null user leaves every view and loggedInUser unchanged.
        if (user != null) {
            this.loggedInUser = user;
            // The background URL drives both the image load and whether the set-background prompt
            // shows.
            String bgurl = this.loggedInUser.geturl();
            //头像
            GlideManager.loadCircleImg(user.getAvatar(), mIvHead, R.mipmap.ic_default_head);
            //背景
            if (this.loggedInUser.getShType() == 1) {
                GlideManager.loadImg(bgurl, ivBg);
            }

            //设置背景按钮是否可见
            mTxtSetBg.setVisibility(TextUtils.isEmpty(bgurl) ? View.VISIBLE : View.GONE);
            //用户地址
            mTxtUserAddress.setText(user.getAddress() + user.getAuthName());
            //用户名称
            mTxtUserName.setText(user.getNickname());
            //标签
            mTxtTag.setText(user.getInformation());
            //粉丝
            mTxtFans.setText("粉丝" + "\n" + user.getFans());
            //关注-人数
            mTxtAttention.setText("关注" + "\n" + user.getFollow());
            //人气
            mTxtHot.setText("人气" + "\n" + user.getPopularity());
            //实名认证
            boolean auth_state = user.getAuth_state();
            mTxtRealName.setText(auth_state ? "已实名" : "未实名");
            //保证金
            boolean bond = user.getBond();
            mTxtCashDeposit.setText(bond ? "已缴纳保证金" : "未交保证金");
            // Levels 0 to 4 each map to a label; any other level leaves the certification view
            // with its previous text.
            int level = user.getLevel();
            if (level == 0) {
                mTxtCertification.setText("未认证");
            } else if (level == 1) {
                mTxtCertification.setText("个人认证");
            } else if (level == 2) {
                mTxtCertification.setText("职业");
            } else if (level == 3) {
                mTxtCertification.setText("模特");
            } else if (level == 4) {
                mTxtCertification.setText("企业资质");
            }
            // The RongIM user record takes the id as a string and the avatar as a Uri, or a null
            // Uri when there is no avatar; refreshing the cache makes RongIM's copy of this user
            // match the fetched one.
            UserInfo userInfo = new UserInfo(loggedInUser.getId() + "", loggedInUser.getNickname(), loggedInUser.getAvatar() == null ? null : Uri.parse(loggedInUser.getAvatar()));
            //刷新缓存数据
            RongIM.getInstance().refreshUserInfoCache(userInfo);


        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateUserInfoEvent event) {
    }

    /**
     * Delivered on the main thread; it rebuilds the tabs from fresh counts but does not refetch
     * the user header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(RefreshEvent event) {
        getUserTjInfovo();

    }


    /**
     * 分享
     */

    private void showShare(LoggedInUser user) {
        // The title is the nickname plus "的主页", the link is built from the user id by
        // ImageUrlHelper, the image is the background URL and the text is the user's information
        // field.
        ShareInfo shareInfo = new ShareInfo(user.getNickname()+"的主页", ImageUrlHelper.buildShareUserInfo(user.getId() + ""), user.geturl(), user.getInformation());
        Log.e("sample_dev", "分享地址 " + shareInfo.getUrl());
        ShareHelper shareHelper = new ShareHelper(mContext);


        shareHelper.showShare(shareInfo);
    }
}

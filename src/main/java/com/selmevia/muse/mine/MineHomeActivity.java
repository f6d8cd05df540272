/*
 * Shows another user's home page for a user id passed in the launching intent. loadData chains two
 * requests: a count summary from getUserInfoOther, then the profile from getUserInfovoByUid. Only
 * when both succeed does it rebuild the tab pages, set the bond and certification labels, and fill
 * the header through initUserInfo, which also stores the profile in data for sharing. Clicks on
 * the bound views close the page, share the stored profile, follow and then reload, or fetch
 * contact details and open a private chat. userId is read once in initView and is used by every
 * request.
 */
package com.selmevia.muse.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.tab.SlidingTabLayout;
import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.immersive.ImmersionBar;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.manager.TabLayoutManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.event.UpdateUserInfoEvent;
import com.selmevia.muse.helper.ImageUrlHelper;
import com.selmevia.muse.model.BeizhuBean;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.share.ShareHelper;
import com.selmevia.muse.share.ShareInfo;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.selmevia.muse.user.data.model.UserInfoOtherModel;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 他的主页
 */

public class MineHomeActivity extends FastTitleActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_user_address)
    TextView txtUserAddress;
    @BindView(R.id.txt_tag)
    TextView txtTag;
    @BindView(R.id.txt_hot)
    TextView txtHot;
    @BindView(R.id.txt_fans)
    TextView txtFans;
    @BindView(R.id.txt_attention)
    TextView txtAttention;
    @BindView(R.id.txt_contact)
    TextView txtContact;
    @BindView(R.id.txt_attention_status)
    TextView txtAttentionStatus;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.txt_cash_deposit)
    TextView mTxtCashDeposit;
    @BindView(R.id.txt_certification)
    TextView mTxtCertification;
    @BindView(R.id.txt_real_name)
    TextView mTxtRealName;
    private String userId;
    private List<Fragment> listFragments;
    private LoggedInUser data;

    /**
     * Starts this page for the given user. The id travels as the "userId" extra that initView
     * reads back, so the two keys must match.
     */
    public static void showMineHomeActivity(Context context, String userId) {
        Intent intent = new Intent(context, MineHomeActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This is null if the activity was started without the extra, and it is then passed as-is
        // to every repository call below.
        userId = getIntent().getStringExtra("userId");
        listFragments = new ArrayList<>();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Asks for dark status-bar text and dark navigation-bar icons, after the base class setup
        // has run.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public void loadData() {
        // The profile request is made only inside this success branch, so a failed summary leaves
        // the tabs and header untouched. The summary result stays available as modelentity for the
        // tab decisions below.
        UserRepository.getInstance().getUserInfoOther(userId).subscribe(new FastObserver<BaseEntity<UserInfoOtherModel>>() {
            @Override
            public void _onNext(BaseEntity<UserInfoOtherModel> modelentity) {
                if (modelentity.isSuccess()) {
                    UserRepository.getInstance().getUserInfovoByUid(userId)
                            .subscribe(new FastObserver<BaseEntity<LoggedInUser>>() {
                                @Override
                                public void _onNext(BaseEntity<LoggedInUser> entity) {
                                    if (entity.isSuccess()) {
                                        List<String> listTabs = new ArrayList<>();
                                        // tabs are rebuilt on every load, so drop the previous pages
                                        listFragments.clear();
                                        modelentity.data.getCareerNumber();//招募数量
                                        modelentity.data.getInstitutionNumber();//机构数量
                                        int fieldNumber = modelentity.data.getFieldNumber();//场地
                                        int modelNumber = modelentity.data.getModelNumber();//模特
                                        // Tabs appear in insertion order: venues if any, then
                                        // models, then the profile tab that every successful load
                                        // adds. listTabs and listFragments must grow in step
                                        // because the tab manager pairs them by index. For
                                        // example, fieldNumber 0 and modelNumber 3 at level 4 give
                                        // two tabs: the type-1 publish list and the company info
                                        // page.
                                        if (fieldNumber > 0) {
                                            listTabs.add("场地");
                                            listFragments.add(MinePublishListFragment.newInstance(0, userId));
                                        }
                                        if (modelNumber > 0) {
                                            // Only the tab title depends on level 4. The page is
                                            // the same type-1 publish list either way.
                                            if (entity.data.getLevel() == 4) {
                                                listTabs.add("旗下模特");
                                            } else {
                                                listTabs.add("自由模特");
                                            }
                                            listFragments.add(MinePublishListFragment.newInstance(1, userId));
                                        }

                                        // Level 4 swaps the personal profile page for the company
                                        // info page. One of the two is always added, so the pager
                                        // is never empty after a successful load.
                                        if (entity.data.getLevel() == 4) {
                                            listTabs.add("企业资料");
                                            listFragments.add(MineCompanyInfoFragment.newInstance(userId));
                                        } else {
                                            listTabs.add("个人资料");
                                            listFragments.add(MineInfoFragment.newInstance(userId));
                                        }
                                        mTxtCashDeposit.setText(entity.data.isBond() ? "已缴纳保证金" : "未交保证金");

                                        // Levels 0 to 4 each map to a certification label, and any
                                        // other value leaves the previous text in place. The
                                        // real-name label is written only for level 1.
                                        int level = entity.data.getLevel();
                                        if (level == 0) {
                                            mTxtCertification.setText("未认证");

                                        } else if (level == 1) {
                                            mTxtCertification.setText("个人认证");
                                            mTxtRealName.setText("已实名");
                                        } else if (level == 2) {
                                            mTxtCertification.setText("职业认证");
                                        } else if (level == 3) {
                                            mTxtCertification.setText("模特认证");
                                        } else if (level == 4) {
                                            mTxtCertification.setText("企业认证");
                                        }

                                        // Binds the paired titles and pages to the tab strip and
                                        // pager, and runs only after both lists are complete.
                                        TabLayoutManager.getInstance().setSlidingTabData(MineHomeActivity.this, tabLayout, viewpager, listTabs, listFragments);
                                        initUserInfo(entity.data);
                                    }
                                }
                            });
                }
            }
        });
    }


    /**
     * A null profile is skipped entirely, so data keeps its previous value and sharing keeps using
     * it.
     */
    private void initUserInfo(LoggedInUser userInfo) {
        if (userInfo != null) {
            this.data = userInfo;
            GlideManager.loadCircleImg(userInfo.getAvatar(), ivHead, R.mipmap.ic_default_head);
            GlideManager.loadImg(userInfo.geturl(), ivBg);
            // Address and auth name are joined with no separator.
            txtUserAddress.setText(userInfo.getAddress() + userInfo.getAuthName());
            txtUserName.setText(userInfo.getNickname());
            txtTag.setText(userInfo.getInformation());
            boolean followed = userInfo.isFollowed();
            txtAttentionStatus.setText(followed ? "已关注" : "+关注");
            // Each counter puts its label on one line and the value on the next. For example, 12
            // fans show as the fans label above 12.
            txtFans.setText("粉丝\n" + userInfo.getFans());
            txtAttention.setText("关注\n" + userInfo.getFollow());
            txtHot.setText("人气\n" + userInfo.getPopularity());
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // The title bar is hidden, and the layout's own iv_back and iv_share views serve as back
        // and share.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_home_layout;
    }


    /**
     * A response data of 0 means not following and any other value means following. On success the
     * label changes at once, then loadData reloads the counts and tabs. UpdateUserInfoEvent is posted
     * only when the call reports success.
     */
    private void follow() {
        // Uses the loading-style observer, unlike the plain observers in loadData.
        PublishRepository.getInstance(). attention(""+userId)
                .subscribe(new FastLoadingObserver<BaseEntity<Integer>>(){
                    @Override
                    public void _onNext(BaseEntity<Integer> entity) {
                        Integer data = entity.getData();
                        Log.d("follow", "关注状态=" + entity.getData());
                        if (entity.isSuccess() && data != null) {
                            txtAttentionStatus.setText(data == 0 ? "+关注" : "已关注");
                        }
                        // The reload runs whether or not the call succeeded, so the label set just
                        // above is later replaced by the followed flag from the refreshed profile.
                        loadData();
                        if (entity.isSuccess()) {
                            EventBus.getDefault().post(new UpdateUserInfoEvent());
                        }
                    }
                });
    }
    /**
     * All four clickable views share this handler and are told apart by id.
     */
    @OnClick({R.id.txt_contact, R.id.iv_back, R.id.txt_attention_status, R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Before the first successful load, data is null and showShare returns without
                // doing anything.
                showShare(data);

            break;
            case R.id.txt_attention_status:
                follow();
                break;
            case R.id.txt_contact:
                // Fetches contact details for userId. Only the first entry of the returned list is
                // used, and an empty list does nothing.
                UserRepository.getInstance().getuserinfobyid(userId)
                        .subscribe(new FastObserver<BaseEntity<List<BeizhuBean>>>() {
                            @Override
                            public void _onNext(BaseEntity<List<BeizhuBean>> entity) {
                                if (entity.isSuccess()){
                                    if (entity.getData().size()>0){
                                        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                                        // The display name is the remarks value when it is
                                        // non-empty, otherwise the name. A null url gives a null
                                        // portrait, and the phone is stored in the extra field.
                                        UserInfo info=new UserInfo(RouteUtils.getTargetId(userId), TextUtils.isEmpty(entity.getData().get(0).getRemarks())?entity.getData().get(0).getName():entity.getData().get(0).getRemarks(),
                                                entity.getData().get(0).getUrl() == null ? null : Uri.parse(entity.getData().get(0).getUrl()));
                                        info.setExtra(entity.getData().get(0).getPhone());
                                        // The cache is refreshed before routing so the chat screen
                                        // can use this name and portrait.
                                        RongIM.getInstance().refreshUserInfoCache(info);
                                        // Opens a private conversation with the target id derived
                                        // from userId, titled with the same remarks-or-name
                                        // choice.
                                        RouteUtils.routeToConversationActivityName(mContext, conversationType, info.getUserId(),
                                                TextUtils.isEmpty(entity.getData().get(0).getRemarks())?entity.getData().get(0).getName():entity.getData().get(0).getRemarks());
                                    }
                                }

                            }
                        });
                break;
        }
    }


    private void showShare(LoggedInUser data) {
        if (data == null) {
            return;
        }
        // The title is the nickname plus a fixed suffix. The link is built from the profile id,
        // the image is the background url, and the text is the information field.
        ShareInfo shareInfo = new ShareInfo(data.getNickname() + "的主页",
                ImageUrlHelper.buildShareUserInfo(data.getId()+""), data.geturl(), data.getInformation());
        Log.e("ShareDebug","分享地址 "+shareInfo.getUrl());
        new ShareHelper(mContext).showShare(shareInfo);
    }
}

/*
 * Shows the detail page for one place or model listing. The page starts from a WorksModel passed
 * in the launching Intent, then fetches a fresh copy and the first page of comments from the
 * server. initModel fills the header, the banner and the four-section list from the fetched copy.
 * Tabs scroll that list to fixed positions. Action buttons pass through checkLogin before sending
 * a server request, and each reply updates both modelListModel and the matching view. onDestroy
 * pauses and releases the banner's video player when one was created.
 */
package com.selmevia.muse.place;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.drakeet.multitype.MultiTypeAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.ArrayUtils;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.event.UpdateUserInfoEvent;
import com.selmevia.muse.helper.ImageUrlHelper;
import com.selmevia.muse.mine.MineHomeActivity;
import com.selmevia.muse.model.BeizhuBean;
import com.selmevia.muse.place.adapter.CommentAdapter;
import com.selmevia.muse.place.adapter.WorksBannerAdapter;
import com.selmevia.muse.pop.CommentListPop;
import com.selmevia.muse.publish.binder.EvaluateBinder;
import com.selmevia.muse.publish.binder.HintBinder;
import com.selmevia.muse.publish.binder.ImageTextBinder;
import com.selmevia.muse.publish.binder.TeamWorkBinder;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.CommentListModel;
import com.selmevia.muse.publish.model.EvaluateModel;
import com.selmevia.muse.publish.model.HintTextModel;
import com.selmevia.muse.publish.model.ImageTextModel;
import com.selmevia.muse.publish.model.TeamWorkModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.share.ShareHelper;
import com.selmevia.muse.share.ShareInfo;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.ui.LoginActivity;
import com.selmevia.muse.utils.MapUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 场地详情
 */
public class WorksDetailActivity extends FastTitleActivity {

    /**
     * Main section list. Its positions 0 to 3 follow the order in which initView adds items, and
     * the tab click handlers scroll to those fixed positions.
     */
    @BindView(R.id.recycle_list)
    public RecyclerView mRecyclerView;

    @BindView(R.id.AppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;

    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.txt_point)
    public TextView mTxtPoint;
    @BindView(R.id.txt_place_name)
    public TextView mTxtPlaceName;

    @BindView(R.id.txt_place_info)
    public TextView mTxtPlaceInfo;

    @BindView(R.id.txt_desc)
    public TextView mTxtDesc;

    @BindView(R.id.txt_address)
    public TextView mTxtAddress;

    @BindView(R.id.layout_info)
    public LinearLayout mLayoutInfo;
    @BindView(R.id.iv_user_head)
    public CircleImageView mIvUserHead;
    @BindView(R.id.txt_user_name)
    public TextView mTxtUserName;
    @BindView(R.id.txt_prize)
    public CheckedTextView mTxtPrize;
    @BindView(R.id.txt_tip)
    public TextView mTxtTip;
    @BindView(R.id.txt_collect)
    public CheckedTextView mTxtCollect;
    @BindView(R.id.txt_comment)
    public TextView mTxtComment;
    @BindView(R.id.txt_attention)
    public RadiusTextView mTxtAttention;
    @BindView(R.id.txt_browse)
    public TextView mTxtBrowse;
    @BindView(R.id.txt_money)
    public TextView mTxtMoney;
    @BindView(R.id.txt_auth_name)
    public TextView mTxtAuthName;
    @BindView(R.id.txt_service)
    public TextView mTxtService;
    @BindView(R.id.layout_image_text)
    public RelativeLayout mLayoutImageText;

    @BindView(R.id.image_text)
    public RecyclerView mImageTextList;

    @BindView(R.id.layout_hint)
    public LinearLayout mLayoutHint;
    @BindView(R.id.txt_hint)
    public TextView mTxtHint;
    @BindView(R.id.layout_comment)
    public LinearLayout mLayoutComment;
    @BindView(R.id.txt_all_comment)
    public TextView mTxtAllComment;
    @BindView(R.id.list_comment)
    public RecyclerView mListComment;

    @BindView(R.id.layout_all_comment)
    public RadiusFrameLayout mLayoutAllComment;

    @BindView(R.id.txt_map)
    public TextView mTxtMap;

    @BindView(R.id.layout_tip)
    public LinearLayout mLayoutTip;

    @BindView(R.id.txt_home)
    public TextView mTxtHome;

    @BindView(R.id.txt_create_time)
    TextView txt_create_time;
    @BindView(R.id.tv_not_comment)
    TextView tv_not_comment;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    /**
     * Assigned in setTitleBar and read again in the detail response callback, which changes the
     * title text, so it must be set before that response arrives.
     */
    private TitleBarView mTitleBar;

    /**
     * 跳转到下一个页面
     *
     * @param mContext
     */
    public static void showPlaceDetailActivity(Context mContext, WorksModel modelListModel) {
        // Opens the page without a "type" extra, so initView falls back to pageType 0 until the
        // server's dataType replaces it.
        Intent intent = new Intent(mContext, WorksDetailActivity.class);
        intent.putExtra("modelListModel", modelListModel);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到下一个页面
     *
     * @param type 0 场地模特，1模特 ，
     */
    public static void showPlaceDetailActivity(Context mContext, WorksModel modelListModel, int type) {
        // The type value is stored under "type" and read back in initView as pageType.
        Intent intent = new Intent(mContext, WorksDetailActivity.class);
        intent.putExtra("modelListModel", modelListModel);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * Created anew on each successful detail load, so it stays null if the request fails;
     * onDestroy checks for that.
     */
    private WorksBannerAdapter mWorksBannerAdapter;

    /**
     * Starts as the Intent's copy and is replaced by the server's copy in initModel. The action
     * handlers read its id and userId.
     */
    private WorksModel modelListModel;
    private int index = 0;
    /**
     * Only the value 1 selects the model title; any other value shows the place rental title.
     */
    private int pageType = 0;//0 场地模特，1模特 ，

    @Override
    public void initView(Bundle savedInstanceState) {
        // If the extra is missing this is null, and getPlaceDetail then returns without sending
        // any request.
        modelListModel = (WorksModel) getIntent().getSerializableExtra("modelListModel");
        pageType = getIntent().getIntExtra("type", 0);
        Log.e("dev_log", "场地模特类型 " + pageType);
        mImageTextList.setLayoutManager(new LinearLayoutManager(mContext));
        mImageTextList.setNestedScrollingEnabled(false);
        mImageTextList.setHasFixedSize(true);
        mListComment.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds four fixed items, one per section, so later refreshes change item
        // contents and never the list shape.
        adapter = new MultiTypeAdapter();
        items = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.register(ImageTextModel.class, new ImageTextBinder());
        adapter.register(TeamWorkModel.class, new TeamWorkBinder());
        // Tapping inside the evaluate section opens the same comment popup as the comment buttons.
        adapter.register(EvaluateModel.class, new EvaluateBinder(type -> showCommentList()));
        adapter.register(HintTextModel.class, new HintBinder());
        // Starts with an empty image list; initImageText fills it once the detail response
        // arrives.
        imageTextModel = new ImageTextModel(new ArrayList<>());
        teamWorkModel = new TeamWorkModel(modelListModel);
        evaluateModel = new EvaluateModel(modelListModel);
        hintTextModel = new HintTextModel();
        // The order here sets the positions the tabs scroll to: 0 image-text, 1 team work, 2
        // evaluate, 3 hint.
        items.add(imageTextModel);
        items.add(teamWorkModel);
        items.add(evaluateModel);
        items.add(hintTextModel);
        adapter.setItems(items);
        //设置适配器
        mRecyclerView.setAdapter(adapter);

        // Each tab's own view gets a click listener, so a tap collapses the app bar and jumps the
        // list. This needs the layout to declare at least three tabs, or getTabAt returns null.
        mTabLayout.getTabAt(0).view.setOnClickListener((View.OnClickListener) (view -> {
            mAppBarLayout.setExpanded(false);
            mRecyclerView.scrollToPosition(0);
        }));
        mTabLayout.getTabAt(1).view.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAppBarLayout.setExpanded(false);
                // The second tab jumps to position 2, the evaluate item, and skips the team work
                // item at position 1.
                mRecyclerView.scrollToPosition(2);
            }
        }));
        mTabLayout.getTabAt(2).view.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAppBarLayout.setExpanded(false);
                mRecyclerView.scrollToPosition(3);
            }
        }));
        // Sends both the detail request and the comment request.
        getPlaceDetail();

        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog appears only when a phone number exists. Otherwise the tap does
                // nothing.
                if (modelListModel != null && !TextUtils.isEmpty(modelListModel.phone)) {
                    new XPopup.Builder(WorksDetailActivity.this).asConfirm("立即呼叫", modelListModel.phone
                            , "取消", "拨打", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call itself.
                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + modelListModel.phone));
                                    startActivity(dialIntent);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, false).show();
                }
            }
        });
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBar) {
        this.mTitleBar = mTitleBar;
        // The right-hand container of the title bar; the share icon is inserted at index 0 so it
        // sits before any views already there.
        LinearLayout titleBarLayout = mTitleBar.getLinearLayout(Gravity.RIGHT);

        // This title comes from the Intent type; getPlaceDetail sets it again from the server's
        // dataType.
        if (pageType == 1) {
            this.mTitleBar.setTitleMainText("模特");
        } else {
            this.mTitleBar.setTitleMainText("场地租赁");
        }
        ImageView ivShare = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 10dp right margin is converted to pixels for the current screen density.
        params.setMargins(0, 0, DimensUtils.dip2px(this, 10), 0);
        ivShare.setLayoutParams(params);
        ivShare.setImageResource(R.mipmap.ic_share);
        titleBarLayout.addView(ivShare, 0);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin returns true after sending the user to login, so the handler stops
                // there.
                if (checkLogin()) return;
                checkShare();
            }
        });
    }

    /**
     * The detail and comment requests are sent one after the other and are not chained, so
     * comments may render before the header. Both use the id from the current modelListModel.
     */
    private void getPlaceDetail() {
        if (modelListModel == null) {
            return;
        }
        PublishRepository.getInstance().siteModelDetail(modelListModel.getId() + "")
                .subscribe(new FastObserver<BaseEntity<WorksModel>>() {
                    @Override
                    public void _onNext(BaseEntity<WorksModel> result) {
                        // filterError decides whether the reply is usable; on failure nothing is
                        // rendered and the title is left as it was.
                        if (ApiHelper.filterError(result)) {
                            initModel(result.data);
                            // The server's dataType replaces the type passed in the Intent.
                            pageType = result.data.getDataType();
                            if (pageType == 1) {
                                mTitleBar.setTitleMainText("模特");
                            } else {
                                mTitleBar.setTitleMainText("场地租赁");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        siteModelCommentList();
    }

    /**
     * The parameter shadows the field; a non-null argument is copied into the field first, and
     * everything else reads the field. The counter block after the if statement runs even when the
     * argument is null, using whatever the field already holds.
     */
    private void initModel(WorksModel modelListModel) {
        if (modelListModel != null) {
            this.modelListModel = modelListModel;
            // The name joins city and title with "|", plus the area name when it is non-empty, for
            // example "city|title|area".
            if (TextUtils.isEmpty(this.modelListModel.getAreaName())) {
                //场地名称
                mTxtPlaceName.setText(this.modelListModel.getCity() + "|" + this.modelListModel.getTitle());

            } else {
                //场地名称
                mTxtPlaceName.setText(this.modelListModel.getCity() + "|" + this.modelListModel.getTitle() + "|" + this.modelListModel.getAreaName());

            }
            //场地信息
            mTxtPlaceInfo.setText(this.modelListModel.getIntroduction());
            //作品分类
            mTxtDesc.setText(ArrayUtils.getStringArray(this.modelListModel.getStyleList(), "#"));
            //地址
            mTxtAddress.setText(this.modelListModel.getAddress());

            //加载头像
            GlideManager.loadCircleImg(this.modelListModel.getAvatar(), mIvUserHead);
            //昵称
            mTxtUserName.setText(this.modelListModel.getNickname());


            // A value of 1 means the current user has already liked or collected the listing. Only
            // the checked state is set here; the count text is set near the end of this method.
            mTxtPrize.setChecked(modelListModel.getThumbsUp() == 1);
            mTxtCollect.setChecked(modelListModel.getCollect() == 1);

            //是否关注
            mTxtAttention.setText(this.modelListModel.getFollowed() == 0 ? "+关注" : "已关注");
            // Selected state drives the button's radius delegate styling, matching the "已关注" text
            // when followed is 1.
            mTxtAttention.getDelegate().setSelected(this.modelListModel.getFollowed() == 1);

            //浏览量
            mTxtBrowse.setText(this.modelListModel.getBrowse() + "次浏览");
            //认证名称
            mTxtAuthName.setText(this.modelListModel.getUserCompany());

            //提示
            mTxtHint.setText(this.modelListModel.getReminder());

            //设置租赁价格
            int price_type = this.modelListModel.getPriceType();
            // A price type of 1, 2 or 3 shows a fixed label. Any other value shows a price per
            // unit; for example, minPrice 200 with unitName "小时" gives "¥200/小时".
            if (price_type == 1) {
                mTxtMoney.setText("面议");
            } else if (price_type == 2) {
                mTxtMoney.setText("互勉");
            } else if (price_type == 3) {
                mTxtMoney.setText("免费");
            } else {
                mTxtMoney.setText("¥" + this.modelListModel.getMinPrice() + "/" + this.modelListModel.getUnitName());
            }

            // A non-empty video URL is inserted at the front of the list the model returns, so
            // page 0 is the video whenever one exists.
            ArrayList<String> banners = modelListModel.getBanner();

            if (!TextUtils.isEmpty(modelListModel.getVideo())) banners.add(0, modelListModel.getVideo());//添加视频

            mWorksBannerAdapter = new WorksBannerAdapter(this, banners, this.modelListModel, new WorksBannerAdapter.VideoPlayerLister() {
                // Pauses the banner's auto-scroll while the video plays so the page doesn't flip
                // away under it. onStopPlayer resumes auto-scroll.
                @Override
                public void onStartPlayer() {
                    //开始播放，需要停止主播放器
                    mBanner.stop();
                }

                @Override
                public void onStopPlayer() {
                    //停止播放，恢复主播放器
                    mBanner.start();
                }

                @Override
                public void onEnterFullscreen() {

                }

                @Override
                public void onQuitFullscreen() {

                }
            });
            mBanner.setAdapter(mWorksBannerAdapter);
            // The page count is joined into the format string first. For example, 4 banners give
            // "%s/4", which formats to "1/4" for the first page.
            mTxtPoint.setText(String.format("%s/" + banners.size(), 1));
            // A new listener is added on every initModel call, which happens once for each
            // successful detail response.
            mBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The banner passes a zero-based index, so page i shows as i+1; index 2 of 4
                    // reads "3/4".
                    mTxtPoint.setText(String.format("%s/" + banners.size(), i + 1));
                    String banner = banners.get(i);

                    // A page whose URL ends in one of these extensions, or has one just before its
                    // query, counts as video and is left alone. Landing on any other page pauses
                    // the banner's video player.
                    Pattern pattern = Pattern.compile("\\.(mp4|flv|avi|rm|rmvb|wmv)($|\\?)");
                    Matcher matcher = pattern.matcher(banner);
                    if (matcher.find()) {

                    } else {
                        // The player may not exist yet if the video page was never bound, hence
                        // the null check before pausing.
                        if (mWorksBannerAdapter.getVideoPlayer() != null) {
                            mWorksBannerAdapter.getVideoPlayer().onVideoPause();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // Runs after the field is assigned above, because initImageText reads the field and
            // not this method's parameter.
            initImageText();

            /*判断是否是自己
             */
            if (AppContext.getInstance().getAppPref().getUserInfo().getUserId().equals(this.modelListModel.getUserId())) {
                mTxtService.setEnabled(false);
                mTxtAttention.setVisibility(View.GONE);
            } else {
                mTxtService.setEnabled(true);
                mTxtAttention.setVisibility(View.VISIBLE);
            }
        }


        // A count of 0 shows a label instead of a number. For example, thumbs 12 shows "12" and
        // thumbs 0 shows "点赞"; collects and comments work the same way.
        txt_create_time.setText(this.modelListModel.publicTime);
        if (this.modelListModel.thumbs > 0) {
            mTxtPrize.setText(this.modelListModel.thumbs + "");
        } else {
            mTxtPrize.setText("点赞");
        }
        if (this.modelListModel.collects > 0) {
            mTxtCollect.setText(this.modelListModel.collects + "");
        } else {
            mTxtCollect.setText("收藏");
        }
        if (this.modelListModel.comments > 0) {
            mTxtComment.setText(this.modelListModel.comments + "");
        } else {
            mTxtComment.setText("评论");
        }

    }

    /*图文列表*/
    private void initImageText() {
        // Pushes the fetched model into three of the four section items, then refreshes the whole
        // list because any of them may have changed.
        imageTextModel.setCooperationImgs(modelListModel.getDescriptionImgs());
        imageTextModel.content = modelListModel.getDescription();
        teamWorkModel.setModelListModel(modelListModel);
        hintTextModel.setModelListModel(modelListModel);
        adapter.notifyDataSetChanged();
    }

    private ArrayList<Object> items;
    private ImageTextModel imageTextModel;
    private TeamWorkModel teamWorkModel;
    private EvaluateModel evaluateModel;
    private MultiTypeAdapter adapter;
    private HintTextModel hintTextModel;

    /**
     * One handler for all action views, switched on view id. Every branch except the full comment
     * list requires login.
     */
    @OnClick({R.id.txt_collect, R.id.txt_prize, R.id.txt_all_comment, R.id.txt_comment, R.id.txt_attention, R.id.txt_map, R.id.txt_service, R.id.layout_info, R.id.iv_user_head, R.id.txt_home})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_head:
            case R.id.layout_info:
            case R.id.txt_home:
                if (checkLogin()) return;
                // Opening the profile only works for another user's listing; on your own listing
                // you get a toast instead.
                if (!AppContext.getInstance().isMine(modelListModel.getUserId())) {
                    MineHomeActivity.showMineHomeActivity(mContext, modelListModel.getUserId());
                } else {
                    showToast("不需要查看自己主页");
                }
                break;
            // The full comment list opens without a login check, while the comment counter below
            // requires login.
            case R.id.txt_all_comment:
                showCommentList();
                break;
            case R.id.txt_attention:
                if (checkLogin()) return;
                // Following yourself is blocked on the client before any request is sent.
                if (AppContext.getInstance().isMine(modelListModel.getUserId())) {
                    showToast("自己不能关注自己");
                    return;
                }
                //关注
                follow();
                break;
            case R.id.txt_collect:
                if (checkLogin()) return;
                //收藏
                collect();
                break;
            case R.id.txt_comment:
                if (checkLogin()) return;
                showCommentList();
                break;
            case R.id.txt_map:
                if (checkLogin()) return;
                //打开地图
                openMap();
                break;
            case R.id.txt_prize:
                if (checkLogin()) return;
                addPrize();
                break;
            // On your own listing this branch does nothing without a message; the button is also
            // disabled in initModel.
            case R.id.txt_service:
                if (checkLogin()) return;
                //自己不发消息自己
                if (!AppContext.getInstance().isMine(modelListModel.getUserId())) {
                    //私聊
                    toConversation();
                }
                break;
        }
    }

    /**
     * A tourist session counts as logged out. Returns true after showing a toast and starting
     * LoginActivity, and every caller returns at once when it does.
     */
    private boolean checkLogin() {
        //未登录
        if (!AppContext.getInstance().isLogin() || AppContext.getInstance().getAppPref().getTourist()) {
            showToast("请登录账号");
            FastUtil.startActivity(this, LoginActivity.class);
            return true;
        }
        return false;
    }

    /**
     * Asks the server whether sharing is allowed before opening the share sheet; this observer
     * type shows a loading indicator while the request runs.
     */
    private void checkShare() {
        PublishRepository.getInstance().siteModelShareCheck(modelListModel.getId() + "")
                .subscribe(new FastLoadingObserver<BaseEntity<Integer>>() {
                    @Override
                    public void _onNext(BaseEntity<Integer> result) {
                        if (ApiHelper.filterError(result)) {
                            int state = result.data;
                            //1可以分享，2只有作者关注的人才能分享，其他禁止分享
                            if (state == 1) {
                                showShare();
                            } else if (state == 2) {
                                showToast("作者关注的人才可以分享");
                            } else {
                                showToast("禁止分享");
                            }
                        }
                    }
                });
    }

    private void showShare() {
        // The share link is built from the listing id. The title, cover and introduction fill in
        // the share card.
        String url = ImageUrlHelper.buildIndex(modelListModel.getId() + "");
        ShareInfo info = new ShareInfo(modelListModel.getTitle(), url, modelListModel.getCover(), modelListModel.getIntroduction());
        ShareHelper shareHelper = new ShareHelper(mContext);
        shareHelper.showShare(info);
    }

    /**
     * The popup is not dismissed by touches outside it and moves up with the keyboard. After a
     * comment is sent it reloads the first comment page, which refreshes both the inline list and
     * the evaluate section.
     */
    private void showCommentList() {
        CommentListPop commentListPop = new CommentListPop(mContext, modelListModel, new CommentListPop.CommentLister() {
            @Override
            public void onSendSuccess() {
                siteModelCommentList();
            }
        });
        new XPopup.Builder(mContext).moveUpToKeyboard(true)
                .dismissOnTouchOutside(false).asCustom(commentListPop).show();
    }

    /**
     * 点赞
     */
    private void addPrize() {
        // The server toggles the like and returns the new state. Only the checked state and the
        // model are updated; the count text set in initModel stays as it was.
        PublishRepository.getInstance().siteModelThumbsUp(modelListModel.getId() + "")
                .subscribe(new FastObserver<BaseEntity<Integer>>() {
                    @Override
                    public void _onNext(BaseEntity<Integer> result) {
                        if (ApiHelper.filterError(result)) {
                            int thumbsUp = result.data;
                            modelListModel.setThumbsUp(thumbsUp);
                            mTxtPrize.setChecked(thumbsUp == 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The reply's untyped data is cast to Integer. An UpdateUserInfoEvent is posted so any
     * EventBus subscribers can refresh their follow data.
     */
    private void follow() {
        PublishRepository.getInstance().attention(modelListModel.getUserId() + "")
                .subscribe(new FastObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity result) {
                        if (ApiHelper.filterError(result)) {
                            Integer followed = (Integer) result.data;
                            modelListModel.setFollowed(followed);
                            mTxtAttention.setText(followed == 0 ? "+关注" : "已关注");
                            mTxtAttention.getDelegate().setSelected(followed == 1);
                            EventBus.getDefault().post(new UpdateUserInfoEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Same toggle pattern as addPrize: the server returns the new collect state, and only the
     * model and the checked state change.
     */
    private void collect() {
        PublishRepository.getInstance().siteModelCollect(modelListModel.getId() + "")
                .subscribe(new FastObserver<BaseEntity<Integer>>() {
                    @Override
                    public void _onNext(BaseEntity<Integer> result) {
                        if (ApiHelper.filterError(result)) {
                            int collect = result.data;
                            modelListModel.setCollect(collect);
                            mTxtCollect.setChecked(collect == 1);
                        }
                    }
                });
    }

    /**
     * Fetches only page 1 with 10 rows. The same rows feed the inline preview and the evaluate
     * section.
     */
    private void siteModelCommentList() {
        PublishRepository.getInstance().siteModelCommentList(modelListModel.getId(), 1, 10)
                .subscribe(new FastObserver<BaseListEntity<ArrayList<CommentListModel>>>() {
                    @Override
                    public void _onNext(BaseListEntity<ArrayList<CommentListModel>> result) {
                        if (ApiHelper.filterError(result)) {
                            initComments(result.rows);
                        }
                    }
                });
    }

    /**
     * With no rows, the list and the "all comments" entry are hidden and the empty-state text is
     * shown. Either way, the same rows go to the inline adapter and the evaluate item, and then
     * the main list refreshes.
     */
    private void initComments(ArrayList<CommentListModel> rows) {
        if (rows.size() == 0) {
            mLayoutAllComment.setVisibility(View.GONE);
            tv_not_comment.setVisibility(View.VISIBLE);
            mListComment.setVisibility(View.GONE);
        } else {
            mLayoutAllComment.setVisibility(View.VISIBLE);
            tv_not_comment.setVisibility(View.GONE);
            mListComment.setVisibility(View.VISIBLE);
        }
        mListComment.setAdapter(new CommentAdapter(rows));
        evaluateModel.setRows(rows);
        adapter.notifyDataSetChanged();
    }

    /**
     * Looks up the owner's profile so the chat shows the viewer's remark for them if one is set,
     * or their name otherwise. An empty reply opens nothing.
     */
    private void toConversation() {
        UserRepository.getInstance().getuserinfobyid(modelListModel.getUserId())
                .subscribe(new FastObserver<BaseEntity<List<BeizhuBean>>>() {
                    @Override
                    public void _onNext(BaseEntity<List<BeizhuBean>> result) {
                        if (result.isSuccess()) {
                            if (result.getData().size() > 0) {
                                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                                // The avatar Uri stays null when the URL is null. The user id
                                // passes through RouteUtils.getTargetId before it becomes the chat
                                // target.
                                UserInfo contactUser = new UserInfo(RouteUtils.getTargetId(modelListModel.getUserId()), TextUtils.isEmpty(result.getData().get(0).getRemarks()) ? result.getData().get(0).getName() : result.getData().get(0).getRemarks(), result.getData().get(0).getUrl() == null ? null : Uri.parse(result.getData().get(0).getUrl()));
                                // Refreshing the IM user cache first makes the conversation screen
                                // show this name and avatar from the start.
                                RongIM.getInstance().refreshUserInfoCache(contactUser);
                                RouteUtils.routeToConversationActivityName(mContext, conversationType, contactUser.getUserId(),
                                        TextUtils.isEmpty(result.getData().get(0).getRemarks()) ? result.getData().get(0).getName() : result.getData().get(0).getRemarks());
                            }

                        }
                    }
                });
    }


    /**
     * Checks two map app package names in order. The first one installed gets a confirm dialog
     * that starts navigation to the listing's latitude and longitude; if neither is installed, a
     * toast asks the user to install one.
     */
    private void openMap() {
        if (MapUtils.checkMapAppsIsExist(this, "com.autonavi.minimap")) {
            new XPopup.Builder(mContext).asConfirm("打开地图", "是否打开高德地图进行导航?", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    MapUtils.openGaoDe(mContext, modelListModel.getLatitude(), modelListModel.getLongitude());
                }
            }).show();
        } else if (MapUtils.checkMapAppsIsExist(this, "com.baidu.BaiduMap")) {
            new XPopup.Builder(mContext).asConfirm("打开地图", "是否打开百度地图进行导航?", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    MapUtils.openBaidu(mContext, modelListModel.getLatitude(), modelListModel.getLongitude());
                }
            }).show();
        } else {
            showToast("请安装地图");
        }

    }

    /**
     * The adapter and player exist only after a successful detail load, so both are null-checked
     * before pausing and then releasing the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWorksBannerAdapter != null && mWorksBannerAdapter.getVideoPlayer() != null) {
            mWorksBannerAdapter.getVideoPlayer().onVideoPause();
            mWorksBannerAdapter.getVideoPlayer().release();
        }
    }

    @Override
    public int getContentLayout() {
        // Layout inflated by the base activity; every @BindView id above must exist in it.
        return R.layout.activity_place_detail;
    }
}

/*
 * Bottom sheet popup that shows a four-column grid of share targets and runs the action for the
 * tapped one. A constructor stores the share data and an optional item list. When the popup builds
 * its views, onCreate wires up the cancel text and the grid, then initShareItem fills the adapter,
 * using four built-in entries when no list was given. Taps branch on the item's ClickItemType: the
 * two WEIXIN targets share the link through ShareHelper and close on its result, 私信好友 opens the
 * contacts list and closes, and 复制链接 copies the link and shows a toast without closing.
 */
package com.selmevia.muse.share;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.enums.ClickItemType;
import com.selmevia.muse.message.ContactsListActivity;
import com.selmevia.muse.utils.ClipboardUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class SharePop extends BottomPopupView {

    private RecyclerView recyclerView;
    private ShareInfo shareInfo;

    private TextView mTxtCancel;

    /**
     * Stays null when the two-argument constructor is used or null is passed, until initShareItem
     * fills it with the defaults; a non-null empty list is kept as is and shows an empty grid.
     */
    private ArrayList<ShareBean> shareBeans;
    private BaseQuickAdapter adapter;
    private ShareHelper shareHelper;
    private Context context;

    public SharePop(Context context, ShareInfo shareInfo) {
        super(context);
        this.shareInfo = shareInfo;
        this.context = context;
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here, before the popup is ever shown.
        shareHelper = new ShareHelper((Activity) context);
    }

    public SharePop(Context context, ShareInfo shareInfo, ArrayList<ShareBean> shareBeans) {
        super(context);
        this.shareInfo = shareInfo;
        this.context = context;
        this.shareBeans = shareBeans;
        shareHelper = new ShareHelper((Activity) context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.share_view);
        mTxtCancel = findViewById(R.id.txt_cancel);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //防止闪烁
        recyclerView.getItemAnimator().setChangeDuration(0);
        // Four columns, so the four default entries fill exactly one row; a caller list of six
        // items would lay out as rows of 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mTxtCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Must run after the lookups above, since it sets the adapter on recyclerView.
        initShareItem();
    }

    private void initShareItem() {

        if (shareBeans == null) {
            shareBeans = new ArrayList<>();
            ShareBean shareBean1 = new ShareBean("私信好友", R.mipmap.ic_private_message, ClickItemType.私信好友);
            ShareBean shareBean2 = new ShareBean("微信好友", R.mipmap.ic_wechat_share, ClickItemType.微信好友);
            ShareBean shareBean3 = new ShareBean("朋友圈", R.mipmap.ic_moments, ClickItemType.朋友圈);
            ShareBean shareBean4 = new ShareBean("复制链接", R.mipmap.ic_copy_link, ClickItemType.复制链接);
            shareBeans.add(shareBean1);
            shareBeans.add(shareBean2);
            shareBeans.add(shareBean3);
            shareBeans.add(shareBean4);
        }

        // The adapter is bound to the same list object held in shareBeans, so it shows whatever
        // that list holds when the popup is created.
        adapter = new BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.item_share, shareBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ShareBean item) {
                ImageView imageView = (ImageView) helper.findView(R.id.iv_icon);
                TextView tv_share_name = (TextView) helper.findView(R.id.txt_share_name);
                imageView.setImageResource(item.shareImage);
                tv_share_name.setText(item.shareName);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast holds because the adapter is built only from ShareBean items; an item
                // whose type matches none of the four branches does nothing when tapped.
                ShareBean bean = (ShareBean) adapter.getItem(position);
                if (bean.type == ClickItemType.微信好友) {

                    // Arguments go image url, link, title, content; the popup stays open until the
                    // listener's onResult is called, and then dismisses itself.
                    shareHelper.shareUrl(SHARE_MEDIA.WEIXIN, shareInfo.getImageUrl(), shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getContent(), new ShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            super.onResult(share_media);
                            dismiss();
                        }
                    });


                } else if (bean.type == ClickItemType.朋友圈) {

                    shareHelper.shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, shareInfo.getImageUrl(), shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getContent(), new ShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            super.onResult(share_media);
                            dismiss();
                        }
                    });

                }
                else if (bean.type == ClickItemType.私信好友) {
                    shareToSealTalk(shareInfo.getUrl());
                } else if (bean.type == ClickItemType.复制链接) {
                    // Unlike the other branches, this one never calls dismiss, so the popup stays
                    // up after copying.
                    ClipboardUtil.copyText(context, shareInfo.getUrl());
                    // The toast is centred, and its 30dp corner radius is converted to pixels for
                    // the device's screen density.
                    ToastUtil.show("链接复制成功，快去分享给好友吧",
                            ToastUtil.getBuilder()
                                    .setGravity(Gravity.CENTER)
                                    .setRadius(DimensUtils.dip2px(getContext(), 30)));
                }
            }
        });
    }

    private void shareToSealTalk(String shareUrl) {
        // Passes the link with the flag true; dismiss runs right after the launch call, so the
        // popup closes without waiting for any result from that screen.
        ContactsListActivity.showContactsListActivity(context,shareUrl,true);
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        // The base popup inflates this layout, which must contain the share_view and txt_cancel
        // ids looked up in onCreate.
        return R.layout.share_layout;
    }
}

/*
 * Binds rows of a company list. Each PublishCompanyModel fills a header (name, avatar, fan, follow
 * and popularity counts, and a follow button) and up to two cards for the first two entries of its
 * works list. convert runs initView to point the adapter's view fields at the current holder,
 * fills the header, sets card visibility from the list size, and binds each card only when its
 * work exists. Tapping the follow button sends an attention request through follow, whose reply
 * updates the model and redraws the rows. When the company has works, tapping the header opens its
 * home page after a login check.
 */
package com.selmevia.muse.model.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.lxj.xpopup.XPopup;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.common.widget.NiceImageView;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.event.UpdateUserInfoEvent;
import com.selmevia.muse.mine.MineHomeActivity;
import com.selmevia.muse.model.viewholder.ModelViewHolder;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.PublishCompanyModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.user.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields are shared by all rows and reassigned on each bind, so they are valid only
 * during the current convert call.
 */
public class ModeCompanylListAdapter extends BaseQuickAdapter<PublishCompanyModel, ModelViewHolder> implements LoadMoreModule {
    public NiceImageView mIvCover;
    public TextView mTxtTitle;
    public TextView mTxtIntroduction;
    public TextView mTxtStyle;
    public TextView mTxtPrice;
    public CircleImageView mIvHead;
    public TextView mTxtNickName;
    public LinearLayout mll_place_parent_layout;
    private Context mContext;
    private ImageView ivDelete;

    public NiceImageView mIvCover2;
    public TextView mTxtTitle2;
    public TextView mTxtIntroduction2;
    public TextView mTxtStyle2;
    public TextView mTxtPrice2;
    public CircleImageView mIvHead2;
    public TextView mTxtNickName2;
    private ImageView ivDelete2;

    private TextView tv_company_name;
    private CircleImageView iv_head_company;
    private TextView txt_fans;
    private TextView txt_hot;
    private TextView txt_attention;
    private RadiusTextView txt_attention1;

    /**
     * Set only by the four-argument constructor; it shows or hides both cards' delete icons.
     */
    private boolean isDraft = false;

    public onClickListener monClickListener;
    private CardView cardview_2, cardView1;
    private RelativeLayout rl_company_layout;


    /**
     * Leaves monClickListener null, which keeps the delete icons from opening any dialog.
     */
    public ModeCompanylListAdapter(ArrayList<PublishCompanyModel> data, Context mContext) {
        super(R.layout.item_company_place, data);
        this.mContext = mContext;
    }

    public ModeCompanylListAdapter(ArrayList<PublishCompanyModel> data, Context mContext, onClickListener monClickListener) {
        super(R.layout.item_company_place, data);
        this.mContext = mContext;
        this.monClickListener = monClickListener;
    }

    public ModeCompanylListAdapter(ArrayList<PublishCompanyModel> data, Context mContext, boolean isDraft, onClickListener monClickListener) {
        super(R.layout.item_company_place, data);
        this.mContext = mContext;
        this.monClickListener = monClickListener;
        this.isDraft = isDraft;
    }

    @Override
    protected void convert(ModelViewHolder holder, PublishCompanyModel modelListModel) {
        initView(holder);
        // Works are read by position: index 0 feeds the first card and index 1 the second, and
        // entries past the second are not shown.
        List<WorksModel> modelList = modelListModel.getModelList();

        tv_company_name.setText(modelListModel.getAuthName());
        GlideManager.loadCircleImg(modelListModel.getAvatar(), iv_head_company);
        // Each count goes under its label on a second line; for example, 12 fans render as the
        // label, a newline, then 12.
        txt_fans.setText("粉丝\n" + modelListModel.getFans());
        txt_attention.setText("关注\n" + modelListModel.getFollow());
        txt_hot.setText("人气\n" + modelListModel.getPopularity());
        // Only 1 counts as followed, and any other value shows the follow prompt. Both branches
        // set the selected state, so a recycled button does not keep the previous company's look.
        if (modelListModel.getFollowed() == 1) {
            txt_attention1.setSelected(true);
            txt_attention1.setText("已关注");
        } else {
            txt_attention1.setSelected(false);
            txt_attention1.setText("+关注");
        }
        // Opens the first work's detail page, passing 1 just as the second card does; a company
        // without works has nothing to open.
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelList.isEmpty()) return;
                WorksModel worksModel = modelList.get(0);
                WorksDetailActivity.showPlaceDetailActivity(mContext, worksModel, 1);

            }
        });
        // Stores the company id as the button's tag; the click handler below uses the captured
        // model instead.
        txt_attention1.setTag(modelListModel.getId());
        txt_attention1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids are compared as strings. Tapping the follow button on the current user's own
                // company only shows a toast, and no request is sent.
                if (!AppContext.getInstance().isMine(modelListModel.getId() + "")) {
                    follow(modelListModel, modelListModel.getId());
                } else {
                    ToastUtil.show("自己不能关注自己");
                }
            }
        });
        // The second card shows only with a second work; recycled rows hide it again.
        cardview_2.setVisibility(modelList.size() > 1 ? View.VISIBLE : View.GONE);
        // Example: a list of one work shows the first card and hides the second, and an empty list
        // hides both.
        cardView1.setVisibility(modelList.size() > 0 ? View.VISIBLE : View.GONE);
        if (modelList.size() > 0) {
            GlideManager.showTopRoundImage(modelList.get(0).getCover(), mIvCover, 4);
            GlideManager.loadCircleImg(modelList.get(0).getAvatar(), mIvHead);
            mTxtTitle.setText(modelList.get(0).getCity() + "|" + modelList.get(0).getTitle());
            mTxtIntroduction.setText(modelList.get(0).getIntroduction());
            mTxtNickName.setText(modelList.get(0).getNickname());
            int priceType = modelList.get(0).getPriceType();
            if (priceType == 0) {
                mTxtPrice.setText("¥" + modelList.get(0).getMinPrice() + "/" + modelList.get(0).getUnitName());
            } else if (priceType == 1) {
                mTxtPrice.setText("面议");
            } else if (priceType == 2) {
                mTxtPrice.setText("互勉");
            } else {
                mTxtPrice.setText("免费");
            }
            ivDelete.setVisibility(isDraft ? View.VISIBLE : View.GONE);
            // Set only when a first work exists; the else branch clears it, so a recycled row
            // cannot open the previous company's page.
            rl_company_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guests and tourists are sent to login, and the tap stops here.
                    if (needLogin()) {
                        return;
                    }
                    // Viewing one's own company is refused with a toast instead of opening the
                    // home page.
                    if (!AppContext.getInstance().isMine(modelListModel.getId() + "")) {
                        MineHomeActivity.showMineHomeActivity(mContext, modelListModel.getId() + "");
                    } else {
                        ToastUtil.show("自己不用查看自己主页");
                    }
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirmation is shown only when a callback was given through a
                    // constructor.
                    if (monClickListener != null) {
                        new XPopup.Builder(mContext)
                                .asConfirm("提示", "确定删除该草稿吗?", () -> {

                                }).show();
                    }
                }
            });

            // The second card is filled only when a second work exists.
            if (modelList.size() > 1) {
                // Fills the same set of fields as the first card, using the _2 views and index 1.
                GlideManager.showTopRoundImage(modelList.get(1).getCover(), mIvCover2, 4);
                GlideManager.loadCircleImg(modelList.get(1).getAvatar(), mIvHead2);
                mTxtTitle2.setText(modelList.get(1).getCity() + "|" + modelList.get(1).getTitle());
                mTxtIntroduction2.setText(modelList.get(1).getIntroduction());
                mTxtNickName2.setText(modelList.get(1).getNickname());
                int priceType2 = modelList.get(1).getPriceType();
                if (priceType2 == 0) {
                    mTxtPrice2.setText("¥" + modelList.get(1).getMinPrice() + "/" + modelList.get(1).getUnitName());
                } else if (priceType2 == 1) {
                    mTxtPrice2.setText("面议");
                } else if (priceType2 == 2) {
                    mTxtPrice2.setText("互勉");
                } else {
                    mTxtPrice2.setText("免费");
                }
                ivDelete2.setVisibility(isDraft ? View.VISIBLE : View.GONE);
                ivDelete2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (monClickListener != null) {
                            new XPopup.Builder(mContext)
                                    .asConfirm("提示", "确定删除该草稿吗?", () -> {

                                    }).show();
                        }
                    }
                });
                // Reads index 1 at tap time from the captured list, which held at least two works
                // when this row was bound.
                cardview_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WorksModel worksModel = modelList.get(1);
                        WorksDetailActivity.showPlaceDetailActivity(mContext, worksModel, 1);

                    }
                });
            }
        } else {
            // With no works, the header has no click action.
            rl_company_layout.setOnClickListener(null);
        }

    }

    /**
     * Returns true after launching LoginActivity when the user is not logged in or the stored
     * preferences mark a tourist, so callers must stop on true. Otherwise it returns false with no
     * side effects.
     */
    private boolean needLogin() {
        if (!AppContext.getInstance().isLogin() || AppContext.getInstance().getAppPref().getTourist()) {
            FastUtil.startActivity(mContext, LoginActivity.class);
            return true;
        }
        return false;
    }


    /**
     * Looks up the first card's views, the second card's views suffixed _2, and the company header
     * views on the given holder. convert must call it before touching any field.
     */
    private void initView(ModelViewHolder holder) {
        mIvCover = (NiceImageView) holder.findView(R.id.iv_cover);
        mTxtTitle = (TextView) holder.findView(R.id.txt_title);
        mTxtIntroduction = (TextView) holder.findView(R.id.txt_introduction);
        mTxtStyle = (TextView) holder.findView(R.id.txt_style);
        mTxtPrice = (TextView) holder.findView(R.id.txt_price);
        mIvHead = (CircleImageView) holder.findView(R.id.iv_head);
        mTxtNickName = (TextView) holder.findView(R.id.txt_nick_name);
        mll_place_parent_layout = (LinearLayout) holder.findView(R.id.ll_place_parent_layout);
        ivDelete = (ImageView) holder.findView(R.id.iv_delete);

        mIvCover2 = (NiceImageView) holder.findView(R.id.iv_cover_2);
        mTxtTitle2 = (TextView) holder.findView(R.id.txt_title_2);
        mTxtIntroduction2 = (TextView) holder.findView(R.id.txt_introduction_2);
        mTxtStyle2 = (TextView) holder.findView(R.id.txt_style_2);
        mTxtPrice2 = (TextView) holder.findView(R.id.txt_price_2);
        mIvHead2 = (CircleImageView) holder.findView(R.id.iv_head_2);
        mTxtNickName2 = (TextView) holder.findView(R.id.txt_nick_name_2);
        ivDelete2 = (ImageView) holder.findView(R.id.iv_delete_2);

        tv_company_name = (TextView) holder.findView(R.id.tv_company_name);
        iv_head_company = (CircleImageView) holder.findView(R.id.iv_head_company);
        txt_hot = (TextView) holder.findView(R.id.txt_hot);
        txt_fans = (TextView) holder.findView(R.id.txt_fans);
        txt_attention = (TextView) holder.findView(R.id.txt_attention);
        cardview_2 = (CardView) holder.findView(R.id.cardview_2);
        cardView1 = (CardView) holder.findView(R.id.cardview_1);
        txt_attention1 = (RadiusTextView) holder.findView(R.id.txt_attention_company);
        rl_company_layout = (RelativeLayout) holder.findView(R.id.rl_company_layout);
    }


    /**
     * Sends the attention request with the company id as a string. On a reply that
     * ApiHelper.filterError accepts, it stores the returned followed value on the model.
     */
    private void follow(PublishCompanyModel modelListModel, int id) {

        PublishRepository.getInstance().attention(id + "").subscribe(new FastObserver<BaseEntity>() {
            @Override
            public void _onNext(BaseEntity baseEntity) {
                if (ApiHelper.filterError(baseEntity)) {
                    // The reply's data must be an Integer holding the new followed state; a value
                    // of 1 makes the next bind show the followed label.
                    Integer followed = (Integer) baseEntity.data;
                    modelListModel.setFollowed(followed);
                    // Redraws the rows so the button text and selected state reflect the new
                    // value, then posts UpdateUserInfoEvent to EventBus subscribers.
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors go only to FastObserver's default handling, and the model and button stay
                // unchanged.
                super.onError(e);
            }
        });
    }


    /**
     * Callback type held in monClickListener; a non-null listener is what lets the delete icons
     * open their confirmation dialogs.
     */
    public interface onClickListener {
        void onFollow(int modelId, int followed);
    }


}

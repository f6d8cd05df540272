/*
 * Binds work rows for lists that can enter a deletion mode. convert calls initView to point the
 * view fields at the current holder, then fills cover, avatar, title, name, price and styles from
 * one WorksModel. The int isDraft decides whether delete controls appear at all. Each item's
 * deleteType then decides between a single delete icon and a checkbox for multi-select. Delete and
 * check taps report the item through onClickListener, with a confirmation dialog before onDelete.
 */
package com.selmevia.muse.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.lxj.xpopup.XPopup;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.util.ArrayUtils;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.common.widget.NiceImageView;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.model.viewholder.ModelViewHolder;
import com.selmevia.muse.publish.model.WorksModel;

import java.util.ArrayList;

public class ModelListAdapter extends BaseQuickAdapter<WorksModel, ModelViewHolder> implements LoadMoreModule {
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

    public onClickListener monClickListener;
    private CheckImageView check_view;

    /**
     * 0 hides all delete controls and any positive value enables them. A value of 1 also switches
     * the dialog to the browsing-history wording instead of the draft wording.
     */
    private int isDraft = 0;

    /**
     * Leaves mContext and monClickListener null; the null check on the listener keeps the delete
     * tap from building a dialog without a context.
     */
    public ModelListAdapter(ArrayList<WorksModel> data) {
        super(R.layout.item_place, data);
    }

    public ModelListAdapter(ArrayList<WorksModel> data, Context mContext, int isDraft, onClickListener monClickListener) {
        super(R.layout.item_place, data);
        this.mContext = mContext;
        this.monClickListener = monClickListener;
        this.isDraft = isDraft;
    }

    public ModelListAdapter(ArrayList<WorksModel> data, Context mContext, onClickListener monClickListener) {
        super(R.layout.item_place, data);
        this.mContext = mContext;
        this.monClickListener = monClickListener;
    }

    @Override
    protected void convert(ModelViewHolder holder, WorksModel modelListModel) {
        initView(holder);
        GlideManager.showTopRoundImage(modelListModel.getCover(), mIvCover, 4);
        if (!TextUtils.isEmpty(modelListModel.getAvatar())) {
            GlideManager.loadCircleImg(modelListModel.getAvatar(), mIvHead);
        } else if (modelListModel.getUserId() != null && AppContext.getInstance().isMine(modelListModel.getUserId())) {
            GlideManager.loadCircleImg(AppContext.getInstance().getAppPref().getUserInfo().getAvatar(), mIvHead);
        } else {
            GlideManager.loadCircleImg(null, mIvHead);
        }
        mTxtTitle.setText(modelListModel.getCity() + "|" + modelListModel.getTitle());
        mTxtIntroduction.setText(modelListModel.getIntroduction());
        if (!TextUtils.isEmpty(modelListModel.getNickname())) {
            mTxtNickName.setText(modelListModel.getNickname());
        } else {
            // Without a nickname, the line reads userName/teamType.
            mTxtNickName.setText(modelListModel.getUserName() + "/" + modelListModel.getTeamType());
        }

        int priceType = modelListModel.getPriceType();
        // Price text: type 0 gives a price per unit such as ¥200/hour, types 1 and 2 give fixed
        // labels, and everything else gives the free label.
        if (priceType == 0) {
            mTxtPrice.setText("¥" + modelListModel.getMinPrice() + "/" + modelListModel.getUnitName());
        } else if (priceType == 1) {
            mTxtPrice.setText("面议");
        } else if (priceType == 2) {
            mTxtPrice.setText("互勉");
        } else {
            mTxtPrice.setText("免费");
        }
        mTxtStyle.setText(ArrayUtils.getStringArray(modelListModel.getStyleList(), "#"));
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (monClickListener != null) {
                    new XPopup.Builder(mContext)
                            .asConfirm("提示", isDraft == 1 ? "确定删除浏览记录吗?" : "确定删除该草稿吗？", () -> {
                                monClickListener.onDelete(modelListModel);
                            }).show();
                }
            }
        });

        check_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deleteType 2 means the item is checked for deletion
                if (modelListModel.deleteType == 2) {
                    // Toggles between 1 (unchecked) and 2 (checked). An item at 0 jumps straight
                    // to checked, though its checkbox is hidden while it is at 0.
                    modelListModel.deleteType = 1;
                } else {
                    modelListModel.deleteType = 2;
                }
                // The full redraw re-runs convert for bound rows so the checkbox shows the new
                // state, and onChoose then lets the host update its selection.
                notifyDataSetChanged();
                if (monClickListener != null) {
                    monClickListener.onChoose(modelListModel);
                }
            }
        });
        // Example: isDraft 1 with deleteType 1 shows an unchecked box and hides the delete icon,
        // while deleteType 0 in the same list shows the delete icon instead. Both branches set
        // both views, so recycled rows never keep stale visibility.
        if (isDraft > 0 && modelListModel.deleteType > 0) {
            check_view.setVisibility(View.VISIBLE);
            check_view.setChecked(modelListModel.deleteType == 2);
            ivDelete.setVisibility(View.GONE);

        } else {
            check_view.setVisibility(View.GONE);
            ivDelete.setVisibility(isDraft > 0 ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Must run before any field is used in convert, since the fields are shared and rebound for
     * each row.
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
        check_view = (CheckImageView) holder.findView(R.id.check_view);
    }


    /**
     * onDelete is called only after the confirm dialog, and onChoose after every checkbox toggle.
     */
    public interface onClickListener {
        void onDelete(WorksModel worksModel);

        void onChoose(WorksModel worksModel);
    }


}

/*
 * Binds discover-feed rows for a RecyclerView. BaseQuickAdapter calls convert once per bound row;
 * convert first has initView point the adapter's view fields at that row's child views, then fills
 * them from one WorksModel. Because those fields are overwritten on every bind, they only point at
 * the row currently being bound, and the click handlers capture the item itself rather than the
 * fields. Tapping a row opens its work detail page. In draft mode a delete icon asks for
 * confirmation before handing the item to the onClickListener callback.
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
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.common.widget.NiceImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.model.viewholder.ModelViewHolder;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.publish.model.WorksModel;

import java.util.ArrayList;

/**
 * Implementing LoadMoreModule opts the adapter into the library's load-more support.
 */
public class DisCoverModelListAdapter extends BaseQuickAdapter<WorksModel, ModelViewHolder> implements LoadMoreModule {
    public NiceImageView mIvCover;
    public TextView mTxtTitle;
    public TextView mTxtIntroduction;
    public TextView mTxtStyle;
    public TextView mTxtPrice;
    public CircleImageView mIvHead;
    public TextView mTxtNickName;
    public LinearLayout mll_place_parent_layout;
    private ImageView ivDelete;
    private Context mContext;
    /**
     * False unless the four-argument constructor sets it; it controls only whether the delete icon
     * is shown.
     */
    private boolean isDraft = false;
    public onClickListener monClickListener;


    /**
     * Leaves monClickListener null, so delete taps do nothing, and the icon stays hidden because
     * isDraft stays false.
     */
    public DisCoverModelListAdapter(ArrayList<WorksModel> data, Context mContext) {
        super(R.layout.item_discover_place, data);
        this.mContext = mContext;
    }

    public DisCoverModelListAdapter(ArrayList<WorksModel> data, Context mContext, onClickListener monClickListener) {
        super(R.layout.item_discover_place, data);
        this.mContext = mContext;
        this.monClickListener = monClickListener;
    }

    public DisCoverModelListAdapter(ArrayList<WorksModel> data, Context mContext, boolean isDraft, onClickListener monClickListener) {
        super(R.layout.item_discover_place, data);
        this.mContext = mContext;
        this.monClickListener = monClickListener;
        this.isDraft = isDraft;
    }

    @Override
    protected void convert(ModelViewHolder holder, WorksModel modelListModel) {
        // Must run first, because every view field below is reassigned here for this holder.
        initView(holder);
        GlideManager.showTopRoundImage(modelListModel.getCover(), mIvCover, 4);
        if (!TextUtils.isEmpty(modelListModel.getAvatar())) {
            GlideManager.loadCircleImg(modelListModel.getAvatar(), mIvHead);
        } else {
            // An empty avatar still issues a load call, with null, so the head view gets a load
            // for this item on every bind.
            GlideManager.loadCircleImg(null, mIvHead);
        }
        // Example: city Hangzhou and title Studio give Hangzhou|Studio.
        mTxtTitle.setText(modelListModel.getCity() + "|" + modelListModel.getTitle());
        mTxtIntroduction.setText(modelListModel.getIntroduction());
        mTxtNickName.setText(modelListModel.getNickname());
        int priceType = modelListModel.getPriceType();
        // Only price type 0 shows a number; for example, minPrice 200 and unit hour give
        // ¥200/hour. Types 1 and 2 show fixed labels, and any other value falls through to the
        // free label.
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
        ivDelete.setVisibility(isDraft ? View.VISIBLE : View.GONE);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built only when a callback exists, and the item is handed over
                // only after the user confirms.
                if (monClickListener != null) {
                    new XPopup.Builder(mContext)
                            .asConfirm("提示", "确定删除该草稿吗?", () -> {
                                monClickListener.onDelete(modelListModel);
                            }).show();
                }
            }
        });

        mll_place_parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorksDetailActivity.showPlaceDetailActivity(mContext, modelListModel);
            }
        });
    }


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
    }


    public interface onClickListener {
        void onDelete(WorksModel worksModel);
    }
}

/*
 * Binds each WorksModel into a publish-list row showing a rounded cover, the title, a price label
 * picked by price type and an on/off-shelf button, and passes edit, shelf and delete taps to one
 * callback tagged with a ClickItemType. The row's views are looked up again in every convert call
 * and stored in the public fields, so those fields always hold the row bound last.
 */
package com.selmevia.muse.publish.adapter;

import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.common.widget.NiceImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback2;
import com.selmevia.muse.enums.ClickItemType;
import com.selmevia.muse.publish.model.WorksModel;

import java.util.ArrayList;

/**
 * Description：上传作品列表 <br>
 */
public class PublishListAdapter extends BaseQuickAdapter<WorksModel, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Reassigned by initView on each bind, so these point at whichever row was bound most recently
     * rather than at a fixed item.
     */
    public NiceImageView mIvCover;
    public TextView mTxtTitle;
    public TextView mTxtPrice, mTxtEdit;
    public RadiusTextView mTxtOperation;
    public RadiusTextView mTxtDelete;

    private ICallback2<ClickItemType, WorksModel> callback1;

    /**
     * The list becomes the adapter's data; a null callback makes every button tap a no-op.
     */
    public PublishListAdapter(ArrayList<WorksModel> mDataList, ICallback2<ClickItemType, WorksModel> callback) {
        super(R.layout.item_publish_layout, mDataList);
        this.callback1 = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksModel model) {
        initView(helper);
        GlideManager.showRoundImage(model.getCover(), mIvCover, DimensUtils.dip2px(helper.itemView.getContext(),
                4));
        // Captured at bind time: 0 labels the button 上架 and its tap sends 上架, any other value
        // labels it 下架 and sends 下架.
        int upDown = model.getUpDown();
        mTxtTitle.setText(model.getTitle());
        mTxtOperation.setText(upDown == 0 ? "上架" : "下架");

        // Dimming is only visual; the shelf click listener separately ignores taps while
        // auditStatus is 0.
        if (model.auditStatus == 0) {
            //等于0不可下上架操作
            mTxtOperation.setAlpha(0.5f);
        } else {
            mTxtOperation.setAlpha(1f);
        }

        //0：¥75/天起，1：面议，2：互勉  3免费
        int priceType = model.getPriceType();
        // Example: minPrice 75 with unitName 天 gives "¥75/天". A price type outside 0 to 3 sets
        // nothing, so the reused view keeps its earlier text.
        if (priceType == 0) {
            mTxtPrice.setText("¥" + model.getMinPrice() + "/" + model.getUnitName());
        } else if (priceType == 1) {
            mTxtPrice.setText("面议");
        } else if (priceType == 2) {
            mTxtPrice.setText("互勉");
        } else if (priceType == 3) {
            mTxtPrice.setText("免费");
        }

        // Listeners are replaced on every bind, so each one closes over the model now shown in
        // this row.
        mTxtEdit.setOnClickListener(view -> {
            if (callback1 != null) {
                callback1.callback(ClickItemType.编辑, model);
            }
        });

        mTxtOperation.setOnClickListener(view -> {
            if (callback1 != null && model.auditStatus != 0) {
                callback1.callback(upDown == 0 ? ClickItemType.上架 : ClickItemType.下架, model);
            }
        });

        mTxtDelete.setOnClickListener(v -> {
            if (callback1 != null) {
                callback1.callback(ClickItemType.删除, model);
            }
        });
    }

    private void initView(BaseViewHolder helper) {
        mIvCover = (NiceImageView) helper.findView(R.id.iv_cover);
        mTxtTitle = (TextView) helper.findView(R.id.txt_title);
        mTxtPrice = (TextView) helper.findView(R.id.txt_price);
        mTxtEdit = (TextView) helper.findView(R.id.txt_edit);
        mTxtOperation = (RadiusTextView) helper.findView(R.id.txt_operation);
        mTxtDelete = (RadiusTextView) helper.findView(R.id.txt_delete);
    }
}

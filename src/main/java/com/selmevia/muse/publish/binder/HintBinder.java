/*
 * Binds a hint row by inflating the hint layout and filling its tip text with the reminder string
 * from the model's nested list model.
 */
package com.selmevia.muse.publish.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drakeet.multitype.ItemViewBinder;
import com.selmevia.muse.R;
import com.selmevia.muse.publish.model.HintTextModel;

public class HintBinder extends ItemViewBinder<HintTextModel, BaseViewHolder> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View mView = layoutInflater.inflate(R.layout.layout_hint,viewGroup,false);
        return new BaseViewHolder(mView);
    }
    /**
     * Reassigned on each bind, so these refer to the most recently bound holder.
     */
    public TextView mTxtTip;
    public LinearLayout mLayoutTip;
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, @NonNull HintTextModel hintTextModel) {
        initView(baseViewHolder);
        // When the nested model is null the text is not set, so the view keeps whatever it already
        // shows.
        if (hintTextModel.getModelListModel()!=null){
            mTxtTip.setText(hintTextModel.getModelListModel().getReminder());
        }
    }

    /**
     * Must run before the text is set, since mTxtTip is only assigned here.
     */
    private void initView(BaseViewHolder baseViewHolder){
        mTxtTip=baseViewHolder.findView(R.id.txt_tip);
        mLayoutTip=baseViewHolder.findView(R.id.layout_tip);
    }
}

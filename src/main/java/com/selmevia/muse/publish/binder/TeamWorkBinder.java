/*
 * Binds a team-work row. It shows the cooperation text from the model's nested list model in the
 * tip view and lists the cooperation images below it with WorksImageAdapter. initView must run
 * first because it assigns the views that the rest of the bind uses.
 */
package com.selmevia.muse.publish.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drakeet.multitype.ItemViewBinder;
import com.selmevia.muse.R;
import com.selmevia.muse.place.adapter.WorksImageAdapter;
import com.selmevia.muse.publish.model.TeamWorkModel;

public class TeamWorkBinder extends ItemViewBinder<TeamWorkModel, BaseViewHolder> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View mView = layoutInflater.inflate(R.layout.layout_team_work,viewGroup,false);
        return new BaseViewHolder(mView);
    }
    public TextView mTxtTip;
    public LinearLayout mLayoutTip;
    /**
     * Like the other fields, this is reassigned to the current holder's view on each bind.
     */
    private RecyclerView image_text;
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, @NonNull TeamWorkModel hintTextModel) {
        initView(baseViewHolder);
        // getModelListModel() is dereferenced without a check, so the nested model must be
        // non-null for every TeamWorkModel bound here.
        mTxtTip.setText(hintTextModel.getModelListModel().getCooperation());
        image_text.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext()));
        // Disabling nested scrolling lets the parent list handle scrolling for this inner list of
        // images.
        image_text.setNestedScrollingEnabled(false);
        image_text.setHasFixedSize(true);
        WorksImageAdapter worksImageAdapter=new WorksImageAdapter(hintTextModel.getModelListModel().getCooperationImgs());
        image_text.setAdapter(worksImageAdapter);
    }

    private void initView(BaseViewHolder baseViewHolder){
        mTxtTip=baseViewHolder.findView(R.id.txt_tip);
        mLayoutTip=baseViewHolder.findView(R.id.layout_tip);
        image_text=baseViewHolder.findView(R.id.image_text);
    }
}

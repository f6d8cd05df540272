/*
 * Renders the evaluation section of a publish screen. It shows a header with the total comment
 * count, a preview list of at most two comments, and an all-comments link that reports
 * ClickItemType.全部评论 through the callback given at construction. Each bind first looks up the
 * holder's views and sets visibility through initView, then builds a fresh CommentAdapter over the
 * trimmed list.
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

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drakeet.multitype.ItemViewBinder;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.enums.ClickItemType;
import com.selmevia.muse.place.adapter.CommentAdapter;
import com.selmevia.muse.publish.model.CommentListModel;
import com.selmevia.muse.publish.model.EvaluateModel;

import java.util.ArrayList;

public class EvaluateBinder extends ItemViewBinder<EvaluateModel, BaseViewHolder> {

    /**
     * May be null; the click listener checks it before each call, so a binder built without a
     * callback just ignores taps.
     */
    private ICallback1<ClickItemType> callback1;
    public EvaluateBinder(ICallback1<ClickItemType> callback1){
        this.callback1 = callback1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View mView = layoutInflater.inflate(R.layout.layout_evaluate_work,viewGroup,false);
        return new BaseViewHolder(mView);
    }

    /**
     * These view references are reassigned on every bind, so they point at the holder bound most
     * recently rather than at any particular item.
     */
    public TextView mTxtAllComment;
    public RecyclerView mListComment;
    public RadiusFrameLayout mLayoutAllComment;
    private TextView tv_talk_number;
    private TextView tv_not_comment;
    public LinearLayout mLayoutComment;
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, @NonNull EvaluateModel evaluateModel) {
        initView(baseViewHolder,evaluateModel);
        // The preview holds at most two comments. With five rows only indices 0 and 1 are copied,
        // with one or two rows all are added, and null rows leave it empty.
        ArrayList<CommentListModel> list=new ArrayList<>();
        if (evaluateModel.getRows()!=null&&evaluateModel.getRows().size()>2) {
            for(int i=0;i<2;i++){
                list.add(evaluateModel.getRows().get(i));
            }
        }else {
            if(evaluateModel.getRows()!=null) {
                list.addAll(evaluateModel.getRows());
            }
        }
        mListComment.setAdapter(new CommentAdapter(list));
    }

    private void initView(BaseViewHolder baseViewHolder,EvaluateModel evaluateModel){
        tv_not_comment=baseViewHolder.findView(R.id.tv_not_comment);
        mListComment=baseViewHolder.findView(R.id.list_comment);
        mTxtAllComment=baseViewHolder.findView(R.id.txt_all_comment);
        mLayoutAllComment=baseViewHolder.findView(R.id.layout_all_comment);
        mLayoutComment=baseViewHolder.findView(R.id.layout_comment);
        tv_talk_number=baseViewHolder.findView(R.id.tv_talk_number);
        // A new layout manager is set on each bind, replacing any manager left from a recycled
        // holder.
        mListComment.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext()));
        mTxtAllComment.setOnClickListener(view -> {
            if (callback1 != null)
                callback1.callback(ClickItemType.全部评论);
        });
        //设置评论
        if (evaluateModel.getRows()==null||evaluateModel.getRows().size()==0) {
            // Null and empty rows are treated alike: the no-comment text shows and the
            // all-comments block is hidden.
            tv_not_comment.setVisibility(View.VISIBLE);
            mLayoutAllComment.setVisibility(View.GONE);
        }else {
            // The header shows the full row count, so five rows display 5 here while the list
            // below shows only two.
            tv_talk_number.setText("评价("+evaluateModel.getRows().size()+")");
            tv_not_comment.setVisibility(View.GONE);
            mLayoutAllComment.setVisibility(View.VISIBLE);
        }

    }

}

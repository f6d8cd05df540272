/*
 * Bottom sheet that lists the comments on one WorksModel and lets the user post a new one.
 * onCreate calls initView, which wires the views, requests the first page of comments through
 * getCommentList and hooks the rich text field so that the keyboard send action calls sendComment.
 * A successful post either shows a confirm dialog whose confirmation dismisses the sheet, or
 * reloads the list, clears the field and notifies the CommentLister. initComments builds a new
 * adapter from scratch on every load.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.selmevia.common.AppConstants;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.place.adapter.CommentAdapter;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.CommentListModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.widget.richtext.EmojiKeyboardLayout;
import com.selmevia.muse.widget.richtext.RichEditBuilder;
import com.selmevia.muse.widget.richtext.RichEditText;
import com.selmevia.muse.widget.richtext.listener.OnEditTextUtilJumpListener;

import java.util.ArrayList;

public class CommentListPop extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    private RecyclerView recycle_list;
    private TextView txt_comment_count;
    private ImageView iv_close;
    private CommentAdapter commentAdapter;
    /**
     * Its id is used both to load and to post comments, so it must be non-null before onCreate
     * runs, because initView starts loading at once.
     */
    private WorksModel modelListModel;
    public RichEditText mEtContent;
    public ImageView mIvImport, mIvExpression;
    public EmojiKeyboardLayout mKeyboardLayout;
    /**
     * Optional: sendComment checks it for null and calls it only on the branch that reloads the
     * list.
     */
    private CommentLister mCommentLister;

    /**
     * Fired after a post succeeds and getCommentList has been called, not after the new list has
     * arrived.
     */
    public interface CommentLister{
        void onSendSuccess();
    }

    public CommentListPop(@NonNull Context context, WorksModel modelListModel, CommentLister mCommentLister) {
        super(context);
        this.mContext = context;
        this.modelListModel = modelListModel;
        this.mCommentLister = mCommentLister;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();

    }

    private void initView() {
        txt_comment_count = findViewById(R.id.txt_comment_count);
        iv_close = findViewById(R.id.iv_close);
        recycle_list = findViewById(R.id.recycle_list);
        recycle_list.setLayoutManager(new LinearLayoutManager(getContext()));
        iv_close.setOnClickListener(this);

        getCommentList();

        mEtContent = findViewById(R.id.et_content);
        mIvImport = findViewById(R.id.iv_import);
        mIvExpression = findViewById(R.id.iv_expression);
        mKeyboardLayout = findViewById(R.id.keyboardLayout);

        mIvImport.setOnClickListener(this);
        mIvExpression.setOnClickListener(this);

        // The cast requires the popup to be created with an AppCompatActivity context; any other
        // Context throws ClassCastException here.
        mKeyboardLayout.setEditText((AppCompatActivity)getContext(), mEtContent, mIvExpression);
        //设置RichBuilder
        RichEditBuilder builder = new RichEditBuilder();
        // Sets the field to colour @-mentions and topics with the given hex colours; both jump
        // callbacks have empty bodies.
        builder.setEditText(mEtContent)
                .setColorAtUser("#FDA129")
                .setColorTopic("#FF4081")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {

                    }

                    @Override
                    public void notifyTopic() {

                    }
                }).builder();

        // Only IME_ACTION_SEND posts, sending getRealText rather than the raw editable, and
        // returning false leaves the action to the default editor handling as well.
        mEtContent.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEND){                //判断是否是ACTION_SEND事件
                sendComment(mEtContent.getRealText());
            }
            return false;
        });
    }

    private void getCommentList() {
        // Always asks for page 1 with a page size of 10, so each reload replaces the list with
        // that same first page instead of appending.
        PublishRepository.getInstance().siteModelCommentList(modelListModel.getId(), 1, 10)
                .subscribe(new FastObserver<BaseListEntity<ArrayList<CommentListModel>>>() {
                    @Override
                    public void _onNext(BaseListEntity<ArrayList<CommentListModel>> baseEntity) {
                        // When filterError rejects the response, the previous adapter and count
                        // label stay as they were.
                        if (ApiHelper.filterError(baseEntity)) {
                            initComments(baseEntity.rows);
                        }
                    }
                });
    }

    private void sendComment(String text) {
        PublishRepository.getInstance().siteModelComment(modelListModel.getId(), text)
                .subscribe(new FastObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity baseEntity) {
                        if (ApiHelper.filterError(baseEntity)) {
                            // With the switch at 1 the list is not reloaded and the field is not
                            // cleared; confirming the dialog dismisses the whole sheet.
                            if (AppConstants.commentSwitch == 1){
                                new XPopup.Builder(mContext)
                                        .asConfirm("提示", "评论正在审核中",
                                                () -> dismiss()
                                        ).show();
                            }else {
                                // Otherwise reload the list, clear the field with null and show a
                                // toast before notifying the listener.
                                getCommentList();
                                mEtContent.setText(null);
                                ToastUtil.show("发布成功");
                              if (mCommentLister != null)
                                mCommentLister.onSendSuccess() ;
                            }

                        }
                    }
                });
    }

    private void initComments(ArrayList<CommentListModel> rows) {
        commentAdapter = new CommentAdapter(rows);
        recycle_list.setAdapter(commentAdapter);

        // The count is the size of the returned page, not a server-side total.
        txt_comment_count.setText(String.format("共%s条评论", rows.size()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_comment_list;
    }
}

package com.selmevia.muse.message;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.message.adapter.HelperAdapter;
import com.selmevia.muse.message.data.AddFeedback;
import com.selmevia.muse.message.data.HelperModel;
import com.selmevia.muse.message.repository.MessageRepository;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.retrofit.data.ApiHelper;

import java.util.ArrayList;

/**
 * Help and feedback: a row of question types, the questions of the chosen type with answers that
 * open on tap, and a feedback entry that sends the user's text under the chosen type.
 */
public class HelperActivity extends FastTitleActivity {

    @BindView(R.id.layout_title_list)
    RecyclerView layoutTitleList;
    @BindView(R.id.question_list)
    RecyclerView questionList;
    @BindView(R.id.layout_feed_back)
    RelativeLayout layoutFeedBack;

    private BaseQuickAdapter<ConfigModel, BaseViewHolder> typeAdapter;
    private final ArrayList<HelperModel> questions = new ArrayList<>();
    private HelperAdapter helperAdapter;
    /** Id of the chosen question type; 0 until the types arrive. */
    private int currentTypeId;

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("帮助与反馈");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_helper;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        layoutTitleList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new BaseQuickAdapter<ConfigModel, BaseViewHolder>(R.layout.item_helper_type) {
            @Override
            protected void convert(BaseViewHolder holder, ConfigModel item) {
                CheckedTextView name = (CheckedTextView) holder.findView(R.id.txt_type);
                name.setText(item.toString());
                boolean chosen = item.getId() == currentTypeId;
                name.setChecked(chosen);
                name.setBackgroundColor(chosen ? Color.parseColor("#FDA129") : Color.parseColor("#F0F0F0"));
                name.setTextColor(chosen ? Color.WHITE : Color.parseColor("#666666"));
            }
        };
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ConfigModel type = typeAdapter.getItem(position);
            currentTypeId = type.getId();
            typeAdapter.notifyDataSetChanged();
            loadQuestions(String.valueOf(currentTypeId));
        });
        layoutTitleList.setAdapter(typeAdapter);

        questionList.setLayoutManager(new LinearLayoutManager(mContext));
        helperAdapter = new HelperAdapter(questions);
        questionList.setAdapter(helperAdapter);
    }

    @Override
    public void loadData() {
        MessageRepository.getInstance().getHelperTitle().subscribe(new FastObserver<BaseEntity<ArrayList<ConfigModel>>>() {
            @Override
            public void _onNext(BaseEntity<ArrayList<ConfigModel>> entity) {
                if (ApiHelper.filterError(entity) && entity.data != null) {
                    typeAdapter.setList(entity.data);
                    if (!entity.data.isEmpty()) {
                        currentTypeId = entity.data.get(0).getId();
                        typeAdapter.notifyDataSetChanged();
                        loadQuestions(String.valueOf(currentTypeId));
                        return;
                    }
                }
                // No types: every question is shown.
                loadQuestions(null);
            }
        });
    }

    private void loadQuestions(String typeId) {
        MessageRepository.getInstance().getHelperList(typeId).subscribe(new FastObserver<BaseEntity<ArrayList<HelperModel>>>() {
            @Override
            public void _onNext(BaseEntity<ArrayList<HelperModel>> entity) {
                if (ApiHelper.filterError(entity)) {
                    helperAdapter.setList(entity.data == null ? new ArrayList<>() : entity.data);
                }
            }
        });
    }

    /** The feedback entry: asks for the text and sends it under the chosen type. */
    public void onClick() {
        EditText input = new EditText(mContext);
        input.setHint("请描述您遇到的问题或建议");
        input.setMinLines(4);
        new AlertDialog.Builder(mContext)
                .setTitle("意见反馈")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        showToast("请输入反馈内容");
                        return;
                    }
                    sendFeedback(text);
                })
                .show();
    }

    private void sendFeedback(String text) {
        AddFeedback feedback = new AddFeedback();
        feedback.setTypeId(currentTypeId);
        feedback.setInformation(text);
        MessageRepository.getInstance().addUserFeedback(feedback).subscribe(new FastObserver<BaseEntity>() {
            @Override
            public void _onNext(BaseEntity entity) {
                if (ApiHelper.filterError(entity)) {
                    showToast("提交成功，感谢您的反馈");
                }
            }
        });
    }
}

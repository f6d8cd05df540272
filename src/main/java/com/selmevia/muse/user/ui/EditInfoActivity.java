/*
 * Single-field editor for one profile value. A caller starts it through showEditUserInfoActivity
 * with an EditType and the current text, and gets the edited text back as the "content" extra with
 * RESULT_OK. beforeInitView reads both extras. setTitleBar uses the EditType to choose the title,
 * hint, input type, gravity and, for some types, a 200-character limit, and it adds a finish
 * button to the title bar. initView pre-fills the text, and a text watcher keeps the length filter
 * and the remaining-count label in step with maxValue, which setTextHint both reads and writes.
 */
package com.selmevia.muse.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.common.validation.listeners.TextChangedListener;
import com.selmevia.muse.R;
import com.selmevia.muse.enums.EditType;

public class EditInfoActivity extends FastTitleActivity {

    /**
     * Read from the "editType" extra. It is null when the extra is absent, and then setTitleBar
     * sets only a generic title and skips all type-specific setup.
     */
    private EditType editType;

    @BindView(R.id.edt_content)
    EditText mEdtContent;

    @BindView(R.id.txt_hint)
    TextView mTxtHint;

    @BindView(R.id.layout_input)
    LinearLayout mLayoutInput;

    /**
     * Initial text from the "content" extra; it is copied into the field only when it is not
     * empty.
     */
    private String content;

    /**
     * The limit last set by setTextHint: 20, or the 200 that setTitleBar sets for some types.
     */
    private int maxValue = 20;

    /**
     * The request code is editType.getCode(), so the caller's onActivityResult can tell which
     * field came back. A null editType throws here before any activity starts.
     */
    public static void  showEditUserInfoActivity( Activity activity, EditType editType,String content){
        Intent intent = new Intent(activity, EditInfoActivity.class);
        intent.putExtra("editType", editType);
        intent.putExtra("content",content);
        activity.startActivityForResult(intent,editType.getCode());
    }


    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        editType = (EditType) getIntent().getSerializableExtra("editType");
        content = getIntent().getStringExtra("content");
        super.beforeInitView(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Every change re-applies the current limit and refreshes the counter.
        mEdtContent.addTextChangedListener(new TextChangedListener(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                setTextHint(maxValue);
            }
        });
        // Setting the text fires the watcher above, so the counter shows the limit in force at
        // that moment. setSelection puts the cursor after the last character.
        if(!TextUtils.isEmpty(content)){
            mEdtContent.setText(content);
            mEdtContent.setSelection(content.length());
        }
        mEdtContent.requestFocus();
    }

    // Limits the input length and shows the remaining character count
    private void setTextHint(int maxValue) {
        // The label shows maxValue minus len, then a slash, then maxValue. With a limit of 200 and
        // 5 characters it reads 195/200, and 25 characters against a limit of 20 give -5/20.
        int len = mEdtContent.getText().length();
        // Storing the argument is what makes a 200 from setTitleBar stick, because the watcher
        // passes this field back in on every change.
        this.maxValue = maxValue;
        mEdtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxValue) {
        }});
        mTxtHint.setText(String.format("%s/"+maxValue,maxValue - len));
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBar) {
        if (editType != null){
            // Each branch sets its own title and hint. Only the 学校, 合作媒体 and 合作品牌 branches raise
            // the limit to 200; the rest keep 20.
            if (editType == EditType.昵称){
                mTitleBar.setTitleMainText("修改昵称");
                mEdtContent.setHint("请输入昵称");
                // The 昵称, 圈龄 and 电话 branches center both the field and the counter vertically; the
                // other branches leave the layout's gravity.
                setGravity(Gravity.CENTER_VERTICAL);
            }else if (editType == EditType.圈龄){
                mTitleBar.setTitleMainText("圈龄时间");
                mEdtContent.setHint("请输入圈龄");
                setGravity(Gravity.CENTER_VERTICAL);
                mEdtContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            }else if (editType == EditType.简介){
                mTitleBar.setTitleMainText("填入简介");
                mEdtContent.setHint("请输入简介");
                mEdtContent.setInputType(InputType.TYPE_CLASS_TEXT);
            }else if (editType == EditType.电话){
                mTitleBar.setTitleMainText("电话");
                mEdtContent.setHint("请输入电话");
                mEdtContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                setGravity(Gravity.CENTER_VERTICAL);
            }else if (editType == EditType.微信){
                mTitleBar.setTitleMainText("微信");
                mEdtContent.setHint("请输入微信号");
                mEdtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }else if (editType == EditType.学校){
                mTitleBar.setTitleMainText("填入学校");
                mEdtContent.setHint("请输入学校名称");
                setTextHint(200);
                mEdtContent.setInputType(InputType.TYPE_CLASS_TEXT);
            }else if (editType == EditType.合作媒体){
                mTitleBar.setTitleMainText("合作媒体");
                mEdtContent.setHint("请输入媒体名称");
                setTextHint(200);
                mEdtContent.setInputType(InputType.TYPE_CLASS_TEXT);
            }else if (editType == EditType.合作艺人){
                mTitleBar.setTitleMainText("合作艺人");
                mEdtContent.setHint("请输入艺人名称");
                mEdtContent.setInputType(InputType.TYPE_CLASS_TEXT);
            }else if (editType == EditType.合作品牌){
                mTitleBar.setTitleMainText("合作品牌");
                mEdtContent.setHint("请输入品牌名称");
                setTextHint(200);
                mEdtContent.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }else {
            mTitleBar.setTitleMainText("编辑资料");
        }
        // The finish button is inflated from R.layout.finish_button and given a 10dp right margin
        // converted to pixels. It is then inserted at index 0 of the container this call returns,
        // ahead of any views already there.
        LinearLayout mLineRight = mTitleBar.getLinearLayout(5);
        TextView txtTitleRight = (TextView) getLayoutInflater().inflate(R.layout.finish_button, null);
        LinearLayout.LayoutParams ivRightLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        ivRightLayout.setMargins(0,0, DimensUtils.dip2px(this,10),0);
        txtTitleRight.setLayoutParams(ivRightLayout);
        mLineRight.addView(txtTitleRight,0);
        txtTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text keeps the screen open with a toast. Otherwise the text goes back as
                // the "content" extra with RESULT_OK and the activity closes. Whitespace-only text
                // counts as not empty.
                if (TextUtils.isEmpty(getContent())){
                    ToastUtil.show("请输入内容");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("content",getContent());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    private String getContent(){
        return mEdtContent.getText().toString();
    }


    /**
     * Applies the same gravity to the input and the counter so the two stay aligned.
     */
    private void setGravity(int g){
        mEdtContent.setGravity(g);
        mTxtHint.setGravity(g);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_user_info;
    }
}

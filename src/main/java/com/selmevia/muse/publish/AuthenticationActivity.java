/*
 * Shows the profession certification form and sends its two action buttons to other screens.
 * initView fills the agreement line with plain text plus a highlighted title span whose click
 * handler does nothing. onBindClick receives clicks from ten views: reset opens
 * AuthenticationFailActivity and submit opens AuthenticatingActivity. No field of the form is read
 * before either screen opens.
 */
package com.selmevia.muse.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.common.widget.richText.RichTextHelper;
import com.selmevia.muse.R;
import com.selmevia.muse.widget.stepview.StepView;

public class AuthenticationActivity extends FastTitleActivity {

    @BindView(R.id.top_stepView)
    public StepView mTopStepView;
    @BindView(R.id.edt_name)
    public EditText mEdtName;
    @BindView(R.id.edt_card)
    public EditText mEdtCard;
    @BindView(R.id.iv_card_front)
    public ImageView mIvCardFront;
    @BindView(R.id.iv_card_back)
    public ImageView mIvCardBack;
    @BindView(R.id.txt_occupation)
    public TextView mTxtOccupation;
    @BindView(R.id.txt_year)
    public TextView mTxtYear;
    @BindView(R.id.txt_area)
    public TextView mTxtArea;
    @BindView(R.id.edt_desc)
    public EditText mEdtDesc;
    @BindView(R.id.image_list)
    public RecyclerView mImageList;
    @BindView(R.id.iv_upload_image)
    public ImageView mIvUploadImage;
    @BindView(R.id.check_view)
    public CheckImageView mCheckView;
    @BindView(R.id.txt_agreement)
    public TextView mTxtAgreement;
    @BindView(R.id.txt_submit)
    public TextView mTxtSubmit;
    @BindView(R.id.txt_reset)
    public TextView mTxtReset;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The special text is drawn in the accent red and its handler is empty, so tapping the
        // title opens nothing here. A tap on mTxtAgreement also reaches onBindClick, which ignores
        // it.
        RichTextHelper.build(mTxtAgreement)
                .setCommonText("我已阅读并同意")
                .setSpecialText("《职业认证协议》", ContextCompat.getColor(this, R.color.color_DD5B59), false, widget -> {
                });
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("职业认证");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_authention_profession_layout;
    }

    @OnClick({R.id.iv_card_front, R.id.iv_card_back, R.id.txt_occupation, R.id.txt_year, R.id.txt_area, R.id.iv_upload_image, R.id.check_view, R.id.txt_agreement, R.id.txt_submit, R.id.txt_reset})
    public void onBindClick(View view) {
        // Only reset and submit act; the other eight bound ids fall through with no effect.
        switch (view.getId()) {
            case R.id.txt_reset:
                FastUtil.startActivity(mContext, AuthenticationFailActivity.class);
                break;
            case R.id.txt_submit:
                // This call passes only a context and class; if no extras arrive,
                // AuthenticatingActivity shows the enterprise title and fetches the status itself.
                FastUtil.startActivity(mContext, AuthenticatingActivity.class);
                break;
        }
    }
}

/*
 * Collects real-name verification data: name, ID number, and front and back ID photos, plus an
 * agreement checkbox. Tapping a card image records which side is chosen in uploadType and opens
 * the image picker. The first picked image is uploaded, and the returned URL is stored for that
 * side and shown. Submit checks the inputs in a fixed order and sends the name, the ID number and
 * both URLs to the server, then closes on success. Picker results come back through
 * onActivityResult, which must pass them to the helper for the picker callback to run.
 */
package com.selmevia.muse.mine.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.customtext.EditTextInputHelper;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.util.RegexUtils;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.common.widget.richText.RichTextHelper;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.UploadType;
import com.selmevia.muse.helper.ImagePickerHelper;
import com.selmevia.muse.mine.PrivacyWebActivity;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.retrofit.data.AgreementModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.retrofit.repository.CommonRepository;
import com.selmevia.muse.utils.BaiduBucKet;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;

public class PersonalCertificateActivity extends FastTitleActivity {
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_card)
    EditText edtCard;
    @BindView(R.id.iv_card_front)
    ImageView ivCardFront;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.check_view)
    CheckImageView checkView;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;

    private ImagePickerHelper mImagePickerHelper;
    private EditTextInputHelper mEditTextInputHelper;
    /*选择的是正面还是反面*/
    private UploadType uploadType;
    /**
     * Remote URLs from a finished upload, not local paths. They stay null until an upload
     * succeeds, and submit refuses while either is empty.
     */
    private String frontCard;
    private String backCard;

    private String getUserName() {
        return edtName.getText().toString();
    }

    private String getUserCard() {
        return edtCard.getText().toString();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEditTextInputHelper = new EditTextInputHelper(txtSubmit, true);
        mEditTextInputHelper.addViews(edtName, edtCard);
        // Only the "《实名认证》" span is clickable, and it fetches the agreement and opens it,
        // separately from the checkbox.
        RichTextHelper.build(txtAgreement)
                .setCommonText("勾选后，点击前往认证，即你同意")
                .setSpecialText("《实名认证》", ContextCompat.getColor(this, R.color.color_DD5B59), false, view ->
                        getAgreement()
                );
        mImagePickerHelper = new ImagePickerHelper(mContext);
    }

    private void chooseImage() {
        // Request code 1000 is both passed in and checked. A null or empty result is ignored, and
        // only the first picture is uploaded.
        mImagePickerHelper.selectPicture(1000, (requestCode, pictures) -> {
            if (pictures == null || pictures.size() == 0)
                return;
            if (requestCode == 1000) {
                uploadImage(pictures.get(0));
            }
        });
    }

    private void uploadImage(String url) {
        // The loading dialog is hidden in both callbacks, so a failed upload does not leave it on
        // screen.
        showLoadingDialog();
        BaiduBucKet.uploadFile(new File(url), new BaiduBucKet.UploadCallback() {
            @Override
            public void OnSuccess(String url) {
                hideLoadingDialog();
                // uploadType is read when the upload finishes. Any value other than the front
                // side, null included, fills the back slot; for example, tapping the back image
                // and uploading stores the URL in backCard.
                if (uploadType == UploadType.身份证正面) {
                    frontCard = url;
                    GlideManager.loadImg(url, ivCardFront);
                } else {
                    backCard = url;
                    GlideManager.loadImg(url, ivCardBack);
                }
            }

            @Override
            public void OnError() {
                hideLoadingDialog();
            }
        });
    }

    private void getAgreement() {
        CommonRepository.getInstance().getAgreement()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<AgreementModel>>() {
                    @Override
                    public void _onNext(BaseEntity<AgreementModel> entity) {
                        // If filterError rejects the response, nothing opens; otherwise the
                        // certification entry of the agreement is shown.
                        if (!ApiHelper.filterError(entity)) return;
                        AgreementModel data = entity.data;
                        PrivacyWebActivity.showPrivacyWebActivity(mContext, data.getCertification());
                    }
                });
    }


    @Override
    public void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setTitleMainText("个人实名认证");
    }

    @OnClick({R.id.iv_card_front, R.id.iv_card_back, R.id.check_view, R.id.txt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_card_front:
                uploadType = UploadType.身份证正面;
                chooseImage();
                break;
            case R.id.iv_card_back:
                uploadType = UploadType.身份证反面;
                chooseImage();
                break;
            case R.id.check_view:
                // Only the visual checked state changes here; uploadInfo reads it at submit time.
                checkView.toggle();
                break;
            case R.id.txt_submit:
                uploadInfo();
                break;
            default:
                break;
        }

    }

    private void uploadInfo() {
        // The checks run in this order: agreement, name, ID empty, ID format, front photo, back
        // photo. The first failure shows its toast and stops. With everything filled but no back
        // photo, only "请上传身份证反面" appears.
        if (!checkView.isChecked()) {
            showToast("请勾选实名认证协议");
            return;
        }
        if (TextUtils.isEmpty(getUserName())) {
            showToast("请输入用户姓名");
            return;
        }
        if (TextUtils.isEmpty(getUserCard())) {
            showToast("请输入身份证号码");
            return;
        }
        if (!RegexUtils.checkIdCard(getUserCard())) {
            showToast("身份证号码不正确");
            return;
        }

        if (TextUtils.isEmpty(frontCard)) {
            showToast("请上传身份证正面");
            return;
        }

        if (TextUtils.isEmpty(backCard)) {
            showToast("请上传身份证反面");
            return;
        }
        // The server gets the uploaded URLs, so both photos must have finished uploading before
        // submit can pass.
        MineRepository.getInstance().submitAuthInfo(getUserName(), getUserCard(), frontCard, backCard)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity entity) {
                        if (ApiHelper.filterError(entity)) {
                            // The screen closes only after the server accepts; on rejection the
                            // form stays open for another try.
                            showToast(entity.msg);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the helper deliver the pictures to the callback registered in
        // chooseImage.
        if (mImagePickerHelper != null)
            mImagePickerHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_authentication_personal;
    }
}

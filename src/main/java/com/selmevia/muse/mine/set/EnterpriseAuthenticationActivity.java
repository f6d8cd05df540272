/*
 * Collects and submits an enterprise verification form. It covers nickname, enterprise name,
 * industry, registered address, licence photo, description, credit code, legal person, founding
 * year, phone and website. A single SubmitEnterpriseAuthentication object gathers the payload: the
 * industry popup and the licence upload write to it directly, checkInput copies the typed fields
 * into it while validating, and submitInfo sends it. When launched with isEdit set, getInfo
 * prefills both the views and the payload from the server. The agreement link fetches the
 * agreement address and opens it in a web page.
 */
package com.selmevia.muse.mine.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lxj.xpopup.XPopup;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DateUtils;
import com.selmevia.common.util.RegexUtils;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.common.widget.richText.RichTextHelper;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallback2;
import com.selmevia.muse.helper.ImagePickerHelper;
import com.selmevia.muse.mine.PrivacyWebActivity;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.SubmitEnterpriseAuthentication;
import com.selmevia.muse.model.CompanyReqDetail;
import com.selmevia.muse.pop.SelectJobPop;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.retrofit.data.AgreementModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.retrofit.repository.CommonRepository;
import com.selmevia.muse.utils.BaiduBucKet;
import com.selmevia.muse.utils.pickerView.CitySelectPicker;
import com.selmevia.muse.widget.SimpleTextWatcherListener;
import com.selmevia.muse.widget.stepview.StepView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;

public class EnterpriseAuthenticationActivity extends FastTitleActivity {
    @BindView(R.id.check_view)
    CheckImageView checkView;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.edt_nick_name)
    EditText edtNickName;
    @BindView(R.id.edt_enterprise_name)
    EditText edtEnterpriseName;
    @BindView(R.id.edt_desc)
    EditText edtDesc;
    @BindView(R.id.tag_length_hint)
    TextView tag_length_hint;
    @BindView(R.id.txt_industry)
    TextView txtIndustry;
    @BindView(R.id.txt_domicile)
    TextView txtDomicile;
    @BindView(R.id.edt_enterprise_code)
    EditText edtEnterpriseCode;
    @BindView(R.id.edt_corp_name)
    EditText edtCorpName;
    @BindView(R.id.edt_corp_code)
    EditText edtCorpCode;
    @BindView(R.id.txt_create_year)
    TextView txtCreateYear;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_web)
    EditText edtWeb;
    @BindView(R.id.txt_reset)
    TextView txtReset;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.iv_upload_image)
    ImageView ivUploadImage;
    @BindView(R.id.top_stepView)
    StepView topStepView;


    /**
     * Each getter reads its view's text at the moment of the call, so checkInput always sees the
     * latest input.
     */
    private String getNickName() {
        return edtNickName.getText().toString();
    }

    private String getEnterpriseName() {
        return edtEnterpriseName.getText().toString();
    }

    private String getDesc() {
        return edtDesc.getText().toString();
    }

    private String getDomicile() {
        return txtDomicile.getText().toString();
    }

    private String getEnterpriseCode() {
        return edtEnterpriseCode.getText().toString();
    }

    private String getCorpName() {
        return edtCorpName.getText().toString();
    }

    private String getCorpCode() {
        return edtCorpCode.getText().toString();
    }

    private String getCreateYear() {
        return txtCreateYear.getText().toString();
    }

    private String getPhone() {
        return edtPhone.getText().toString();
    }

    private String getWeb() {
        return edtWeb.getText().toString();
    }

    /**
     * Validates in on-screen order and stops at the first failure with a toast; each field that
     * passes is copied into the payload as it goes. A failed check therefore leaves the earlier
     * fields already written.
     */
    private boolean checkInput() {
        if (!checkView.isChecked()) {
            showToast("请勾选实名认证协议");
            return false;
        }
        if (TextUtils.isEmpty(getNickName())) {
            showToast("请输入昵称");
            return false;
        }
        submitEnterpriseAuthentication.setNikeName(getNickName());
        if (TextUtils.isEmpty(getEnterpriseName())) {
            showToast("请输入企业名称");
            return false;
        }
        submitEnterpriseAuthentication.setName(getEnterpriseName());
        // The industry id has no text view to read from; it is only present if the industry popup
        // callback or getInfo has stored it.
        if (TextUtils.isEmpty(submitEnterpriseAuthentication.getIndustryId())) {
            showToast("请选择机构");
            return false;
        }
        submitEnterpriseAuthentication.setIndustryID(submitEnterpriseAuthentication.getIndustryId());
        if (TextUtils.isEmpty(getDomicile())) {
            showToast("请选择注册地");
            return false;
        }
        submitEnterpriseAuthentication.setAddress(getDomicile());
        // imageUrl is set by a successful upload in this screen or by getInfo's licence picture.
        if (TextUtils.isEmpty(imageUrl)) {
            showToast("请上传营业执照照片");
            return false;
        }
        if (TextUtils.isEmpty(getDesc())) {
            showToast("请输入认证描述");
            return false;
        }
        submitEnterpriseAuthentication.setInformation(getDesc());
        if (TextUtils.isEmpty(getEnterpriseCode())) {
            showToast("请输入统一社会信用代码");
            return false;
        }
        // Beyond being non-empty, the credit code must pass RegexUtils.isLicense18 before it is
        // copied.
        if (!RegexUtils.isLicense18(getEnterpriseCode())) {
            showToast("请输入正确的统一社会信用代码");
            return false;
        }
        submitEnterpriseAuthentication.setCode(getEnterpriseCode());
        if (TextUtils.isEmpty(getCorpName())) {
            showToast("请输入法人名称");
            return false;
        }
        submitEnterpriseAuthentication.setFrName(getCorpName());
        // The legal person's code is copied without any check, so it may be an empty string.
        submitEnterpriseAuthentication.setFrCode(getCorpCode());
        if (TextUtils.isEmpty(getCreateYear())) {
            showToast("请输入公司成立年份");
            return false;
        }
        submitEnterpriseAuthentication.setEstablishYear(getCreateYear());
        // The phone number is optional: when blank, setTel is not called; when filled, it must
        // pass either the mobile or the landline pattern.
        if (!TextUtils.isEmpty(getPhone())) {

            if (!(RegexUtils.checkMobile(getPhone()) || RegexUtils.checkPhone(getPhone()))) {
                showToast("请输入正确的电话号码");
                return false;
            }
            submitEnterpriseAuthentication.setTel(getPhone());
        }
        // The website is copied unchecked and may be empty.
        submitEnterpriseAuthentication.setWebsite(getWeb());

        return true;
    }

    private boolean isEdit = false;

    /**
     * Launches the form; passing isEdit as true makes initView prefill it through getInfo.
     */
    public static void showEnterpriseAuthenticationActivity(Context context, boolean isEdit) {
        Intent intent = new Intent(context, EnterpriseAuthenticationActivity.class);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Defaults to a blank form when the extra is absent.
            isEdit = getIntent().getBooleanExtra("isEdit", false);
        }
        // The payload must exist before getInfo's asynchronous response and any click handler
        // write into it.
        submitEnterpriseAuthentication = new SubmitEnterpriseAuthentication();
        if (isEdit) {
            getInfo();
        }
        // Created here so that chooseImage and onActivityResult always find a helper once the view
        // is set up.
        mImagePickerHelper = new ImagePickerHelper(mContext);
        RichTextHelper.build(txtAgreement).setCommonText("我已阅读和同意")
                .setSpecialText("《企业认证协议》", ContextCompat.getColor(this,
                        R.color.color_DD5B59), false, v -> {
                    getAgreement();
                });
        edtDesc.addTextChangedListener(new SimpleTextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The counter shows remaining characters, for example 35 typed gives "165/200"; it
                // does not stop input beyond 200.
                int maxLength = 200 - s.length();
                tag_length_hint.setText(maxLength + "/200");

            }
        });
    }

    private SubmitEnterpriseAuthentication submitEnterpriseAuthentication;

    /**
     * Fills each view and the matching payload field from the server's stored record. The industry
     * id and licence picture are copied only when non-empty, so blank values do not overwrite an
     * earlier choice. Setting imageUrl from the licence picture lets checkInput pass without a new
     * upload.
     */
    private void getInfo() {
        PublishRepository.getInstance().getuserqqauthinfo().subscribe(new FastLoadingObserver<BaseEntity<CompanyReqDetail>>() {
            @Override
            public void _onNext(BaseEntity<CompanyReqDetail> result) {
                if (ApiHelper.filterError(result)) {

                    edtNickName.setText(result.data.getNikeName());
                    submitEnterpriseAuthentication.setNikeName(result.data.getNikeName());
                    edtEnterpriseName.setText(result.data.getName());
                    submitEnterpriseAuthentication.setName(result.data.getName());
                    txtIndustry.setText(result.data.getIndustry());
                    if (!TextUtils.isEmpty(result.data.getIndustryId()))
                        submitEnterpriseAuthentication.setIndustryID(result.data.getIndustryId());
                    txtDomicile.setText(result.data.getAddress());
                    submitEnterpriseAuthentication.setAddress(result.data.getAddress());
                    edtDesc.setText(result.data.getInformation());
                    submitEnterpriseAuthentication.setInformation(result.data.getInformation());
                    if (!TextUtils.isEmpty(result.data.getLicensePic())) {
                        GlideManager.loadNewImg(result.data.getLicensePic(), ivUploadImage);
                        submitEnterpriseAuthentication.setLicensePic(result.data.getLicensePic());
                        imageUrl = result.data.getLicensePic();
                    }
                    edtEnterpriseCode.setText(result.data.getCode());
                    submitEnterpriseAuthentication.setCode(result.data.getCode());
                    edtCorpName.setText(result.data.getFrName());
                    submitEnterpriseAuthentication.setFrName(result.data.getFrName());
                    edtPhone.setText(result.data.getTel());
                    submitEnterpriseAuthentication.setTel(result.data.getTel());
                    edtWeb.setText(result.data.getWebsite());
                    submitEnterpriseAuthentication.setWebsite(result.data.getWebsite());
                    txtCreateYear.setText(result.data.getEstablishYear());
                    submitEnterpriseAuthentication.setEstablishYear(result.data.getEstablishYear());
                }
            }
        });
    }

    /**
     * bindUntilEvent(DESTROY) ends the request when the activity is destroyed; a rejected response
     * or missing data opens nothing.
     */
    private void getAgreement() {
        CommonRepository.getInstance().getAgreement().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<AgreementModel>>() {
                    @Override
                    public void _onNext(BaseEntity<AgreementModel> result) {
                        if (!ApiHelper.filterError(result) || result.data == null) return;
                        AgreementModel data = result.data;
                        PrivacyWebActivity.showPrivacyWebActivity(mContext, data.getEnterpriseCertification());
                    }
                });
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("企业认证");
    }

    @OnClick({R.id.txt_industry, R.id.txt_create_year, R.id.txt_domicile, R.id.iv_upload_image, R.id.check_view,
            2131363198, R.id.txt_reset, R.id.txt_submit})
    public void onClick(View view) {
        // Each listed view id with a case here starts one picker or action; submit runs only after
        // checkInput succeeds, since checkInput also fills the payload.
        switch (view.getId()) {
            case R.id.check_view:
                checkView.toggle();
                break;
            case R.id.iv_upload_image:
                chooseImage();
                break;
            case R.id.txt_industry:
                getAuthenticationList();
                break;
            case R.id.txt_create_year:
                selectDate();
                break;
            case R.id.txt_domicile:
                chooseCity();
                break;
            case R.id.txt_submit:
                if (checkInput()) submitInfo();
                break;
            case R.id.txt_reset:
                resetData();
                break;
        }
    }

    private ImagePickerHelper mImagePickerHelper;

    private void chooseImage() {
        // The request code 1000 given here is checked again in the callback; only the first
        // returned path is uploaded, and an empty or null selection does nothing.
        mImagePickerHelper.selectPicture(1000, (requestCode, pathList) -> {
            if (pathList == null || pathList.size() == 0) {
                return;
            }
            if (requestCode == 1000) {
                uploadImage(pathList.get(0));
            }
        });
    }

    /**
     * Holds the uploaded licence address; checkInput treats null or empty as no licence, and
     * resetData sets it to "".
     */
    private String imageUrl;

    private void uploadImage(String path) {
        // The loading dialog is shown before the upload and hidden in both callbacks; on error
        // imageUrl and the payload keep their previous values.
        showLoadingDialog();
        BaiduBucKet.uploadFile(new File(path), new BaiduBucKet.UploadCallback() {
            @Override
            public void OnSuccess(String url) {
                hideLoadingDialog();
                // On success both imageUrl and the payload's licence picture take the new address,
                // and the preview shows it.
                imageUrl = url;
                submitEnterpriseAuthentication.setLicensePic(url);
                GlideManager.loadNewImg(url, ivUploadImage);
            }

            @Override
            public void OnError() {
                hideLoadingDialog();
            }
        });
    }

    private void getAuthenticationList() {
        // The popup opens only when the industry list request succeeds; no loading dialog is shown
        // while it runs.
        MineRepository.getInstance().getCompanyList().subscribe(new FastObserver<BaseEntity<ArrayList<ConfigModel>>>() {

            @Override
            public void _onNext(BaseEntity<ArrayList<ConfigModel>> result) {
                if (ApiHelper.filterError(result))
                    showSelectJob(result.data);
            }
        });

    }

    /**
     * Kept as a field so the custom layout's buttons, which are created inside the builder
     * callback, can reach the picker that is built afterwards.
     */
    TimePickerView timePickerView;

    private void showSelectJob(ArrayList<ConfigModel> configModels) {
        SelectJobPop tagPop = new SelectJobPop(this, "职业", null, configModels,
                new ICallback2<ConfigModel, ConfigModel>() {
                    @Override
                    public void callback(ConfigModel job, ConfigModel q) {
                        // The numeric id is turned into a string by concatenation, for example 12
                        // becomes "12", and only the type name is shown on screen.
                        submitEnterpriseAuthentication.setIndustryID(job.getId() + "");
                        txtIndustry.setText(job.getTypeName());
                    }
                });
        new XPopup.Builder(this)
                .asCustom(tagPop)
                .show();
    }

    private void selectDate() {
        timePickerView = new TimePickerBuilder(mContext, (date, v) -> {
            // The chosen date is formatted by DateUtils.getTime and written only to the view;
            // checkInput later copies that text as the founding year.
            txtCreateYear.setText(DateUtils.getTime(date));
        }).setLayoutRes(R.layout.item_picker_time, v -> {
            final TextView tvFinish = v.findViewById(R.id.tv_finish);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvUnit = v.findViewById(R.id.tv_unit);
            tvUnit.setText("选择入行年份");
            tvFinish.setOnClickListener(v1 -> {
                timePickerView.dismiss();
                // returnData makes the pickerview library deliver the current wheel date to the
                // select listener above.
                timePickerView.returnData();
            });
            tvCancel.setOnClickListener(v12 -> {
                timePickerView.dismiss();
                timePickerView.returnData();
            });
        }).setLabel("年", "月", "日", "", "", "").build();
        timePickerView.show();
    }

    /**
     * Last selected province, city and district indices; they are passed back into the picker so
     * it reopens on the previous choice.
     */
    private int options1;
    private int options2;
    private int options3;

    private void chooseCity() {
        CitySelectPicker mCitySelectPicker = new CitySelectPicker();
        mCitySelectPicker.setListener((options1, options2, options3) -> {
            this.options1 = options1;
            this.options2 = options2;
            this.options3 = options3;
        });
        // txtDomicile is handed to the picker, and checkInput later reads the registered address
        // from that view's text.
        mCitySelectPicker.getInstance(this, "请选择公司注册地", txtDomicile, options1, options2, options3);
    }

    /**
     * Clears the views and imageUrl and unchecks the agreement; the payload object is not touched
     * here and keeps its values.
     */
    private void resetData() {
        edtNickName.setText("");
        edtEnterpriseName.setText("");
        edtDesc.setText("");
        edtEnterpriseCode.setText("");
        edtCorpName.setText("");
        edtCorpCode.setText("");
        edtPhone.setText("");
        edtWeb.setText("");
        imageUrl = "";
        edtDesc.setText("");
        txtCreateYear.setText("");
        txtDomicile.setText("");
        txtIndustry.setText("");
        // Puts the add-picture placeholder back in place of the licence preview.
        ivUploadImage.setImageResource(R.mipmap.add_b);
        checkView.setChecked(false);

    }

    /**
     * Sends the payload built by checkInput and closes the screen only when ApiHelper.filterError
     * accepts the response.
     */
    public void submitInfo() {
        MineRepository.getInstance().addUserAuthInfo(submitEnterpriseAuthentication)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity result) {
                        if (ApiHelper.filterError(result)) {
                            showToast("提交成功");
                            finish();
                        }
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_authentication_enterprise;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the picker helper, which then calls the chooseImage callback;
        // the null check covers a result arriving before initView has created the helper.
        if (mImagePickerHelper != null)
            mImagePickerHelper.onActivityResult(requestCode, resultCode, data);
    }
}

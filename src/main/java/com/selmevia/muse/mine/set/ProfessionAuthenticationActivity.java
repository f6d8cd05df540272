/*
 * Collects a model or professional certification form (name, ID card or passport number and
 * photos, profession, joining year, area, description and evidence pictures) and sends it through
 * MineRepository.professionSubmit. The launch intent supplies an IdentityType and, optionally, a
 * CertificationModel whose values prefill the views and the shared SubmitJobAuthentication
 * request. A single card or passport image is uploaded with BaiduBucKet as soon as it is picked,
 * and the returned URL goes into a field and the request. Evidence pictures wait in paths as local
 * paths until submit. On submit, checkInput validates the form and copies it into the request,
 * then uploadImages uploads the evidence and calls submitInfo once every URL is known.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.selmevia.common.util.DimensUtils;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.common.widget.richText.RichTextHelper;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallback2;
import com.selmevia.muse.enums.IdentityType;
import com.selmevia.muse.enums.UploadType;
import com.selmevia.muse.helper.ImagePickerHelper;
import com.selmevia.muse.mine.PrivacyWebActivity;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.mine.data.model.SubmitJobAuthentication;
import com.selmevia.muse.pop.SelectJobPop;
import com.selmevia.muse.publish.AuthenticatingActivity;
import com.selmevia.muse.publish.adapter.UploadImageAdapter;
import com.selmevia.muse.publish.adapter.onAddPicClickListener;
import com.selmevia.muse.publish.model.CertificationModel;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.retrofit.data.AgreementModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.retrofit.repository.CommonRepository;
import com.selmevia.muse.utils.BaiduBucKet;
import com.selmevia.muse.utils.pickerView.CitySelectPicker;
import com.selmevia.muse.widget.HintTextView;
import com.selmevia.muse.widget.SimpleTextWatcherListener;
import com.selmevia.muse.widget.stepview.StepView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yalantis.ucrop.decoration.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements onAddPicClickListener so that the add tile in the evidence grid calls onAddPicClick.
 */
public class ProfessionAuthenticationActivity extends FastTitleActivity implements onAddPicClickListener {

    @BindView(R.id.check_view)
    CheckImageView checkView;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.iv_card_front)
    ImageView ivCardFront;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_card)
    EditText edtCard;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.edt_desc)
    EditText edtDesc;
    @BindView(R.id.txt_reset)
    TextView txtReset;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txt_occupation)
    TextView txtOccupation;
    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;

    @BindView(R.id.tv_card_title)
    HintTextView mtv_card_title;
    @BindView(R.id.tv_base_line)
    TextView mBaseLine;
    @BindView(R.id.txt_hint)
    TextView mTxtHint;
    @BindView(R.id.tv_title_renz)
    TextView tv_title_renz;
    // 选择地区
    private int options1;
    /**
     * options1, options2 and options3 hold the city picker's last selected indices and start at 0.
     * chooseCity passes them back so the picker reopens on the previous choice.
     */
    private int options2;
    private int options3;
    private ImagePickerHelper mImagePickerHelper;
    @BindView(R.id.top_stepView)
    StepView topStepView;

    @BindView(R.id.ll_card_parent)
    LinearLayout ll_card_parent;
    @BindView(R.id.ll_upload_card_layout)
    LinearLayout mll_upload_card_layout;
    @BindView(R.id.tv_upload_card_title)
    HintTextView tv_upload_card_title;
    @BindView(R.id.iv_upload_image_passport)
    ImageView miv_upload_image_passport;


    /**
     * Holds the uploaded or prefilled URL of the ID card front. Passport uploads also write here,
     * so for passport users it holds the passport photo. resetData sets it to an empty string.
     */
    private String frontCard;
    private String backCard;
    /**
     * Read from the intent in initView; it chooses labels, the agreement, the passport layout and
     * the validation path.
     */
    private IdentityType identityType;
    private UploadType uploadType;
    private String agreement;
    /**
     * Built in initView and filled step by step by prefill, single uploads, the profession popup,
     * checkInput and uploadImages before submitInfo sends it.
     */
    private SubmitJobAuthentication submitJobAuthentication;
    private CertificationModel certificationModel;

    /**
     * Opens an empty form; certificationModel stays null, so initView starts with an empty
     * evidence list.
     */
    public static void showProfessionAuthentication(Context context, IdentityType identityType){
        Intent intent = new Intent(context, ProfessionAuthenticationActivity.class);
        intent.putExtra("identityType", identityType);
        context.startActivity(intent);
    }

    /**
     * Opens the form prefilled from certificationModel; both extras travel as Serializable.
     */
    public static void showProfessionAuthentication(Context context, IdentityType identityType,CertificationModel certificationModel){
        Intent intent = new Intent(context, ProfessionAuthenticationActivity.class);
        intent.putExtra("identityType", identityType);
        intent.putExtra("certificationModel",certificationModel);
        context.startActivity(intent);
    }

    private String getUserName() {
        return edtName.getText().toString();
    }

    private String getOccupation() {
        return txtOccupation.getText().toString();
    }

    private String getUserCard() {
        return edtCard.getText().toString();
    }


    private String getDesc() {
        return edtDesc.getText().toString();
    }


    private String getArea() {
        return txtArea.getText().toString();
    }

    private String getYear() {
        return txtYear.getText().toString();
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_authention_profession_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // When the first launcher is used, certificationModel is null here and the empty-form
        // branch below runs.
        identityType = (IdentityType) getIntent().getSerializableExtra("identityType");

        certificationModel= (CertificationModel) getIntent().getSerializableExtra("certificationModel");

        submitJobAuthentication = new SubmitJobAuthentication();
        mImagePickerHelper = new ImagePickerHelper(mContext);
        // Four-column grid with 10dp spacing converted to pixels; the false flag leaves no spacing
        // on the outer edges.
        imageList.setLayoutManager(new GridLayoutManager(mContext,4));
        imageList.addItemDecoration(new GridSpacingItemDecoration(4, DimensUtils.dip2px(mContext, 10), false));

        // Both branches create the adapter with a limit of 9 pictures and the add icon. The
        // prefill branch uses the evidence list returned by the model as paths.
        if(certificationModel!=null){
            initCertificationInfo(certificationModel);
        }else {
            paths = new ArrayList<>();
            imageAdapter = new UploadImageAdapter(this, 9, paths, R.mipmap.add_c);
            imageAdapter.setonAddPicClickListener(this);
            imageList.setAdapter(imageAdapter);
        }


        // Nationality and type code come from the enum itself, so every submission carries them
        // whatever the user enters.
        submitJobAuthentication.setNationality(identityType.getNationality());
        submitJobAuthentication.setType(identityType.getCode());

        // Only 模特认证 changes the heading text; any other type gets the professional agreement name.
        if (identityType == IdentityType.模特认证) {
            agreement = "《模特认证协议》";
            tv_title_renz.setText("模特认证");
        } else {
            agreement = "《职业认证协议》";
        }

        // Renders the agreement name as a coloured clickable span; a tap fetches the agreement
        // URLs through getAgreement.
        RichTextHelper.build(txtAgreement)
                .setCommonText("我已阅读和同意")
                .setSpecialText(agreement, ContextCompat.getColor(this, R.color.color_DD5B59), false, view -> {
                    getAgreement();
                });

        edtDesc.addTextChangedListener(new SimpleTextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of 40 characters remain; for example, 12 typed characters give
                // "28/40".
                String hintText = String.format("%s/40", 40 - edtDesc.getText().length());
                mTxtHint.setText(hintText);
            }
        });
        // 国籍为1时以护照代替身份证
        if (identityType.getNationality()==1) {
            // Nationality 1 hides the ID card upload row and relabels the number field for a
            // passport. Any other value hides the whole number block instead.
            mll_upload_card_layout.setVisibility(View.GONE);
            tv_upload_card_title.setText("上传护照");
            mBaseLine.setVisibility(View.GONE);
            mtv_card_title.setText("护照号");
            edtCard.setHint("请输入您的护照号");
            miv_upload_image_passport.setVisibility(View.VISIBLE);
        } else {
            ll_card_parent.setVisibility(View.GONE);
        }
    }

    /**
     * Copies a previous submission into the views and fields so the form can pass checkInput
     * without new uploads. The front and back URLs reach the request only when checkInput copies
     * them. The record id is stored so the request refers to that record. Math.toIntExact throws
     * ArithmeticException if the profession id does not fit in an int.
     */
    private void initCertificationInfo(CertificationModel certificationModel) {

        edtName.setText(certificationModel.getRealName());
        edtCard.setText(certificationModel.getIDCard());
        txtOccupation.setText(certificationModel.getProfessionName());
        txtYear.setText(certificationModel.getJoinDate());
        txtArea.setText(certificationModel.getAddress());
        edtDesc.setText(certificationModel.getIntroduction());
        GlideManager.loadImg(certificationModel.getIDCardFront(),ivCardFront);
        frontCard=certificationModel.getIDCardFront();
        backCard=certificationModel.getIDCardBack();

        paths = certificationModel.getEvidence();
        GlideManager.loadImg(certificationModel.getIDCardFront(),ivCardFront);
        GlideManager.loadImg(certificationModel.getIDCardBack(),ivCardBack);

        imageAdapter = new UploadImageAdapter(this, 9, paths, R.mipmap.add_c);
        imageAdapter.setonAddPicClickListener(this);
        imageList.setAdapter(imageAdapter);
        submitJobAuthentication.setId(certificationModel.getId());
        submitJobAuthentication.setProfessionID(Math.toIntExact(certificationModel.getProfessionId()));

    }

    /**
     * Requests the agreement URLs on each tap. The page opens only when filterError accepts the
     * response, and the model or professional URL is chosen by identity type.
     */
    private void getAgreement() {
        CommonRepository.getInstance().getAgreement()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<AgreementModel>>() {
                    @Override
                    public void _onNext(BaseEntity<AgreementModel> entity) {
                        if (!ApiHelper.filterError(entity)) return;
                        AgreementModel agreementModel = entity.data;
                        if (identityType == IdentityType.模特认证) {
                            PrivacyWebActivity.showPrivacyWebActivity(mContext, agreementModel.getModelCertification());
                        }else  {
                            PrivacyWebActivity.showPrivacyWebActivity(mContext, agreementModel.getProfessionalCertification());
                        }

                    }
                });
    }

    /**
     * The uploadType set in onClick before chooseImage decides which field, request property and
     * image view get the returned URL. On error only the dialog is hidden, and earlier values
     * stay.
     */
    private void uploadImage(String path) {
        showLoadingDialog();
        BaiduBucKet.uploadFile(new File(path), new BaiduBucKet.UploadCallback() {
            @Override
            public void OnSuccess(String Url) {
                hideLoadingDialog();
                if (uploadType == UploadType.身份证正面) {
                    frontCard = Url;
                    GlideManager.loadNewImg(Url, ivCardFront);
                    submitJobAuthentication.setIDCardFront(frontCard);
                } else if (uploadType == UploadType.身份证反面) {
                    backCard = Url;
                    submitJobAuthentication.setIDCardBack(backCard);
                    GlideManager.loadNewImg(Url, ivCardBack);
                }else if(uploadType == UploadType.护照){
                    frontCard = Url;
                    submitJobAuthentication.setIDCardFront(frontCard);
                    GlideManager.loadNewImg(Url, miv_upload_image_passport);
                }
            }

            @Override
            public void OnError() {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // Same condition as initView: only 模特认证 gets the model title.
        titleBar.setTitleMainText(identityType == IdentityType.模特认证 ? "模特认证" : "职业认证");
    }

    /**
     * Picks one image under request code 1000 and uploads only the first result; an empty or null
     * selection does nothing.
     */
    private void chooseImage() {
        mImagePickerHelper.selectPicture(1000, (requestCode, result) -> {
            if (null == result || result.size() == 0) return;
            if (requestCode == 1000) {
                uploadImage(result.get(0));
            }
        });
    }

    /**
     * Local picture paths are uploaded one by one, while entries already starting with "http" are
     * kept as they are. Each URL is stored at its own position in temp, so temp keeps the order
     * of paths, and the form is submitted only once every position is filled. If any upload fails,
     * the user is told once, a position stays empty and submitInfo is not called. An empty list
     * stops here with a toast.
     */
    private void uploadImages() {
        if (paths.size() == 0) {
            showToast("请选择证明材料");
            return;
        }
        showLoadingDialog();
        // temp is filled with nulls first so that set(index) works in any completion order, and
        // contains(null) tells when all are done.
        ArrayList<String> temp = new ArrayList<>();
        // A one-element array lets the anonymous callbacks change the flag, so only the first
        // failure hides the dialog and shows the toast.
        final boolean[] failed = {false};
        for (int i = 0; i < paths.size(); i++) {
            temp.add(null);
        }
        for (int i = 0; i < paths.size(); i++) {
            final int index = i;
            if (paths.get(i).startsWith("http")) {
                temp.set(index, paths.get(i));
                if (!temp.contains(null)) {
                    hideLoadingDialog();
                    submitJobAuthentication.setEvidence(temp);
                    submitInfo();
                }
            } else {
                BaiduBucKet.uploadFile(new File(paths.get(i)), new BaiduBucKet.UploadCallback() {
                    @Override
                    public void OnSuccess(String Url) {
                        temp.set(index, Url);
                        if (!temp.contains(null)) {
                            hideLoadingDialog();
                            submitJobAuthentication.setEvidence(temp);
                            submitInfo();
                        }
                    }

                    @Override
                    public void OnError() {
                        if (!failed[0]) {
                            failed[0] = true;
                            hideLoadingDialog();
                            showToast("图片上传失败，请重试");
                        }
                    }
                });
            }
        }
    }

    /**
     * Checks fields in a fixed order, stops at the first missing one with a toast and returns
     * false. Values that pass are written into the request as it goes, so a failed check can leave
     * earlier properties updated.
     */
    private boolean checkInput() {
        if (!checkView.isChecked()) {
            if (identityType == IdentityType.模特认证) {
                showToast("请勾选模特认证协议");
            }else if (identityType==IdentityType.职业认证){
                showToast("请勾选职业认证协议");
            }
            return false;
        }
        if (TextUtils.isEmpty(getUserName())) {
            showToast("请输入姓名");
            return false;
        } else {
            submitJobAuthentication.setRealName(getUserName());
        }

        // Any nationality other than 0 must give a number and a front (passport) photo. For 0,
        // neither is copied or required here.
        if (identityType.getNationality()!=0){
            submitJobAuthentication.setIDCard(getUserCard());
            if (TextUtils.isEmpty(getUserCard())) {
                showToast("请输入您的护照号");
                return false;
            }
            submitJobAuthentication.setIDCardFront(frontCard);
            if (TextUtils.isEmpty(frontCard)) {
                showToast("请上传护照照片");
                return false;
            }
        }

        // The back image is copied whether or not one was uploaded; it is never checked.
        submitJobAuthentication.setIDCardBack(backCard);

        // A profession id of 0 means none is chosen. It becomes non-zero through the profession
        // popup or prefill, and resetData puts it back to 0.
        if (submitJobAuthentication.getProfessionId()==0) {
            showToast("请选择职业");
            return false;
        } else {
            submitJobAuthentication.setProfessionID(submitJobAuthentication.getProfessionId());
        }

        if (TextUtils.isEmpty(getYear())) {
            showToast("请选择入职年份");
            return false;
        } else {
            submitJobAuthentication.setJoinDate(getYear());
        }

        // The area is optional and is copied even when empty.
        submitJobAuthentication.setAddress(getArea());

        if (TextUtils.isEmpty(getDesc())) {
            showToast("请输入描述");
            return false;
        } else {
            submitJobAuthentication.setIntroduction(getDesc());
        }

        return true;
    }

    @OnClick({R.id.iv_card_front, R.id.iv_card_back, R.id.check_view, R.id.txt_area, R.id.txt_occupation, R.id.txt_year, R.id.txt_reset, R.id.txt_submit,R.id.iv_upload_image_passport,R.id.tv_upload_card_title})
    public void onClick(View view) {

        // For the image views, uploadType is set before picking because the upload callback reads
        // it to route the URL.
        switch (view.getId()) {
            case R.id.iv_card_front:
                uploadType = UploadType.身份证正面;
                chooseImage();
                break;
            case R.id.iv_card_back:
                uploadType = UploadType.身份证反面;
                chooseImage();
                break;
            case R.id.txt_area:
                chooseCity();
                break;
            case R.id.txt_occupation:
                professionList();
                break;
            case R.id.txt_year:
                selectDate();
                break;
            case R.id.txt_reset:
                resetData();
                break;
            case R.id.txt_submit:
                // Evidence is uploaded, and the form submitted, only after every check passes.
                if (checkInput()) {
                    uploadImages();
                }
                break;
            case R.id.check_view:
                checkView.toggle();
                break;
            case R.id.iv_upload_image_passport:
                uploadType = UploadType.护照;
                chooseImage();
                break;
            default:
                break;
        }
    }

    /**
     * 职业列表
     */
    private void professionList() {
        // Fetches the profession list on each tap with argument 0; the popup opens only on a
        // successful response.
        MineRepository.getInstance().getAuthenticationList(0).subscribe(new FastObserver<BaseEntity<ArrayList<ConfigModel>>>() {
            @Override
            public void _onNext(BaseEntity<ArrayList<ConfigModel>> entity) {
                if (entity.isSuccess()) {

                    showSelectJob(entity.data);
                }
            }
        });
    }

    /**
     * The chosen item's id and name go into the request and its name into the label. That non-zero
     * id is what checkInput later accepts.
     */
    private void showSelectJob(ArrayList<ConfigModel> list) {
        SelectJobPop selectJobPop = new SelectJobPop(this, "职业", null, list, new ICallback2<ConfigModel, ConfigModel>() {
            @Override
            public void callback(ConfigModel professionModel, ConfigModel o) {
                submitJobAuthentication.setProfessionID(professionModel.getId());
                submitJobAuthentication.setProfessionName(professionModel.getTypeName());
                txtOccupation.setText(professionModel.getTypeName());
            }
        });
        new XPopup.Builder(this).asCustom(selectJobPop).show();
    }

    TimePickerView timePickerView;

    /**
     * Both the finish and the cancel buttons dismiss and then call returnData, so either one sets
     * txtYear through DateUtils.getTime. Only year, month and day are labelled.
     */
    private void selectDate() {
        timePickerView = new TimePickerBuilder(mContext, (date, v) -> {
            txtYear.setText(DateUtils.getTime(date));
        }).setLayoutRes(R.layout.item_picker_time, v -> {
            TextView tvFinish = v.findViewById(R.id.tv_finish);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvUnit = v.findViewById(R.id.tv_unit);
            tvUnit.setText("选择入行年份");
            tvFinish.setOnClickListener(v1 -> {
                timePickerView.dismiss();
                timePickerView.returnData();
            });
            tvCancel.setOnClickListener(v1 -> {
                timePickerView.dismiss();
                timePickerView.returnData();
            });
        }).setLabel("年", "月", "日", "", "", "").build();
        timePickerView.show();
    }

    /**
     * 选择城市
     */
    private void chooseCity() {
        // txtArea is handed to the picker together with the stored indices. The listener keeps the
        // new indices for the next opening.
        CitySelectPicker citySelectPicker = new CitySelectPicker();
        citySelectPicker.setListener((option1, option2, option3) -> {
            options1 = option1;
            options2 = option2;
            options3 = option3;
        });
        citySelectPicker.getInstance(this, "选择城市", txtArea, options1, options2, options3);
    }

    /**
     * Clears the inputs and restores the placeholder images. The profession id goes back to 0 so
     * checkInput asks for it again. Clearing paths in place and notifying updates the grid,
     * because the adapter was built on that list.
     */
    private void resetData() {
        edtName.setText("");
        edtCard.setText("");
        backCard="";
        frontCard="";
        submitJobAuthentication.setProfessionID(0);
        txtOccupation.setText("");
        txtYear.setText("");
        txtArea.setText("");
        edtDesc.setText("");
        paths.clear();
        ivCardFront.setImageResource(R.mipmap.add_sfza);
        ivCardBack.setImageResource(R.mipmap.add_sfzb);
        miv_upload_image_passport.setImageResource(R.mipmap.add_a);
        imageAdapter.notifyDataSetChanged();
        checkView.setChecked(false);
    }

    /**
     * Holds local file paths or http URLs for the evidence pictures and is the same list the
     * adapter shows; the add flow keeps it at no more than 9.
     */
    private UploadImageAdapter imageAdapter;
    private ArrayList<String> paths;

    /**
     * Sends the filled request, bound to the activity until destroy. On success it shows a toast,
     * opens AuthenticatingActivity for the same identity type and closes this screen.
     */
    public void submitInfo() {
        MineRepository.getInstance().professionSubmit(submitJobAuthentication).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastLoadingObserver<BaseEntity>() {
            @Override
            public void _onNext(BaseEntity entity) {
                if (ApiHelper.filterError(entity)) {
                    showToast("提交成功");
                    AuthenticatingActivity.showPcActivity(mContext,identityType);
                    finish();
                }
            }
        });
    }


    /**
     * Forwards results to the image picker helper so that its selection callbacks fire.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mImagePickerHelper != null) {
            mImagePickerHelper.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onAddPicClick() {
        // 选择图片
        mImagePickerHelper.selectPicture(1000, 9 - paths.size(), new ImagePickerHelper.OnImageSelect() {
            @Override
            public void onImageSelect(int requestCode, List<String> result) {
                if (null == result || result.size() == 0) return;
                if (requestCode == 1000) {
                    paths.addAll(result);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}

/*
 * Runs a profile form screen where each profile value lives as the text of a label and is changed
 * through pickers, popups or a separate edit screen whose result returns through onActivityResult.
 * The launch mode read from the intent decides the flow: in 编辑 mode the current profile is fetched
 * and shown and the bottom bar is visible, otherwise the detail section is hidden. On submit,
 * required labels are checked, a user object is built from the stored profile plus the labels, and
 * it is sent as an update or an insert. Once the server accepts it, an IM login must succeed
 * before the tourist flag is cleared and the screen either opens the main screen or posts an
 * update event and closes. The avatar URL travels in the head image view's tag, set from the
 * fetched profile or from a head-update event.
 */
package com.selmevia.muse.user.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.permissions.RxPermissions;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DateUtils;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.validation.Rule;
import com.selmevia.common.validation.ValidationError;
import com.selmevia.common.validation.ValidationListener;
import com.selmevia.common.validation.Validator;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.enums.ClickItemType;
import com.selmevia.muse.enums.EditType;
import com.selmevia.muse.enums.IntentType;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.event.UpdateUserHeadEvent;
import com.selmevia.muse.event.UpdateUserInfoEvent;
import com.selmevia.muse.helper.IMHelper;
import com.selmevia.muse.helper.ImagePickerHelper;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.pop.SelectJobPop;
import com.selmevia.muse.pop.SelectPhotoPop;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.selmevia.muse.utils.pickerView.CitySelectPicker;
import com.selmevia.muse.utils.pickerView.SingleOptionsPicker;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑个人资料
 */
public class UserInfoActivity extends FastTitleActivity {

    /**
     * Holds the avatar URL in its view tag as well as showing the image; buildUser reads that tag
     * as the avatar to save.
     */
    @BindView(R.id.iv_head)
    CircleImageView ivUserHead;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.txt_sex)
    TextView mTxtSex;
    @BindView(R.id.txt_birthday)
    TextView mTxtBirthday;
    @BindView(R.id.txt_address)
    TextView mTxtAddress;
    @BindView(R.id.txt_year)
    TextView mTxtYear;
    @BindView(R.id.txt_job)
    TextView mTxtJob;
    @BindView(R.id.txt_desc)
    public TextView mTxtDesc;
    @BindView(R.id.txt_phone)
    public TextView mTxtPhone;
    @BindView(R.id.txt_wechat)
    public TextView mTxtWechat;
    @BindView(R.id.txt_school)
    public TextView mTxtSchool;
    @BindView(R.id.txt_media)
    public TextView mTxtMedia;
    @BindView(R.id.txt_artist)
    public TextView mTxtArtist;
    @BindView(R.id.txt_brand)
    public TextView mTxtBrand;
    @BindView(R.id.iv_desc)
    public ImageView mIvDesc;
    @BindView(R.id.submit)
    public TextView mSubmit;
    @BindView(R.id.layout_head)
    RelativeLayout mLayoutHead;
    /**
     * Hidden by initView whenever the screen is not in 编辑 mode.
     */
    @BindView(R.id.layout_detail)
    public LinearLayout mLayoutDetail;
    @BindView(R.id.layout_desc)
    public LinearLayout mLayoutDesc;
    @BindView(R.id.layout_phone)
    public LinearLayout mLayoutPhone;
    @BindView(R.id.layout_wechat)
    public LinearLayout mLayoutWechat;
    @BindView(R.id.layout_school)
    public LinearLayout mLayoutSchool;
    @BindView(R.id.layout_media)
    public LinearLayout mLayoutMedia;
    @BindView(R.id.layout_artist)
    public LinearLayout mLayoutArtist;
    @BindView(R.id.layout_brand)
    public LinearLayout mLayoutBrand;
    /**
     * Made visible by initView only in 编辑 mode.
     */
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    /**
     * Kept in a field because the custom layout's button listeners dismiss it and return its data;
     * it is assigned by build() before any of those clicks can happen.
     */
    TimePickerView timePickerView;
    /**
     * Indices last chosen in the city picker, handed back to the picker on its next open; they
     * start at 0.
     */
    private int options1;
    private int options2;
    private int options3;

    /**
     * Each getter returns the current label text, which is the form's only copy of that value; an
     * empty label gives an empty string.
     */
    private String getName() {
        return mTxtName.getText().toString();
    }

    private String getAddress() {
        return mTxtAddress.getText().toString();
    }

    private String getYear() {
        return mTxtYear.getText().toString();
    }

    private String getBirthday() {
        return mTxtBirthday.getText().toString();
    }

    private String getDesc() {
        return mTxtDesc.getText().toString();
    }

    private String getPhone() {
        return mTxtPhone.getText().toString();
    }

    private String getWechat() {
        return mTxtWechat.getText().toString();
    }

    private String getMedia() {
        return mTxtMedia.getText().toString();
    }

    private String getArtist() {
        return mTxtArtist.getText().toString();
    }

    private String getBrand() {
        return mTxtBrand.getText().toString();
    }

    private String getSchool() {
        return mTxtSchool.getText().toString();
    }

    /**
     * Created in initView; its rules are added in updateUserInfo when submit is pressed.
     */
    private Validator validator;


    /**
     * Runs the gallery pick; onActivityResult passes it any request code that matches no EditType
     * code.
     */
    private ImagePickerHelper mImagePickerHelper;
    /**
     * Chooses between the edit flow and the first-time flow; read from the launch intent in
     * beforeInitView, so it is set before initView checks it.
     */
    private IntentType intentType;
    /**
     * Industry and occupation lists for the job popup; each stays null until its request in
     * getAuthenticationList succeeds, and choosePost treats a null list as the signal to fetch.
     */
    private ArrayList<ConfigModel> institutionList;
    private ArrayList<ConfigModel> postList;
    /**
     * Model whose id is saved as the authentication id; only the job popup's callback sets it, so
     * while it is null buildUser leaves the stored authentication fields as they were.
     */
    private ConfigModel mConfigModel = null;

    /**
     * The extra key must match the one read in beforeInitView; the enum is passed as a
     * Serializable.
     */
    public static void showUserInfoActivity(Context context, IntentType intentType) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("intentType", intentType);
        context.startActivity(intent);
    }

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        intentType = (IntentType) getIntent().getSerializableExtra("intentType");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mImagePickerHelper = new ImagePickerHelper(mContext);
        // Tapping the head area first asks for camera permission and only opens the photo chooser
        // once it is granted.
        mLayoutHead.setOnClickListener(v -> requestPermissions());
        if (intentType == IntentType.编辑) {
            mLayoutBottom.setVisibility(View.VISIBLE);
            getUserInfo();
        } else {
            mLayoutDetail.setVisibility(View.GONE);
        }
        validator = new Validator();
    }

    /**
     * 设置标题栏
     *
     * @param titleBar 标题栏控件
     */
    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("编辑资料");
    }

    /**
     * Layout布局
     *
     * @return 布局ID
     */
    @Override
    public int getContentLayout() {
        return R.layout.activty_user_info;
    }

    private void selectDate() {
        // The picked date is formatted by DateUtils.getTime and shown as the birthday; a new
        // picker is built on every open.
        timePickerView = new TimePickerBuilder(this, (date, v) -> {
            mTxtBirthday.setText(DateUtils.getTime(date));
        }).setLayoutRes(R.layout.item_picker_time, v -> {
            final TextView tvSubmit = v.findViewById(R.id.tv_finish);
            final TextView tvCancel = v.findViewById(R.id.tv_cancel);
            final TextView tvTitle = v.findViewById(R.id.tv_unit);
            tvTitle.setText("选择生日");
            // Confirm dismisses and then calls returnData, which delivers the chosen date to the
            // select callback above; cancel only dismisses, so the label stays unchanged.
            tvSubmit.setOnClickListener(view -> {
                timePickerView.dismiss();
                timePickerView.returnData();
            });
            tvCancel.setOnClickListener(view -> {
                timePickerView.dismiss();
            });
        }).setLabel("年", "月", "日", "", "", "").build();
        timePickerView.show();
    }

    private void chooseImage() {
        // Both branches end by opening PreviewHeadActivity with the first picked path; an empty or
        // null result returns without doing anything.
        SelectPhotoPop selectPhotoPop = new SelectPhotoPop(this, type -> {
            if (type == ClickItemType.拍摄) {
                PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result == null || result.size() == 0) return;
                        LocalMedia localMedia = result.get(0);
                        PreviewHeadActivity.showPreviewHeadActivity(mContext, localMedia.getPath());
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            } else if (type == ClickItemType.选择相册) {
                // Request code 1000 is both passed in and checked in the callback, so a result
                // reported with another code is ignored here.
                mImagePickerHelper.selectPicture(1000, (requestCode, images) -> {
                    if (images == null || images.size() == 0) {
                        return;
                    }
                    if (requestCode == 1000) {
                        PreviewHeadActivity.showPreviewHeadActivity(mContext, images.get(0));
                    }
                });
            }
        });
        new XPopup.Builder(this).asCustom(selectPhotoPop).show();
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // Only the camera permission is requested, and the chooser opens only when it is granted;
        // both kinds of denial leave the screen as it was.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach(
                        "android.permission.CAMERA")
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
                        chooseImage();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                    }
                });
    }


    /**
     * 选择性别
     */
    private void chooseSex() {
        // The picker writes the chosen option into mTxtSex; buildUser later maps "男" to 1 and
        // anything else to 2.
        String sexs[] = {"男", "女"};
        SingleOptionsPicker.openOptionsPicker(this, "选择性别", sexs, mTxtSex);
    }

    private void choosePost() {
        // Lists are fetched lazily: the first tap loads them and getAuthenticationList opens the
        // popup itself once both arrive, so this tap must not open it as well.
        if (institutionList == null || postList == null) {
            getAuthenticationList();
            return;
        }
        showSelectJob();
    }

    /**
     * 选择认证信息
     */
    private void showSelectJob() {
        // The popup gets the current label as its starting text. Its callback receives the picked
        // industry as firstInfo and the picked occupation as secondInfo, either of which may be
        // null, and rewrites the label in the form industry/occupation.
        SelectJobPop mSelectJobPop = new SelectJobPop(this, mTxtJob.getText().toString(), institutionList, postList, (firstInfo, secondInfo) -> {
            if (!mTxtJob.getText().toString().isEmpty()) {
                String[] split = null;
                // Only a label holding a slash is split; split[0] is then the industry part and
                // split[1] the occupation part.
                if (mTxtJob.getText().toString().contains("/")) {
                    split = mTxtJob.getText().toString().split("/");
                }
                // Only an occupation was picked, so the industry is recovered from the label: with
                // "A/B" and pick C the label becomes "A/C". A plain industry label "A" becomes
                // "A/C", and any other plain label is replaced by C, which is then saved.
                if (firstInfo == null) {
                    // The industry name is the part before the slash, or the whole label; the
                    // matching industry model becomes mConfigModel, and if none matches the
                    // previous model is kept.
                    String firstJobName = split != null ? split[0] : mTxtJob.getText().toString();
                    for (ConfigModel configModel : institutionList) {
                        if (configModel.getTypeName().equals(firstJobName)) {
                            mConfigModel = configModel;
                            break;
                        }
                    }
                    // Checks whether the whole label is an industry name on its own rather than a
                    // combined label or other text.
                    boolean isIndustry = false;
                    for (ConfigModel configModel : institutionList) {
                        if (configModel.getTypeName().equals(mTxtJob.getText().toString())) {
                            isIndustry = true;
                            break;
                        }
                    }
                    if ((isIndustry || split != null) && !TextUtils.isEmpty(mTxtJob.getText().toString())) {
                        mTxtJob.setText(split == null ? mTxtJob.getText().toString() + "/" + secondInfo.getTypeName() : firstJobName + "/" + secondInfo.getTypeName());
                    } else {
                        mConfigModel = secondInfo;
                        mTxtJob.setText(secondInfo.getTypeName());
                    }
                } else {
                    // An industry was picked, so its model becomes the saved one. If the label is
                    // exactly an occupation name it is replaced by the industry alone; otherwise
                    // the industry is put in front of the old occupation, e.g. label "A/B" with
                    // industry X picked gives "X/B".
                    mConfigModel = firstInfo;
                    boolean isOccupation = false;
                    for (ConfigModel configModel : postList) {
                        if (configModel.getTypeName().equals(mTxtJob.getText().toString())) {
                            isOccupation = true;
                            break;
                        }
                    }
                    if (isOccupation) {
                        mTxtJob.setText(firstInfo.getTypeName());
                    } else {
                        mTxtJob.setText(firstInfo.getTypeName() + "/" + (split != null ? split[1] : mTxtJob.getText().toString()));
                    }
                }
            } else {
                // With an empty label each non-null pick is applied in turn, so when both are
                // given the occupation is applied last and wins for both the label and the model.
                if (firstInfo != null) {
                    mConfigModel = firstInfo;
                    mTxtJob.setText(firstInfo.getTypeName());
                }
                if (secondInfo != null) {
                    mConfigModel = secondInfo;
                    mTxtJob.setText(secondInfo.getTypeName());
                }
            }
        });
        new XPopup.Builder(this).asCustom(mSelectJobPop).show();
    }

    private void getAuthenticationList() {
        // Two requests run in sequence: industries first, then occupations only if the first
        // succeeded, and the popup opens only after both succeed. Both stop when the activity is
        // destroyed. A failed or unsuccessful response leaves at least one list null, so the next
        // tap on the job label fetches both again.
        MineRepository.getInstance().getAuthenticationList(ClickItemType.机构行业.getCode()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastObserver<BaseEntity<ArrayList<ConfigModel>>>() {
            @Override
            public void _onNext(BaseEntity<ArrayList<ConfigModel>> result) {
                if (result.isSuccess()) {
                    institutionList = result.data;
                    MineRepository.getInstance().getAuthenticationList(ClickItemType.职业分类.getCode()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastObserver<BaseEntity<ArrayList<ConfigModel>>>() {
                        @Override
                        public void _onNext(BaseEntity<ArrayList<ConfigModel>> result) {
                            if (result.isSuccess()) {
                                postList = result.data;
                                showSelectJob();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * 选择城市
     */
    private void chooseCity() {
        CitySelectPicker citySelectPicker = new CitySelectPicker();
        // The listener only stores the chosen indices; mTxtAddress is handed to the picker rather
        // than set here.
        citySelectPicker.setListener((options1, options2, options3) -> {
            this.options1 = options1;
            this.options2 = options2;
            this.options3 = options3;
        });
        citySelectPicker.getInstance(this, "选择城市", mTxtAddress, options1, options2, options3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying data are handled. The request code is the EditType code
        // the edit screen was opened with, which picks the label to fill from the "content" extra;
        // any other code is passed to the image picker helper.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            String content = data.getStringExtra("content");
            if (requestCode == EditType.昵称.getCode()) {
                mTxtName.setText(content);
            } else if (requestCode == EditType.圈龄.getCode()) {
                mTxtYear.setText(content);
            } else if (requestCode == EditType.简介.getCode()) {
                mTxtDesc.setText(content);
            } else if (requestCode == EditType.电话.getCode()) {
                mTxtPhone.setText(content);
            } else if (requestCode == EditType.微信.getCode()) {
                mTxtWechat.setText(content);
            } else if (requestCode == EditType.学校.getCode()) {
                mTxtSchool.setText(content);
            } else if (requestCode == EditType.合作媒体.getCode()) {
                mTxtMedia.setText(content);
            } else if (requestCode == EditType.合作艺人.getCode()) {
                mTxtArtist.setText(content);
            } else if (requestCode == EditType.合作品牌.getCode()) {
                mTxtBrand.setText(content);
            } else if (mImagePickerHelper != null) {
                mImagePickerHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void updateUserInfo() {
        // Five labels must be non-empty; birthday, avatar and the detail fields are not checked.
        validator.add(Rule.with(mTxtName).required("昵称"));
        validator.add(Rule.with(mTxtSex).required("性别"));
        validator.add(Rule.with(mTxtAddress).required("居住地"));
        validator.add(Rule.with(mTxtJob).required("职业"));
        validator.add(Rule.with(mTxtYear).required("圈龄"));

        validator.setValidatorListener(new ValidationListener() {
            @Override
            public void onValid() {
                // Passing validation sends an update in 编辑 mode and an insert in any other mode;
                // both build their payload with buildUser.
                if (intentType == IntentType.编辑) {
                    editUserInfo();
                } else {
                    insertUserInfo();
                }
            }

            @Override
            public void onInValid(List<ValidationError> errors) {
                // only the first available error message is shown
                outer:
                for (ValidationError error : errors) {
                    for (String key : error.errorMessages().keySet()) {
                        String message = error.errorMessages().get(key);
                        showToast(message);
                        break outer;
                    }
                }
            }
        });
        validator.validate();
    }

    private void insertUserInfo() {
        // Success here is judged by isSuccess, while editUserInfo uses ApiHelper.filterError;
        // either way setUserInfo follows, and the call is dropped when the activity is destroyed.
        UserRepository.getInstance().insertUserInfo(buildUser()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastLoadingObserver<BaseEntity>() {
            @Override
            public void _onNext(BaseEntity result) {
                if (result.isSuccess()) {
                    setUserInfo();
                }
            }
        });
    }

    private void editUserInfo() {
        UserRepository.getInstance().updateUserInfo(buildUser()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastLoadingObserver<BaseEntity>() {
            @Override
            public void _onNext(BaseEntity result) {
                if (ApiHelper.filterError(result)) {
                    setUserInfo();
                }
            }
        });
    }

    private void setUserInfo() {
        // The save is only completed once the IM login reports 融云连接成功 or 融云已连接; any other outcome
        // shows a toast and leaves the tourist flag and the screen as they are.
        IMHelper.getInstance().loginIM(type -> {
            if (type != OperateType.融云连接成功 && type != OperateType.融云已连接) {
                showToast("IM登录失败");
                return;
            }
            //登录成功
            AppContext.getInstance().getAppPref().setSP_KEY_TOURIST(false);
            // In 初始化 mode the main screen is opened and this screen is not finished here;
            // otherwise UpdateUserInfoEvent is posted to subscribers and this screen closes.
            if (intentType == IntentType.初始化) {
                AppContext.getInstance().getAppPref().setSP_KEY_TOURIST(false);
                FastUtil.startActivity(this, MainActivity.class);
            } else {
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                showToast("更新成功");
                finish();
            }
        });
    }

    private LoggedInUser buildUser() {
        // Starts from the stored user so fields this form does not touch keep their stored values.
        LoggedInUser loggedInUser = AppContext.getInstance().getAppPref().getUserInfo();
        String sex = mTxtSex.getText().toString();
        // An empty string is sent as the avatar when no URL was ever put in the tag.
        String tag = ivUserHead.getTag() != null ? ivUserHead.getTag().toString() : "";
        loggedInUser.setNickname(getName());
        // "男" maps to 1 and anything else, including an empty label, maps to 2; initUserInfo
        // applies the reverse mapping, showing 1 as "男".
        loggedInUser.setSex(sex.equals("男") ? 1 : 2);
        loggedInUser.setBirthday(getBirthday());
        loggedInUser.setAddress(getAddress());
        loggedInUser.setGardenAge(getYear());
        loggedInUser.setAvatar(tag);
        // Detail fields are written only in 编辑 mode, matching initView hiding the detail section
        // otherwise.
        if (intentType == IntentType.编辑) {
            loggedInUser.setInformation(getDesc());
            loggedInUser.setTel(getPhone());
            loggedInUser.setWxNumber(getWechat());
            loggedInUser.setSchoolName(getSchool());
            loggedInUser.setArtist(getArtist());
            loggedInUser.setBrand(getBrand());
            loggedInUser.setMedia(getMedia());
        }
        // The job label is saved with mConfigModel's id; e.g. label "A/B" with occupation C picked
        // keeps the model of industry A, so A's id is saved with label "A/C".
        if (mConfigModel != null) {
            loggedInUser.setAuthenticationName(mTxtJob.getText().toString());
            loggedInUser.setAuthenticationId("" + mConfigModel.getId());
        }
        return loggedInUser;
    }

    private void getUserInfo() {
        // Called only in 编辑 mode from initView; a failed or unsuccessful response leaves the
        // labels empty, and the call is dropped when the activity is destroyed.
        UserRepository.getInstance().getUserInfo().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastLoadingObserver<BaseEntity<LoggedInUser>>() {
            @Override
            public void _onNext(BaseEntity<LoggedInUser> result) {
                if (result.isSuccess()) {
                    initUserInfo(result.data);
                }
            }
        });
    }

    /**
     * Receives a new head image URL on the main thread, shows it as a circle image and stores it
     * in the tag so the next submit saves it as the avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateUserHeadEvent event) {
        ivUserHead.setTag(event.getImageUrl());
        GlideManager.loadCircleImg(event.getImageUrl(), ivUserHead);
    }

    /**
     * A null user leaves the form unchanged. The avatar URL goes into the tag as well as the
     * image, so submitting without a new photo resends the same avatar.
     */
    private void initUserInfo(LoggedInUser loggedInUser) {
        if (loggedInUser != null) {
            mTxtName.setText(loggedInUser.getNickname());
            int sex = loggedInUser.getSex();
            mTxtSex.setText(sex == 1 ? "男" : "女");
            mTxtBirthday.setText(loggedInUser.getBirthday());
            GlideManager.loadImg(loggedInUser.getAvatar(), ivUserHead, R.mipmap.ic_default_head);
            ivUserHead.setTag(loggedInUser.getAvatar());
            mTxtAddress.setText(loggedInUser.getAddress());
            mTxtYear.setText(loggedInUser.getGardenAge());
            mTxtJob.setText(loggedInUser.getAuthenticationName());
            mTxtDesc.setText(loggedInUser.getInformation());
            mTxtPhone.setText(loggedInUser.getTel());
            mTxtWechat.setText(loggedInUser.getWxNumber());
            mTxtSchool.setText(loggedInUser.getSchoolName());
            mTxtMedia.setText(loggedInUser.getMedia());
            mTxtArtist.setText(loggedInUser.getArtist());
            mTxtBrand.setText(loggedInUser.getBrand());
        }
    }

    @OnClick({
            R.id.submit,
            R.id.txt_name,
            R.id.txt_sex,
            R.id.txt_birthday,
            R.id.txt_address,
            R.id.txt_year,
            R.id.txt_job,
            R.id.layout_desc,
            R.id.layout_detail,
            R.id.layout_phone,
            R.id.layout_wechat,
            R.id.layout_school,
            R.id.layout_media,
            R.id.layout_artist,
            R.id.layout_brand
    })
    public void onBindClick(View view) {
        // layout_detail is bound but has no case, so its clicks fall to default and do nothing.
        // Text fields open EditInfoActivity with their EditType and current text, and the edited
        // value returns through onActivityResult.
        switch (view.getId()) {
            case R.id.txt_name:
                EditInfoActivity.showEditUserInfoActivity(this, EditType.昵称, getName());
                break;
            case R.id.txt_sex:
                chooseSex();
                break;
            case R.id.txt_birthday:
                selectDate();
                break;
            case R.id.txt_address:
                chooseCity();
                break;
            case R.id.txt_job:
                choosePost();
                break;
            case R.id.txt_year:
                EditInfoActivity.showEditUserInfoActivity(this, EditType.圈龄, getYear());
                break;
            case R.id.layout_desc:
                EditInfoActivity.showEditUserInfoActivity(this, EditType.简介, getDesc());
                break;
            case R.id.layout_phone:
                EditInfoActivity.showEditUserInfoActivity(this, EditType.电话, getPhone());
                break;
            case R.id.layout_wechat:
                EditInfoActivity.showEditUserInfoActivity(this, EditType.微信, getWechat());
                break;
            case R.id.layout_school:
                EditInfoActivity.showEditUserInfoActivity(this, EditType.学校, getSchool());
                break;
            case R.id.layout_media:
                EditInfoActivity.showEditUserInfoActivity(this, EditType.合作媒体, getMedia());
                break;
            case R.id.layout_artist:
                EditInfoActivity.showEditUserInfoActivity(this, EditType.合作艺人, getArtist());
                break;
            case R.id.layout_brand:
                EditInfoActivity.showEditUserInfoActivity(this, EditType.合作品牌, getBrand());
                break;
            case R.id.submit:
                updateUserInfo();
                break;
            default:
                break;
        }
    }
}

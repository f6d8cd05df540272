/*
 * Second step of account cancellation: the user picks a reason from three radio buttons, the third
 * of which reveals a free-text box, optionally attaches a photo once the camera permission is
 * granted, and then submits. The radio listener and the text box fill content, and the upload
 * callback fills imageUrl. submitContent() sends both, with the "code" extra of the starting
 * intent, through UserRepository.addUserCancellation, and an accepted response shows a toast and
 * opens login. Picker results arrive in onActivityResult, which hands them to ImagePickerHelper.
 */
package com.selmevia.muse.mine.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.permissions.RxPermissions;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.helper.ImagePickerHelper;
import com.selmevia.muse.helper.ImageUrlHelper;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.utils.BaiduBucKet;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;

public class LogoutReasonActivity extends FastTitleActivity {
  @BindView(R.id.iv_image)
  public ImageView mIvImage;
  @BindView(R.id.txt_submit)
  public TextView mTxtSubmit;
  @BindView(R.id.edit_other_reason)
  public EditText mEditOtherReason;
  @BindView(R.id.radio_group)
  public RadioGroup mRadioGroup;
  @BindView(R.id.radio1)
  public RadioButton mRadioButton1;
  @BindView(R.id.radio2)
  public RadioButton mRadioButton2;
  @BindView(R.id.radio3)
  public RadioButton mRadioButton3;
  private ImagePickerHelper mImagePickerHelper;
  /**
   * Reason text sent on submit, null until a radio button is checked. It is set from the label of
   * the first or second radio button when checked; for the third it is read from the text box only
   * at submit time.
   */
  private String content;
  /**
   * URL returned by the upload, or null when nothing was uploaded or the upload failed; passed
   * as-is to the cancellation request.
   */
  private String imageUrl;

  private String getContent() {
    return mEditOtherReason.getText().toString();
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_logout_reason;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Created here because onActivityResult forwards picker results to it.
    mImagePickerHelper = new ImagePickerHelper(mContext);
    // Picking radio1 or radio2 hides the text box and copies that button's label. Picking radio3
    // only shows the box, so content keeps the earlier choice until submitContent() replaces it
    // with the typed text.
    mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
      if (checkedId == R.id.radio1) {
        mEditOtherReason.setVisibility(View.GONE);
        content = mRadioButton1.getText().toString();
      } else if (checkedId == R.id.radio2) {
        mEditOtherReason.setVisibility(View.GONE);
        content = mRadioButton2.getText().toString();
      } else if (checkedId == R.id.radio3) {
        mEditOtherReason.setVisibility(View.VISIBLE);
      }
    });
  }

  private void requestPermissions() {
    RxPermissions rxPermission = new RxPermissions(this);
    // requestEach emits one result per permission; the camera one opens the picker.
    rxPermission.requestEach("android.permission.CAMERA")
        .subscribe(permission -> {
          if (permission.granted) {
            // `permission.name` is granted !
            chooseImage();
          } else if (permission.shouldShowRequestPermissionRationale) {
            // Denied permission without ask never again
          } else {
            // Denied permission with ask never again
          }
        });
  }

  private void chooseImage() {
    // 1000 is the request code given to the picker. The callback acts only when that same code
    // comes back with at least one image, and it uses only the first image.
    mImagePickerHelper.selectPicture(1000, (requestCode, images) -> {
      if (images != null && images.size() != 0) {
        if (requestCode == 1000) {
          // Shows the local file at once, before the upload finishes, then uploads the same path.
          GlideManager.loadImg(ImageUrlHelper.buildImageUrl(images.get(0)), mIvImage);
          uploadImage(images.get(0));
        }
      }
    });
  }

  private void uploadImage(String imgUrl) {
    showLoadingDialog();
    BaiduBucKet.uploadFile(new File(imgUrl), new BaiduBucKet.UploadCallback() {
      @Override
      public void OnSuccess(String url) {
        hideLoadingDialog();
        // The remote URL replaces the local preview and is stored both as the view tag and in
        // imageUrl.
        mIvImage.setTag(url);
        imageUrl = url;
        GlideManager.loadImg(url, mIvImage);
      }

      @Override
      public void OnError() {
        // On failure imageUrl and the preview are cleared so submit sends no image, and the user is told.
        hideLoadingDialog();
        imageUrl = null;
        mIvImage.setTag(null);
        GlideManager.loadImg(imageUrl, mIvImage);
        showToast("图片上传失败");
      }
    });
  }

  @Override
  public void setTitleBar(TitleBarView titleBar) {
    titleBar.setTitleMainText("注销申请");
  }

  @OnClick({R.id.txt_submit, R.id.iv_image})
  public void onBindClick(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.txt_submit:
        submitContent();
        break;
      case R.id.iv_image:
        requestPermissions();
        break;
    }
  }

  private void submitContent() {
    // The typed text is read here rather than when radio3 is checked, so edits made after checking
    // it are included.
    if (mRadioButton3.isChecked()) {
      content = getContent();
    }
    // bindUntilEvent(DESTROY) disposes the request if the activity is destroyed first, so the
    // observer is not called for a destroyed screen. The "code" extra is the one
    // LogoutRemindActivity passes on from its own intent.
    UserRepository.getInstance().addUserCancellation(content, getIntent().getStringExtra("code"), imageUrl)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new FastLoadingObserver<BaseEntity>() {
          @Override
          public void _onNext(BaseEntity result) {
            // Only results that ApiHelper.filterError accepts lead to the toast and the login
            // screen; otherwise nothing more happens here.
            if (ApiHelper.filterError(result)) {
              LogoutReasonActivity.this.showToast("注销成功");
              AppContext.getInstance().startLogin();
            }
          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The helper is null if a result arrives before initView has run.
    if (mImagePickerHelper != null)
      mImagePickerHelper.onActivityResult(requestCode, resultCode, data);
  }
}

/*
 * Lets the user replace their background image. On start it shows the stored user's image and
 * records its url. Tapping change asks for camera permission, opens the picker, shows the picked
 * file at once, reveals the bottom bar and uploads the file. A successful upload replaces imageUrl
 * with the uploaded address, and Finish sends whatever imageUrl holds to the server. Activity
 * results must be passed on to the picker helper.
 */
package com.selmevia.muse.mine.set;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.permissions.RxPermissions;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.event.UpdateUserInfoEvent;
import com.selmevia.muse.helper.ImagePickerHelper;
import com.selmevia.muse.helper.ImageUrlHelper;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.selmevia.muse.utils.BaiduBucKet;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SetBgActivity extends FastTitleActivity {

    @BindView(R.id.iv_bg)//背景图
    public ImageView mIvBg;
    @BindView(R.id.txt_change)//更换图片
    public TextView mTxtChange;
    @BindView(R.id.txt_cancel)//取消
    public TextView mTxtCancel;
    @BindView(R.id.txt_finish)//完成
    public TextView mTxtFinish;
    @BindView(R.id.layout_bottom)//底部栏
    public RelativeLayout mLayoutBottom;
    @BindView(R.id.layout_check)//审核提示
    public LinearLayout mLayoutCheck;
    @BindView(R.id.txt_check_hint)//审核标题
    public TextView mTxtCheckHint;
    @BindView(R.id.txt_check_info)//审核内容
    public TextView mTxtCheckInfo;

    /**
     * Shared by chooseImage, which starts the picker, and onActivityResult, which passes results
     * back to it.
     */
    private ImagePickerHelper mImagePickerHelper;
    /**
     * The url that Finish submits. It starts as the stored one and only a successful upload
     * replaces it, never a local path.
     */
    private String imageUrl;

    @Override
    public void initView(Bundle savedInstanceState) {
        mImagePickerHelper = new ImagePickerHelper(mContext);
        mTxtChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissions();
            }
        });
        // If no user is stored, the default image stays and imageUrl remains null.
        LoggedInUser userInfo = AppContext.getInstance().getAppPref().getUserInfo();
        setBgInfo(userInfo);
    }

    //设置背景信息
    private void setBgInfo(LoggedInUser userInfo) {
        if (userInfo != null) {
            GlideManager.loadImg(userInfo.geturl(), mIvBg);
            imageUrl = userInfo.geturl();
            userInfo.getShType();
        }
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);

        // Only a granted camera permission opens the picker; a refusal does nothing and shows no
        // message.
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        chooseImage();
                    }
                });
    }

    private void chooseImage() {
        // 1000 is the request code. The callback checks it again, so a result for another request
        // is ignored.
        mImagePickerHelper.selectPicture(1000, (requestCode, paths) -> {
            // Only the first path is used. A null or empty list leaves the screen unchanged and
            // uploads nothing.
            if (paths != null && paths.size() != 0 && requestCode == 1000) {
                mLayoutBottom.setVisibility(View.VISIBLE);
                //加载图片
                GlideManager.loadImg(ImageUrlHelper.buildImageUrl(paths.get(0)), mIvBg);
                uploadImage(paths.get(0));
            }
        });
    }

    private void uploadImage(String path) {
        File mFile = new File(path);
        showLoadingDialog();
        BaiduBucKet.uploadFile(mFile, new BaiduBucKet.UploadCallback() {
            @Override
            public void OnSuccess(String s) {
                ToastUtil.show("文件上传成功");
                hideLoadingDialog();
                mIvBg.setTag(s);
                // From here on, Finish submits the uploaded address instead of the earlier one.
                imageUrl = s;
                GlideManager.loadImg(s, mIvBg);
            }

            @Override
            public void OnError() {
                hideLoadingDialog();
                ToastUtil.show("文件上传失败");
                // Show the image that Finish would submit again.
                GlideManager.loadImg(imageUrl, mIvBg);
            }
        });
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setTitleMainText("编辑图片");
        mTitleBarView.setTitleMainTextColor(Color.WHITE);
        mTitleBarView.setBackgroundColor(Color.TRANSPARENT);
        mTitleBarView.setLeftTextDrawable(R.mipmap.ic_white_back);
        //标题栏左边返回键点击事件
        mTitleBarView.setOnLeftTextClickListener(view -> finish());
    }

    @OnClick({R.id.txt_cancel, R.id.txt_finish})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                // Cancel likewise closes without calling the server.
                finish();
                break;
            case R.id.txt_finish:
                updateBg();
                break;
        }
    }

    //更新背景
    private void updateBg() {
        // imageUrl is sent exactly as held at the moment Finish is tapped.
        UserRepository.getInstance()
                .updateUserBg(imageUrl)
                .subscribe(new FastObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity baseEntity) {
                        // Listeners for UpdateUserInfoEvent hear about the change only when the
                        // response passes the filter. The server's message is shown either way.
                        if (ApiHelper.filterError(baseEntity)) {
                            EventBus.getDefault().post(new UpdateUserInfoEvent());
                        }
                        showToast(baseEntity.msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the picker helper, which is how a picked image
        // reaches it.
        if (mImagePickerHelper != null) {
            mImagePickerHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_bg;
    }
}

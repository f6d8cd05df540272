/*
 * Shows a local image as a head preview and, on confirmation, uploads it with BaiduBucKet. Callers
 * start it through showPreviewHeadActivity, which passes the file path as an intent extra.
 * initView reads that path and loads the preview. The OK button then uploads the file and, on
 * success, posts the returned URL as an UpdateUserHeadEvent and closes.
 */
package com.selmevia.muse.user.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.event.UpdateUserHeadEvent;
import com.selmevia.muse.utils.BaiduBucKet;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * des: 头像预览
 */
public class PreviewHeadActivity extends FastTitleActivity {


    @BindView(R.id.iv_user_head)
    public CircleImageView mIvUserHead;

    @BindView(R.id.txt_ok)
    public RadiusTextView mTxtOk;

    private String imagePath;


    /**
     * Static launcher for this screen; the extra key "imagePath" must match the key read in
     * initView.
     */
    public static void showPreviewHeadActivity(Context context, String imagePath) {
        Intent intent = new Intent(context, PreviewHeadActivity.class);
        intent.putExtra("imagePath", imagePath);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_preview_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener reads the imagePath field only when clicked, so assigning it further below
        // still works: clicks can only arrive after initView returns.
        mTxtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage(imagePath);
            }
        });
        imagePath = getIntent().getStringExtra("imagePath");
        GlideManager.loadImg(imagePath, mIvUserHead);
    }

    //上传头像
    private void uploadImage(String imagePath) {
        File file = new File(imagePath);
        showLoadingDialog();
        // The loading dialog is hidden in both callbacks. On error nothing else happens, so the
        // screen stays open and the user can press OK again.
        BaiduBucKet.uploadFile(file, new BaiduBucKet.UploadCallback() {

            @Override
            public void OnSuccess(String url) {
                //上传至百度云成功
                ToastUtil.show("文件上传成功");
                hideLoadingDialog();
                mIvUserHead.setTag(url);
                GlideManager.loadCircleImg(url, mIvUserHead);
                // Subscribers to UpdateUserHeadEvent receive the uploaded URL; the event is posted
                // before finish, so listeners learn of the new head as this screen closes.
                EventBus.getDefault().post(new UpdateUserHeadEvent(url));
                finish();
            }

            @Override
            public void OnError() {
                //上传失败触发
                hideLoadingDialog();
            }
        });
    }


    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("头像预览");
        titleBar.setLeftTextDrawable(R.mipmap.ic_white_back);
        titleBar.setStatusBackgroundColor(getResources().getColor(R.color.color_333333));
        titleBar.setBackgroundColor(Color.parseColor("#333333"));
    }
}

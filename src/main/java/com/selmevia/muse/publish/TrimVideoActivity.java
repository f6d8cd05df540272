package com.selmevia.muse.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.muse.R;

import java.io.File;

/**
 * Shows the picked video; 完成 returns it to the publishing screen (request code 5) as RESULT_OK
 * with its path in "outputPath".
 */
public class TrimVideoActivity extends FastTitleActivity {

    public static final int REQUEST_CODE = 5;
    private static final String EXTRA_PATH = "path";

    private VideoView mVideoView;
    private String mPath;

    /** The context must be an Activity: it gets the result. */
    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, TrimVideoActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("编辑视频");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_trim_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPath = getIntent().getStringExtra(EXTRA_PATH);
        mVideoView = findViewById(R.id.video_view);
        TextView finish = findViewById(R.id.txt_finish);
        if (TextUtils.isEmpty(mPath)) {
            showToast("视频不存在");
            finish();
            return;
        }
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoURI(mPath.contains("://") ? Uri.parse(mPath) : Uri.fromFile(new File(mPath)));
        mVideoView.setOnPreparedListener(mp -> mVideoView.start());
        finish.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("outputPath", mPath);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}

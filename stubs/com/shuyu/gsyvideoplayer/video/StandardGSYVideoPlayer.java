/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): a
 * FrameLayout over android.widget.VideoView with a thumb (cover) area, a title bar with back
 * button and a start/pause button. Tapping start (or the thumb) plays the url given to setUp;
 * the VideoAllCallBack hears start, pause, resume, prepared, completion and errors.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private VideoView videoView;
    private FrameLayout thumbContainer;
    private TextView titleView;
    private ImageView backButton;
    private TextView startButton;
    private String url;
    private String title = "";
    private VideoAllCallBack callBack;
    private boolean started, paused;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /** The flag (full-screen instance in the library) does not change anything here. */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(0xFF000000);
        float dp = getResources().getDisplayMetrics().density;
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        thumbContainer.setOnClickListener(v -> {
            if (callBack != null) callBack.onClickStartThumb(url, title, this);
            clickStart();
        });
        addView(thumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        top.addView(backButton, new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        top.addView(titleView);
        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new TextView(context);
        startButton.setText("▶");
        startButton.setTextSize(36);
        startButton.setTextColor(0xFFFFFFFF);
        startButton.setGravity(Gravity.CENTER);
        startButton.setOnClickListener(v -> clickStart());
        addView(startButton, new LayoutParams((int) (64 * dp), (int) (64 * dp), Gravity.CENTER));

        videoView.setOnPreparedListener(mp -> {
            if (callBack != null) callBack.onPrepared(url, title, this);
        });
        videoView.setOnCompletionListener(mp -> onAutoCompletion());
        videoView.setOnErrorListener((mp, what, extra) -> {
            started = false;
            showIdle();
            if (callBack != null) callBack.onPlayError(url, title, this);
            return true;
        });
    }

    /** Sets the video; cacheWithPlay is accepted but the stream is not cached. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (url != null && url.equals(this.url) && started) return false;
        release();
        this.url = url;
        this.title = title == null ? "" : title;
        titleView.setText(this.title);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /** The cover shown until playing starts. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        thumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    private void clickStart() {
        if (url == null || url.isEmpty()) {
            if (callBack != null) callBack.onClickStartError(url, title, this);
            return;
        }
        if (!started) {
            if (callBack != null) callBack.onClickStartIcon(url, title, this);
            startPlayLogic();
        } else if (paused) {
            if (callBack != null) callBack.onClickResume(url, title, this);
            onVideoResume();
        } else {
            if (callBack != null) callBack.onClickStop(url, title, this);
            onVideoPause();
        }
    }

    /** Starts playing the url from the beginning. */
    public void startPlayLogic() {
        if (url == null) return;
        if (callBack != null) callBack.onStartPrepared(url, title, this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        started = true;
        paused = false;
        thumbContainer.setVisibility(GONE);
        startButton.setText("❚❚");
        startButton.setVisibility(GONE);
        videoView.setOnClickListener(null);
        setOnClickListener(v -> startButton.setVisibility(startButton.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    public void onVideoPause() {
        if (!started || paused) return;
        videoView.pause();
        paused = true;
        startButton.setText("▶");
        startButton.setVisibility(VISIBLE);
    }

    public void onVideoResume() {
        if (!started || !paused) return;
        videoView.start();
        paused = false;
        startButton.setText("❚❚");
    }

    /** Playing reached the end. */
    public void onAutoCompletion() {
        started = false;
        paused = false;
        showIdle();
        if (callBack != null) callBack.onAutoComplete(url, title, this);
    }

    /** Stops playing and frees the stream. */
    public void release() {
        if (started) {
            videoView.stopPlayback();
            if (callBack != null) callBack.onComplete(url, title, this);
        }
        started = false;
        paused = false;
        showIdle();
    }

    private void showIdle() {
        thumbContainer.setVisibility(VISIBLE);
        startButton.setText("▶");
        startButton.setVisibility(VISIBLE);
        setOnClickListener(null);
    }
}

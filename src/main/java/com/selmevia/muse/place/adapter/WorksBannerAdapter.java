/*
 * Binds each banner path to one page that shows either an image or a video player, decided by the
 * file extension at the end of the path. Video pages get the path as the player source, a
 * thumbnail that Glide loads from the same path, and a callback that passes four player events on
 * to the VideoPlayerLister. The videoPlayer field is written only while a video page is bound, and
 * getVideoPlayer hands it out. Tapping an image opens ImagePreviewActivity with the whole path
 * list.
 */
package com.selmevia.muse.place.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.place.ImagePreviewActivity;
import com.selmevia.muse.publish.model.WorksModel;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WorksBannerAdapter extends BannerAdapter<String, BaseViewHolder> {
    private Context context;
    /**
     * Reassigned on every bind of a video page, so with several video paths it holds the player of
     * whichever video page was bound last.
     */
    private StandardGSYVideoPlayer videoPlayer;
    private ArrayList<String> paths;
    private WorksModel worksModel;
    /**
     * May be null; every forwarding callback checks it before calling.
     */
    private VideoPlayerLister mVideoPlayerLister;

    public WorksBannerAdapter(Context context, ArrayList<String> paths, WorksModel worksModel, VideoPlayerLister mVideoPlayerLister) {
        // The same list goes to the banner as its data and is kept in paths, so the preview
        // receives every page rather than only the tapped one.
        super(paths);
        this.context = context;
        this.paths = paths;
        this.worksModel=worksModel;
        this.mVideoPlayerLister=mVideoPlayerLister;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every page inflates the same layout, which holds both iv_image and player; onBindView
        // picks which one is visible.
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image, parent, false));
        return holder;
    }

    @Override
    public void onBindView(BaseViewHolder holder, String path, int position, int size) {
        ImageView imageView = (ImageView) holder.findView(R.id.iv_image);
        StandardGSYVideoPlayer player = holder.findView(R.id.player);

        // Only one of these extensions at the end of the path (before any query or fragment)
        // marks the page as video.
        Pattern pattern = Pattern.compile("\\.(mp4|flv|avi|rm|rmvb|wmv)(\\?|#|$)");
        // Case-sensitive: "a/clip.mp4?t=1" matches through the "?", "a/clip.mp4v" does not, and
        // "a/CLIP.MP4" is treated as an image.
        Matcher matcher = pattern.matcher(path);
        boolean isVideo = matcher.find();
        // Exactly one of the two views is visible; the other is GONE so it takes no space and gets
        // no touches.
        player.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        imageView.setVisibility(isVideo ? View.GONE : View.VISIBLE);

        if (isVideo) {
            // The field keeps the video page's player, so a swipe off that page pauses it.
            videoPlayer = player;
            // Only start-icon clicks, auto-complete and fullscreen enter and quit are passed on;
            // the other callbacks do nothing.
            videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
                @Override
                public void onStartPrepared(String url, Object... objects) {

                }

                @Override
                public void onPrepared(String url, Object... objects) {

                }

                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    if (mVideoPlayerLister!=null){
                        mVideoPlayerLister.onStartPlayer();
                    }
                }

                @Override
                public void onClickStartError(String url, Object... objects) {

                }

                @Override
                public void onClickStop(String url, Object... objects) {

                }

                @Override
                public void onClickStopFullscreen(String url, Object... objects) {

                }

                @Override
                public void onClickResume(String url, Object... objects) {

                }

                @Override
                public void onClickResumeFullscreen(String url, Object... objects) {

                }

                @Override
                public void onClickSeekbar(String url, Object... objects) {

                }

                @Override
                public void onClickSeekbarFullscreen(String url, Object... objects) {

                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    // Sent when playback runs to the end by itself, so the listener can treat the
                    // video as stopped.
                    if (mVideoPlayerLister!=null){
                        mVideoPlayerLister.onStopPlayer();
                    }
                }

                @Override
                public void onComplete(String url, Object... objects) {

                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    if (mVideoPlayerLister!=null){
                        mVideoPlayerLister.onEnterFullscreen();
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    if (mVideoPlayerLister!=null){
                        mVideoPlayerLister.onQuitFullscreen();
                    }
                }

                @Override
                public void onQuitSmallWidget(String url, Object... objects) {

                }

                @Override
                public void onEnterSmallWidget(String url, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekVolume(String url, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekPosition(String url, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekLight(String url, Object... objects) {

                }

                @Override
                public void onPlayError(String url, Object... objects) {

                }

                @Override
                public void onClickStartThumb(String url, Object... objects) {

                }

                @Override
                public void onClickBlank(String url, Object... objects) {

                }

                @Override
                public void onClickBlankFullscreen(String url, Object... objects) {

                }
            });
            // The empty title fits the title view being hidden below.
            videoPlayer.setUp(path, true, "");

            // A new thumbnail view is built on each bind, and the cover is loaded from the video
            // path itself rather than from a separate image URL.
            ImageView thumbImageView = new ImageView(holder.itemView.getContext());
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(context).load(path).fitCenter().into(thumbImageView);

            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.setThumbImageView(thumbImageView);
        } else {
            Glide.with(context).load(path).into(imageView);
        }

        // worksModel must be non-null by the time of a tap, since getUserId is read then. The
        // third argument is true only when the works' user id is not the current user's according
        // to isMine.
        imageView.setOnClickListener(v -> ImagePreviewActivity.showImagePreviewActivity(context,paths,!AppContext.getInstance().isMine(worksModel.getUserId())));
    }

    /**
     * Null until the video page is bound; afterwards it is that page's player.
     */
    public StandardGSYVideoPlayer getVideoPlayer(){
        return videoPlayer;
    }

    /**
     * Implemented by the screen hosting the banner; onStartPlayer follows a start-icon click,
     * onStopPlayer follows auto-complete.
     */
    public interface VideoPlayerLister{
        void onStartPlayer();
        void onStopPlayer();
        void onEnterFullscreen();
        void onQuitFullscreen();
    }

}

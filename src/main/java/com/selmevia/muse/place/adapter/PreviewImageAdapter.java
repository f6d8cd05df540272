/*
 * Builds banner pages from a list of media URLs. Each page shows either a video player or an image
 * view, chosen by the file extension of the URL's path. For video, the player is set up with the
 * full URL and gets a cover image that Glide loads from the same URL, with the title and back
 * button hidden. For anything else, Glide loads the URL into the image view.
 */
package com.selmevia.muse.place.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.widget.preview.wight.SmoothImageView;
import com.selmevia.muse.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PreviewImageAdapter extends BannerAdapter<String, BaseViewHolder> {

    /**
     * Used for the Glide requests, so image loads follow this context's lifecycle.
     */
    private Context context;

    public PreviewImageAdapter(Context context, ArrayList<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_image, parent, false));
    }

    @Override
    public void onBindView(BaseViewHolder holder, String data, int position, int size) {
        SmoothImageView imageView = holder.findView(R.id.iv_image);
        StandardGSYVideoPlayer videoPlayer = holder.findView(R.id.player);

        // Only the extension at the end of the URL path (before any query or fragment) is matched,
        // and case-sensitively. For example,
        // "a/clip.mp4?x=1" plays as a video, while "a/CLIP.MP4" is loaded as an image.
        String path = data.split("[?#]", 2)[0];
        // The pattern is compiled on every bind. The "$" anchors it to the end of the path, so
        // "a/clip.mp4.jpg" is loaded as an image.
        Pattern pattern = Pattern.compile("\\.(mp4|flv|avi|rm|rmvb|wmv)$");
        Matcher m = pattern.matcher(path);
        boolean isMatch = m.find();
        // Both visibilities are set on every bind because banner pages are recycled: a page that
        // showed an image and is reused for a video must hide the image view.
        videoPlayer.setVisibility(isMatch ? View.VISIBLE : View.GONE);
        imageView.setVisibility(isMatch ? View.GONE : View.VISIBLE);
        if (isMatch) {
            //设置播放url
            videoPlayer.setUp(data, true, "");
            //增加封面
            ImageView imageView2 = new ImageView(holder.itemView.getContext());
            // A new cover view is created on each video bind. Glide fits the frame inside it with
            // fitCenter, and the view's own scale type is center crop.
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(data).fitCenter().into(imageView2);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.setThumbImageView(imageView2);
        } else {
            Glide.with(context).load(data).into(imageView);
        }
    }
}

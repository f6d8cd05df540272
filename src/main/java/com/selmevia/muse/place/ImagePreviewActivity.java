/*
 * Shows a swipeable set of image URLs in a banner, with a page counter in the title bar and a save
 * button. Callers start it through the static launcher, which puts the URL list and a download
 * flag into the intent. initView reads both back, feeds the banner adapter and enables or disables
 * the save button. setTitleBar builds the first counter from urls, so urls must already be set
 * when it runs. Saving asks for storage permission and, once it is granted, writes the image at
 * the banner's real position to the album.
 */
package com.selmevia.muse.place;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.lxj.xpopup.util.XPermission;
import com.lxj.xpopup.util.XPopupUtils;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.muse.R;
import com.selmevia.muse.place.adapter.PreviewImageAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;

public class ImagePreviewActivity extends FastTitleActivity {

    /**
     * Image URLs in display order; also the source for the counter total and for the image that
     * gets saved.
     */
    private ArrayList<String> urls;
    private boolean isDownLoad;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private TextView mTxtTitle;

    /**
     * Launches the preview; urlList is put under "urls" and read back with getStringArrayListExtra
     * in initView.
     */
    public static void showImagePreviewActivity(Context context, ArrayList<String> urlList, boolean isDownLoad) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("urls", urlList);
        intent.putExtra("isDownLoad", isDownLoad);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_image_preview_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        urls = getIntent().getStringArrayListExtra("urls");
        // A missing flag defaults to true, so downloads are allowed unless a caller passes false.
        isDownLoad = getIntent().getBooleanExtra("isDownLoad", true);
        mBanner.setAdapter(new PreviewImageAdapter(ImagePreviewActivity.this, urls));
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so selecting the third of five pages shows "3/5".
                mTxtTitle.setText(String.format(position + 1 + "/" + urls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // When downloads are off the button is disabled, so its click handler and save do not run
        // from a tap; the label switches to the second text.
        tvSave.setEnabled(isDownLoad);
        tvSave.setText(isDownLoad?"下载":"禁止下载");
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        // 初始化一些ui
        titleBarView.setTitleMainTextColor(Color.WHITE);
        titleBarView.setBackgroundColor(Color.TRANSPARENT);

        titleBarView.setLeftTextDrawable(R.mipmap.ic_white_back);
        titleBarView.setOnLeftTextClickListener(v -> finish());

        // Keeps the centre title view so the page listener can rewrite the counter later.
        mTxtTitle = titleBarView.getTextView(Gravity.CENTER);
        mTxtTitle.setText(String.format(1 + "/" + urls.size()));
        titleBarView.setOnLeftTextClickListener(v -> finish());
    }


    @OnClick(R.id.tv_save)
    public void onClick() {
        save();
    }

    protected void save() {
        XPermission.create(mContext, "STORAGE")
                .callback(new XPermission.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // The URL is picked by the real index rather than the banner's raw item,
                        // so a looping banner still saves the image on screen.
                        XPopupUtils.saveBmpToAlbum(mContext, new SmartGlideImageLoader(), urls.get(getRealPosition()));
                    }

                    @Override
                    public void onDenied() {
                    }
                }).request();
    }

    /**
     * The banner's current item without the looping offset, the index into urls.
     */
    private int getRealPosition() {
        return BannerUtils.getRealPosition(mBanner.isInfiniteLoop(), mBanner.getCurrentItem(), mBanner.getRealCount());
    }
}

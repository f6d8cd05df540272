/*
 * Shows an HTML string passed in an intent extra inside a WebView, under a fixed title bar.
 * showPrivacyWebActivity is the entry point: it stores the markup under the "content" key.
 * initView reads that same key back, sets the WebView to fit wide pages to the screen, and renders
 * the string directly without fetching any URL.
 */
package com.selmevia.muse.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.muse.R;

public class PrivacyWebActivity extends FastTitleActivity {

    @BindView(R.id.web_content)
    public WebView mWebContent;

    private String content;

    /**
     * Callers must pass HTML markup, not a URL, and the "content" key must match the one read in
     * initView.
     */
    public static void showPrivacyWebActivity(Context context, String content) {
        Intent intent = new Intent(context, PrivacyWebActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        content = getIntent().getStringExtra("content");
        WebSettings webSettings = mWebContent.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        // Wide viewport with overview mode zooms the page out to fit the screen width; the large
        // default font size applies to text that sets no size of its own.
        webSettings.setDefaultFontSize(45);

        // loadDataWithBaseURL takes the markup string directly, so the extra must carry HTML text.
        mWebContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public int getContentLayout() {
        // The layout must hold a WebView with id web_content, which the binding class looks up.
        return R.layout.activity_simple_web;
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("协议");
    }
}

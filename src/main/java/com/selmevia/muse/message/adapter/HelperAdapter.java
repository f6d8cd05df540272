/*
 * Binds help entries: each row shows a title and renders the entry's content as HTML in a WebView
 * inside an expandable layout that the title opens and closes.
 */
package com.selmevia.muse.message.adapter;

import android.webkit.WebView;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.muse.R;
import com.selmevia.muse.message.data.HelperModel;
import com.selmevia.muse.widget.expan.ExpandableLayout;

import java.util.ArrayList;

public class HelperAdapter extends BaseQuickAdapter<HelperModel, BaseViewHolder> {

    public HelperAdapter(ArrayList<HelperModel> data) {
        super(R.layout.item_helper_list_text, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HelperModel helperModel) {

        CheckedTextView expandCategoryName = (CheckedTextView) holder.findView(R.id.txt_title);
        WebView webView= (WebView) holder.findView(R.id.expandable_text);

        ExpandableLayout layout = (ExpandableLayout) holder.findView(R.id.expand_layout);
        expandCategoryName.setText(helperModel.getTitle());
        webView.getSettings();
        // A null base URL and MIME type text/html make the content string render as an HTML page
        // decoded as UTF-8.
        webView.loadDataWithBaseURL(null, helperModel.getContent(), "text/html", "UTF-8", null);

        // Clicking the title toggles both its checked state and the expandable content
        expandCategoryName.setOnClickListener(view -> {
            expandCategoryName.toggle();
            layout.toggle();
        });



    }
}

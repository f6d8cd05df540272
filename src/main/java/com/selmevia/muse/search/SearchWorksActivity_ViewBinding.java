/*
 * Binds SearchWorksActivity's fields to views found by id in its layout. It routes clicks on the
 * back, search and delete views to the activity's onClick, and unbind reverses all of it. Every
 * lookup is required and fails on a missing id, so construct it only after the content layout is
 * set.
 */
package com.selmevia.muse.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.common.widget.ClearEditText;
import com.selmevia.common.widget.labels.LabelsView;
import com.selmevia.muse.R;

public class SearchWorksActivity_ViewBinding implements Unbinder {
    private SearchWorksActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners; iv_delete has no activity
     * field, so ivDeleteView is its only reference.
     */
    private View ivBackView;
    private View txtSearchView;
    private View ivDeleteView;

    /**
     * Looks views up from the window's decor view, so setContentView must already have run.
     */
    public SearchWorksActivity_ViewBinding(SearchWorksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchWorksActivity_ViewBinding(SearchWorksActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", ClearEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mLabelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabelsView'", LabelsView.class);
        view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'onClick'");
        target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
        txtSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_search_histroy = Utils.findRequiredViewAsType(source, R.id.ll_search_histroy, "field 'll_search_histroy'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchWorksActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views; edtContent and the
        // other non-clickable views need no listener reset.
        target.ivBack = null;
        target.edtContent = null;
        target.mRecyclerView = null;
        target.mLabelsView = null;
        target.txtSearch = null;
        target.ll_search_histroy = null;

        // Listeners are removed so the views no longer call back into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        txtSearchView.setOnClickListener(null);
        txtSearchView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}

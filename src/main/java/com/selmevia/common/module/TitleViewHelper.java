package com.selmevia.common.module;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.R;

/**
 * Puts a screen's content under a {@link TitleBarView} (shared by the title activity and
 * fragment).
 */
public final class TitleViewHelper {

    private TitleViewHelper() {
    }

    /** Returns a vertical layout: the title bar on top, the inflated layout filling the rest. */
    public static LinearLayout wrap(LayoutInflater inflater, int layoutRes, TitleBarView titleBar) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.setId(R.id.fast_title_bar);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = inflater.inflate(layoutRes, root, false);
        // The content's background also fills the space behind the title bar, which a transparent bar shows.
        Drawable background = content.getBackground();
        content.setBackground(null);
        root.setBackground(background);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }
}

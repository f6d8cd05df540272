package com.selmevia.common.decortion;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical gap between the rows of a list; with includeEdge the first row also gets it above.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final boolean mIncludeEdge;

    public SpaceItemDecoration(int space) {
        this(space, false);
    }

    public SpaceItemDecoration(int space, boolean includeEdge) {
        mSpace = space;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 0 || (position == 0 && mIncludeEdge)) {
            outRect.top = mSpace;
        }
    }
}

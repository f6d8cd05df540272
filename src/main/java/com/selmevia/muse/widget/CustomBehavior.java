package com.selmevia.muse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {
    private OverScroller mScroller;

    /**
     * This constructor never sets mScroller, so onNestedPreScroll skips the fling abort.
     */
    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getParentScroller(context);
    }

    // Injects our own scroller into the ancestor behavior's private "scroller" field so fling can be aborted
    private void getParentScroller(Context context) {
        if (this.mScroller != null) {
            return;
        }
        this.mScroller = new OverScroller(context);
        try {
            // Walks up from the parent class to the first class that declares scroller.
            // Any exception is ignored, leaving mScroller set here but not written into the
            // parent.
            Field declaredField = null;
            for (Class<?> cls = CustomBehavior.class.getSuperclass(); cls != null && declaredField == null; cls = cls.getSuperclass()) {
                try {
                    declaredField = cls.getDeclaredField("scroller");
                } catch (NoSuchFieldException ignored) {
                }
            }
            declaredField.setAccessible(true);
            declaredField.set(this, this.mScroller);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        // Stop a running app bar fling before handling new nested scroll input, so the two motions
        // do not overlap.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }
        // A child fling is stopped once the bar's offset is back at 0.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
        return super.onTouchEvent(coordinatorLayout, appBarLayout, motionEvent);
    }
}

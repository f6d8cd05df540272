/**
 * Stand-in for UIWidget's TitleBarView (com.aries.ui, the library is not served): a vertical
 * LinearLayout holding a bar row (left, centre and right LinearLayouts, each
 * with one TextView) and a bottom divider line. Setters return the bar for chaining.
 */
package com.aries.ui.view.title;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmevia.muse.R;

public class TitleBarView extends LinearLayout {
    private final LinearLayout leftLayout, centerLayout, rightLayout;
    private final TextView leftText, titleText, rightText;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) setBackgroundColor(0xFFFFFFFF);
        float dp = getResources().getDisplayMetrics().density;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * dp)));

        leftLayout = side(context, Gravity.START | Gravity.CENTER_VERTICAL);
        centerLayout = side(context, Gravity.CENTER);
        rightLayout = side(context, Gravity.END | Gravity.CENTER_VERTICAL);
        row.addView(leftLayout, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        row.addView(centerLayout, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
        row.addView(rightLayout, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        leftText = text(context, 15, 0xFF333333);
        leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.aries_title_back, 0, 0, 0);
        leftLayout.addView(leftText);
        titleText = text(context, 18, 0xFF222222);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        centerLayout.addView(titleText);
        rightText = text(context, 15, 0xFF333333);
        rightLayout.addView(rightText);

        View dividerView = new View(context);
        dividerView.setBackgroundColor(0xFFE5E5E5);
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * dp))));
    }

    private static LinearLayout side(Context context, int gravity) {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(HORIZONTAL);
        l.setGravity(gravity);
        return l;
    }

    private TextView text(Context context, int sp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        t.setPadding(pad, 0, pad, 0);
        t.setCompoundDrawablePadding(pad / 3);
        t.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return t;
    }

    /** Left / centre / right TextView by horizontal gravity (LEFT/START, CENTER, RIGHT/END). */
    public TextView getTextView(int gravity) {
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return leftText;
            case Gravity.RIGHT:
                return rightText;
            default:
                return titleText;
        }
    }

    /** Left / centre / right container by horizontal gravity; views added to it show in the bar. */
    public LinearLayout getLinearLayout(int gravity) {
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return leftLayout;
            case Gravity.RIGHT:
                return rightLayout;
            default:
                return centerLayout;
        }
    }

    public TitleBarView setTitleMainText(CharSequence text) {
        titleText.setText(text);
        return this;
    }

    public TitleBarView setTitleMainTextColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    public TitleBarView setLeftTextDrawable(int resId) {
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TitleBarView setLeftVisible(boolean visible) {
        leftText.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        return this;
    }

    public TitleBarView setRightTextDrawable(int resId) {
        rightText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        rightText.setVisibility(VISIBLE);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    /** Colour of the system status bar above this bar. */
    public TitleBarView setStatusBackgroundColor(int color) {
        Activity activity = activity(getContext());
        if (activity != null) activity.getWindow().setStatusBarColor(color);
        return this;
    }

    /** Dark status-bar icons (light mode) or light ones, on the Activity of this bar. */
    public TitleBarView setStatusBarLightMode(boolean lightMode) {
        return setStatusBarLightMode(getContext(), lightMode);
    }

    public TitleBarView setStatusBarLightMode(Context context, boolean lightMode) {
        Activity activity = activity(context);
        if (activity != null && Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
        return this;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/**
 * Stand-in for UIWidget's SlidingTabLayout (com.aries.ui, not served): a scrollable row of text
 * tabs bound to a ViewPager, with an indicator line under the current tab. Titles come from the caller or from the pager adapter's page titles.
 */
package com.aries.ui.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.ui.view.tab.delegate.TabSlidingDelegate;
import com.aries.ui.view.tab.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final TabSlidingDelegate delegate;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private int currentTab;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        delegate = new TabSlidingDelegate(this);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public TabSlidingDelegate getDelegate() {
        return delegate;
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) throw new IllegalStateException("ViewPager or its adapter is null");
        this.viewPager = vp;
        this.titles.clear();
        if (titles != null) {
            for (String t : titles) this.titles.add(t);
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabStyles();
                scrollToCurrentTab();
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the titles (or the adapter's page titles). */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = titles.isEmpty() ? adapter.getCount() : titles.size();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            CharSequence title = titles.isEmpty() ? adapter.getPageTitle(i) : titles.get(i);
            FrameLayout tab = new FrameLayout(getContext());
            tab.setTag(i);
            TextView text = new TextView(getContext());
            text.setText(title);
            text.setTextSize(15);
            text.setGravity(Gravity.CENTER);
            text.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
            tab.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            tab.setOnClickListener(v -> onTabClick((Integer) v.getTag()));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    private void onTabClick(int position) {
        if (position != currentTab) {
            setCurrentTab(position);
            if (listener != null) listener.onTabSelect(position);
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    /** Colours every title for its selected state and redraws the indicator. */
    void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == currentTab;
            getTitleView(i).setTextColor(selected ? delegate.getTextSelectColor() : delegate.getTextUnSelectColor());
            tabsContainer.getChildAt(i).setSelected(selected);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }

    private void setCurrentTab(int position) {
        currentTab = position;
        if (viewPager != null && viewPager.getCurrentItem() != position) viewPager.setCurrentItem(position);
        updateTabStyles();
        scrollToCurrentTab();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public TextView getTitleView(int position) {
        return (TextView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || delegate.getIndicatorColor() == 0) return;
        float dp = getResources().getDisplayMetrics().density;
        TextView text = getTitleView(currentTab);
        float inset = (tab.getWidth() - text.getWidth()) / 2f + text.getPaddingLeft();
        indicatorPaint.setColor(delegate.getIndicatorColor());
        canvas.drawRect(tab.getLeft() + inset, getHeight() - 2 * dp, tab.getRight() - inset, getHeight(), indicatorPaint);
    }
}

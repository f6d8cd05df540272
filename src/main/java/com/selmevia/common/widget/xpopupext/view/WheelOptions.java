package com.selmevia.common.widget.xpopupext.view;

import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.selmevia.common.widget.xpopupext.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels (e.g. province / city / area) found inside a view, in layout order. The
 * second and third wheels show the items under the first / second one's selection.
 */
public class WheelOptions<T> {

    private final List<WheelView> mWheels = new ArrayList<>();
    private final boolean mRestoreItem;
    private List<T> mItems1;
    private List<List<T>> mItems2;
    private List<List<List<T>>> mItems3;
    private OnOptionsSelectListener mListener;

    public WheelOptions(View view, boolean isRestoreItem) {
        mRestoreItem = isRestoreItem;
        collect(view);
    }

    private void collect(View view) {
        if (view instanceof WheelView) {
            mWheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount() && mWheels.size() < 3; i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    public void setPicker(List<T> items1, List<List<T>> items2, List<List<List<T>>> items3) {
        mItems1 = items1;
        mItems2 = items2;
        mItems3 = items3;
        if (wheel(0) == null) {
            return;
        }
        wheel(0).setAdapter(new ArrayWheelAdapter<>(items1));
        wheel(0).setCurrentItem(0);
        wheel(0).setOnItemSelectedListener(index -> {
            fill(1, sub(mItems2, index), mRestoreItem ? current(1) : 0);
            fill(2, sub(sub(mItems3, index), current(1)), mRestoreItem ? current(2) : 0);
            notifyChange();
        });
        if (wheel(1) != null) {
            wheel(1).setOnItemSelectedListener(index -> {
                fill(2, sub(sub(mItems3, current(0)), index), mRestoreItem ? current(2) : 0);
                notifyChange();
            });
        }
        if (wheel(2) != null) {
            wheel(2).setOnItemSelectedListener(index -> notifyChange());
        }
        setCurrentItems(0, 0, 0);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        if (wheel(0) == null || mItems1 == null) {
            return;
        }
        wheel(0).setCurrentItem(option1);
        fill(1, sub(mItems2, option1), option2);
        fill(2, sub(sub(mItems3, option1), option2), option3);
    }

    /** Selected index of each wheel (0 for a missing wheel). */
    public int[] getCurrentItems() {
        return new int[]{current(0), current(1), current(2)};
    }

    public void setOptionsSelectChangeListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void setTextContentSize(int size) {
        for (WheelView w : mWheels) {
            w.setTextSize(size);
        }
    }

    public void setItemsVisible(int count) {
        for (WheelView w : mWheels) {
            w.setItemsVisibleCount(count);
        }
    }

    public void setAlphaGradient(boolean alphaGradient) {
        for (WheelView w : mWheels) {
            w.setAlphaGradient(alphaGradient);
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : mWheels) {
            w.setCyclic(cyclic);
        }
    }

    public void setDividerColor(int color) {
        for (WheelView w : mWheels) {
            w.setDividerColor(color);
        }
    }

    public void setDividerType(WheelView.DividerType type) {
        for (WheelView w : mWheels) {
            w.setDividerType(type);
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        for (WheelView w : mWheels) {
            w.setLineSpacingMultiplier(multiplier);
        }
    }

    public void setTextColorOut(int color) {
        for (WheelView w : mWheels) {
            w.setTextColorOut(color);
        }
    }

    public void setTextColorCenter(int color) {
        for (WheelView w : mWheels) {
            w.setTextColorCenter(color);
        }
    }

    public void isCenterLabel(boolean centerLabel) {
        for (WheelView w : mWheels) {
            w.isCenterLabel(centerLabel);
        }
    }

    private WheelView wheel(int i) {
        return i < mWheels.size() ? mWheels.get(i) : null;
    }

    private int current(int i) {
        return wheel(i) == null ? 0 : wheel(i).getCurrentItem();
    }

    private static <E> E sub(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void fill(int i, List<T> items, int select) {
        WheelView w = wheel(i);
        if (w == null) {
            return;
        }
        List<T> data = items == null ? new ArrayList<>() : items;
        w.setAdapter(new ArrayWheelAdapter<>(data));
        w.setCurrentItem(select >= 0 && select < data.size() ? select : 0);
        w.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void notifyChange() {
        if (mListener != null) {
            mListener.onOptionsSelect(current(0), current(1), current(2));
        }
    }
}

/**
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): a bottom
 * sheet with year / month / day wheels (1900 to 2100, starting on today). With a custom layout
 * its first three WheelViews are used, or a wheel row is added below it when it has none.
 * returnData() hands the date on the wheels to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.selmevia.muse.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int START_YEAR = 1900, END_YEAR = 2100;
    private final TimePickerBuilder options;
    private final Sheet sheet;
    private WheelView year, month, day;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        this.sheet = new Sheet(options.context);
    }

    public void show() {
        sheet.show();
    }

    public void dismiss() {
        sheet.dismiss();
    }

    public boolean isShowing() {
        return sheet.isShow();
    }

    /** Reports the date on the wheels to the listener. */
    public void returnData() {
        if (options.timeSelectListener == null || year == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1);
        options.timeSelectListener.onTimeSelect(c.getTime(), sheet);
    }

    private class Sheet extends BottomPopupView {
        Sheet(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.picker_time_sheet;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            LinearLayout root = findViewById(R.id.picker_time_root);
            List<WheelView> wheels = new ArrayList<>();
            if (options.layoutRes != 0) {
                View custom = LayoutInflater.from(getContext()).inflate(options.layoutRes, root, false);
                root.addView(custom);
                findWheels(custom, wheels);
                if (options.customListener != null) options.customListener.customLayout(custom);
            } else {
                root.addView(defaultBar());
            }
            if (wheels.size() < 3) {
                wheels.clear();
                LinearLayout row = new LinearLayout(getContext());
                int h = (int) (200 * getResources().getDisplayMetrics().density);
                for (int i = 0; i < 3; i++) {
                    WheelView w = new WheelView(getContext());
                    row.addView(w, new LinearLayout.LayoutParams(0, h, 1));
                    wheels.add(w);
                }
                root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
            }
            year = wheels.get(0);
            month = wheels.get(1);
            day = wheels.get(2);
            Calendar now = Calendar.getInstance();
            year.setAdapter(new ArrayWheelAdapter<>(numbers(START_YEAR, END_YEAR)));
            month.setAdapter(new ArrayWheelAdapter<>(numbers(1, 12)));
            year.setCurrentItem(now.get(Calendar.YEAR) - START_YEAR);
            month.setCurrentItem(now.get(Calendar.MONTH));
            String[] labels = options.labels;
            year.setLabel(labels[0]);
            month.setLabel(labels[1]);
            day.setLabel(labels[2]);
            for (WheelView w : wheels) {
                w.setCyclic(false);
                w.setVisibility(VISIBLE);
            }
            updateDays(now.get(Calendar.DAY_OF_MONTH) - 1);
            year.setOnItemSelectedListener(index -> updateDays(day.getCurrentItem()));
            month.setOnItemSelectedListener(index -> updateDays(day.getCurrentItem()));
        }

        /** Fills the day wheel for the chosen month, keeping the day where it still exists. */
        private void updateDays(int dayIndex) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            day.setAdapter(new ArrayWheelAdapter<>(numbers(1, days)));
            day.setCurrentItem(Math.min(dayIndex, days - 1));
        }

        private View defaultBar() {
            LinearLayout bar = new LinearLayout(getContext());
            int pad = (int) (14 * getResources().getDisplayMetrics().density);
            TextView cancel = new TextView(getContext());
            cancel.setText(R.string.picker_cancel);
            cancel.setPadding(pad, pad, pad, pad);
            cancel.setOnClickListener(v -> dismiss());
            TextView ok = new TextView(getContext());
            ok.setText(R.string.picker_ok);
            ok.setPadding(pad, pad, pad, pad);
            ok.setGravity(Gravity.END);
            ok.setOnClickListener(v -> {
                dismiss();
                returnData();
            });
            bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return bar;
        }
    }

    private static void findWheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) findWheels(g.getChildAt(i), out);
        }
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }
}

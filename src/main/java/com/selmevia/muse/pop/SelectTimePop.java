/*
 * Shows a bottom sheet with year and month wheels and reports the chosen pair as strings to
 * ICallback2 on submit. The years run from the current year through five years ahead, and the
 * month wheel starts on the current month.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.selmevia.common.util.ArrayUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback2;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SelectTimePop extends BottomPopupView {
    private WheelView year, month;
    private TextView btnCancel, btnSubmit;
    private ICallback2<String, String> callBack;

    public SelectTimePop(Context context, ICallback2<String, String> callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        btnCancel = findViewById(R.id.btnCancel);
        btnSubmit = findViewById(R.id.btnSubmit);
        year = findViewById(R.id.year);
        month = findViewById(R.id.month);

        year.setCyclic(false);
        month.setCyclic(false);

        // Year and month are read in the fixed GMT+08:00 zone, not the device zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which matches an index into months: March gives 2, and
        // months.get(2) is "03".
        int currentMonth = calendar.get(Calendar.MONTH);
        // Six entries, currentYear to currentYear + 5; index 1 maps to next year.
        List<String> years = ArrayUtils.getList(new String[]{
                String.valueOf(currentYear),
                String.valueOf(currentYear + 1),
                String.valueOf(currentYear + 2),
                String.valueOf(currentYear + 3),
                String.valueOf(currentYear + 4),
                String.valueOf(currentYear + 5)});
        // The months are zero-padded, so the callback always gets two digits.
        List<String> months = ArrayUtils.getList(new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"});
        year.setAdapter(new ArrayWheelAdapter<String>(years));
        year.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
        month.setAdapter(new ArrayWheelAdapter<String>(months));
        month.setCurrentItem(currentMonth);
        month.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
        // The wheel indexes map back into the same years and months lists that the adapters wrap.
        // The result is a year string such as currentYear + 1 and a month string from "01" to
        // "12"; without a callback, submit does nothing.
        btnSubmit.setOnClickListener(view -> {
            if (callBack != null) {
                dismiss();
                int y = year.getCurrentItem();
                int m = month.getCurrentItem();
                String sy = years.get(y);
                String sm = months.get(m);
                callBack.callback(sy, sm);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_choose_time;
    }
}

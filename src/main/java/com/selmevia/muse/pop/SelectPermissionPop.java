/*
 * Bottom picker with one non-cyclic wheel over the given options. Cancel only closes the popup;
 * submit closes it and reports the option at the wheel's current position.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.publish.model.AuthModel;

import java.util.List;

//选择显示权限
public class SelectPermissionPop extends BottomPopupView {

    private TextView btnCancel;
    private TextView btnSubmit;
    private TextView txtTitle;
    private WheelView wheelView;
    private String title;
    private List<AuthModel> mOptionsItems;

    private ICallback1<AuthModel> callBack;

    public SelectPermissionPop(Context context, String title, List<AuthModel> mOptionsItems, ICallback1<AuthModel> callBack) {
        super(context);
        this.callBack = callBack;
        this.title = title;
        this.mOptionsItems = mOptionsItems;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        txtTitle = findViewById(R.id.txt_title);
        btnCancel = findViewById(R.id.btnCancel);
        btnSubmit = findViewById(R.id.btnSubmit);
        wheelView = findViewById(R.id.wheel_view);
        txtTitle.setText(title);
        wheelView.setCyclic(false);
        // The text size is 6 dp converted to pixels for the display density.
        wheelView.setTextSize(DimensUtils.dip2px(getContext(), 6));

        // Wheel positions index straight into mOptionsItems, so the wheel order is the list order
        // that submit relies on.
        wheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        // The listener ignores selections, because submit reads the position directly when
        // pressed.
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });

        btnCancel.setOnClickListener(view -> {
            dismiss();
        });

        btnSubmit.setOnClickListener(view -> {
            // Without a callback, submit does nothing, not even close the popup.
            if (callBack != null) {
                dismiss();
                int index = wheelView.getCurrentItem();
                callBack.callback(mOptionsItems.get(index));
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_choose_permission;
    }
}

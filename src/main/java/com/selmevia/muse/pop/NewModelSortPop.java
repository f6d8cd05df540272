/*
 * Popup with three sort rows. Each row, when tapped, marks itself as the only selected row, writes
 * its order string into one shared ModelRequest, passes that request to the callback and
 * dismisses. The first row sends an empty order string, and the other two send descending and
 * ascending order on min_price.
 */
package com.selmevia.muse.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.publish.model.ModelRequest;

@SuppressLint("ViewConstructor")
public class NewModelSortPop extends PartShadowPopupView {

    private TextView tv_zhpx, tv_jgjx, tv_jgsx;

    /**
     * -1 means no row is highlighted. Values 0, 1 and 2 match the three rows in declaration order.
     */
    private int mSelected = -1;
    /**
     * Created in onCreate and reused. Each tap only overwrites the order string before the same
     * object is passed on.
     */
    private ModelRequest modelRequest;
    private ICallback1<ModelRequest> callback1;

    public NewModelSortPop(@NonNull Context context, ICallback1<ModelRequest> callback1) {
        super(context);
        this.callback1 = callback1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.new_model_sort_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        modelRequest = new ModelRequest();
        initView();
    }

    private void initView() {
        tv_zhpx = findViewById(R.id.tv_zhpx);
        tv_jgjx = findViewById(R.id.tv_jgjx);
        tv_jgsx = findViewById(R.id.tv_jgsx);
        tv_zhpx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the tap does nothing at all, not even the highlight.
                if (callback1 != null) {
                    mSelected = 0;
                    toSelectedView();
                    // The empty string is what the first row reports in place of a price ordering.
                    modelRequest.setOrderByPriceStr("");
                    callback1.callback(modelRequest);
                    dismiss();
                }
            }
        });

        tv_jgjx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback1 != null) {
                    mSelected = 1;
                    toSelectedView();
                    modelRequest.setOrderByPriceStr("min_price desc");
                    callback1.callback(modelRequest);
                    dismiss();
                }
            }
        });
        tv_jgsx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback1 != null) {
                    mSelected = 2;
                    toSelectedView();
                    modelRequest.setOrderByPriceStr("min_price asc");
                    callback1.callback(modelRequest);
                    dismiss();
                }
            }
        });
    }

    /**
     * When mSelected is 0, 1 or 2, exactly one row is selected, so the highlight always matches
     * the last reported order.
     */
    private void toSelectedView() {
        tv_zhpx.setSelected(mSelected == 0);
        tv_jgjx.setSelected(mSelected == 1);
        tv_jgsx.setSelected(mSelected == 2);
    }
}

/*
 * Offers a bottom wheel with four price options, built in onCreate, and hands the chosen AuthModel
 * to the callback on submit. Each option's authId uses the same codes as SelectPricePop's
 * pricetype: 0 means typed price, 1, 3 and 2 are the fixed types. The list order on the wheel is
 * 0, 1, 3, 2, so a wheel index is not the same as an authId.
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

import java.util.ArrayList;
import java.util.List;

public class SelectPushPricePop extends BottomPopupView {
    private TextView txtTitle;
    private TextView btnCancel, btnSubmit;
    private WheelView wheelView;
    private List<AuthModel> mOptionsItems = new ArrayList<>();
    private String title;
    private ICallback1<AuthModel> callBack;

    public SelectPushPricePop(Context context, String title, ICallback1<AuthModel> callBack) {
        super(context);
        this.callBack = callBack;
        this.title = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The options are appended in onCreate, after super.onCreate, and before initView hands
        // the list to the wheel adapter.
        AuthModel auth0 = new AuthModel();
        auth0.setAuthId(0);
        auth0.setAuthName("输入单价价格");
        mOptionsItems.add(auth0);

        AuthModel auth1 = new AuthModel();
        auth1.setAuthId(1);
        auth1.setAuthName("面议");
        AuthModel auth2 = new AuthModel();
        auth2.setAuthId(3);
        auth2.setAuthName("免费");
        AuthModel auth3 = new AuthModel();
        auth3.setAuthId(2);
        auth3.setAuthName("互勉");
        mOptionsItems.add(auth1);
        mOptionsItems.add(auth2);
        mOptionsItems.add(auth3);
        initView();
    }

    private void initView() {
        txtTitle = findViewById(R.id.txt_title);
        btnCancel = findViewById(R.id.btnCancel);
        btnSubmit = findViewById(R.id.btnSubmit);

        wheelView = findViewById(R.id.wheel_view);

        txtTitle.setText(title);
        wheelView.setCyclic(false);
        // Converts 6 dp to pixels for the current screen density.
        wheelView.setTextSize(DimensUtils.dip2px(getContext(), 6));

        wheelView.setAdapter(new ArrayWheelAdapter<AuthModel>(mOptionsItems));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
        // Without a callback, submit neither closes nor reports anything.
        btnSubmit.setOnClickListener(view -> {
            if (callBack != null) {
                dismiss();
                // The adapter wraps mOptionsItems itself, so the wheel index maps directly to a
                // list entry; for example, index 2 gives the option with authId 3.
                int index = wheelView.getCurrentItem();
                callBack.callback(mOptionsItems.get(index));
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_choose_push_price;
    }
}

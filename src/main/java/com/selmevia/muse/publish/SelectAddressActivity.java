/*
 * Lets the user pick a place from map input tips. The chosen Tip goes back to the caller under
 * "address" with RESULT_OK. On create, the screen asks for fine location and, once a fix arrives,
 * fills the text field with the address, the street or the city. Separately, it subscribes input
 * tips to that field, drops tips without a point and shows the rest. A toggle sets the shared
 * showAddress flag, which convert reads to show or hide each row's address line. Cancel finishes
 * the screen without setting a result.
 */
package com.selmevia.muse.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.help.Tip;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.decortion.SpaceItemDecoration;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.permissions.RxPermissions;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.location.AMapRxHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectAddressActivity extends FastTitleActivity {
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.txt_show_address)
    CheckedTextView txtAddress;
    @BindView(R.id.address_list)
    RecyclerView addressList;

    /**
     * Adapter over addressLists. Each tip update clears and refills that same list object.
     */
    private BaseQuickAdapter<Tip, BaseViewHolder> tipAdapter;
    private ArrayList<Tip> addressLists;
    private String city;
    /**
     * Best address from the latest location fix; null until a fix arrives.
     */
    private String mAddress;

    private String getContent() {
        return edtContent.getText().toString();
    }

    /**
     * Read by convert for every bound row. changeState updates it and rebinds all rows.
     */
    private boolean showAddress;

    public static void showSelectAddressActivity(Activity activity) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        // Uses request code 1; the caller reads the chosen Tip from the "address" extra.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void initView(Bundle bundle) {
        addressLists = new ArrayList<>();
        // Starts as true regardless of the CheckedTextView's initial state. The first toggle
        // copies the view's new checked state into this flag.
        showAddress = true;
        (tipAdapter = new BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.item_address, addressLists) {
            @Override
            protected void convert(BaseViewHolder helper, Tip item) {
                helper.setText(R.id.txt_address, item.getName());
                helper.setText(R.id.txt_desc, item.getAddress());
                ((TextView)helper.findView(R.id.txt_desc)).setVisibility(showAddress?View.VISIBLE:View.GONE);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Returns the tapped Tip to the caller and closes the screen.
                Tip tip = (Tip) adapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra("address", tip);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        addressList.setLayoutManager(new LinearLayoutManager(mContext));
        addressList.addItemDecoration(new SpaceItemDecoration(DimensUtils.dip2px(mContext, 30), true));
        addressList.setAdapter(tipAdapter);
    }

    /**
     * Handler on the creating thread's looper. Its message, sent after each fix, sets the field to
     * the city, replacing the address that the fix callback wrote just before.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            edtContent.setText(city);
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location and the tip subscription start together. getAddressList reads mAddress now,
        // before any fix has set it.
        startLocation();
        getAddressList();
    }

    private void startLocation() {
        new RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    // A denial starts no location request; tips still follow whatever the user
                    // types.
                    if (permission.granted) {
                        AMapRxHelper.createAMapLocation(client -> {
                            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                            //设置只定位一次
                            mLocationOption.setOnceLocation(true);
                            //获取最近的定位结果
                            mLocationOption.setOnceLocationLatest(true);
                            //设置返回地址信息
                            mLocationOption.setNeedAddress(true);
                            //给定位客户端对象设置定位参数
                            client.setLocationOption(mLocationOption);
                            //启动定位
                            client.startLocation();
                        }).subscribe(aMapLocation -> {
                            //定位成功回调信息，设置相关消息
                            city = aMapLocation.getCity();
                            // Prefers the full address, falls back to the street, and finally to
                            // the city when both are empty.
                            mAddress = TextUtils.isEmpty(aMapLocation.getAddress()) ? aMapLocation.getStreet() : aMapLocation.getAddress();
                            if (!TextUtils.isEmpty(mAddress)) {
                                edtContent.setText(mAddress);
                            } else {
                                mAddress = city;
                                edtContent.setText(mAddress);
                            }
                            // Queues the handler message that writes the city into the field.
                            handler.sendEmptyMessage(0);
                        }, throwable -> Log.e("定位", "定位失败！" + throwable.getMessage()));
                    } else {
                        if (permission.shouldShowRequestPermissionRationale) {
                        } else {
                        }
                    }
                });
    }

    private void getAddressList() {
        showLoadingDialog();
        // The helper watches edtContent and emits tip lists. Each emission replaces the rows on
        // screen.
        AMapRxHelper.inputTipsWithEditText(edtContent, mAddress, true).subscribe(new Consumer<List<Tip>>() {
            @Override
            public void accept(List<Tip> tips) throws Exception {
                hideLoadingDialog();
                addressLists.clear();
                addressLists.addAll(tips);
                // Tips without a point are dropped. Removing through the iterator avoids a
                // ConcurrentModificationException during the loop.
                if (addressLists.size() > 0) {
                    for (Iterator<Tip> iterator = addressLists.iterator(); iterator.hasNext(); ) {
                        Tip tip = iterator.next();
                        if (tip.getPoint() == null) {
                            iterator.remove();
                        }
                    }
                }
                tipAdapter.setDiffNewData(addressLists);
                // notifyDataSetChanged rebinds every row with the filtered list.
                tipAdapter.notifyDataSetChanged();
                // Logs the unfiltered tips, including the ones removed above.
                for (Tip t : tips
                ) {
                    Log.d("tips", t.getName() + t.getAddress());
                }
            }
        });
    }


    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // The title bar is hidden; txt_cancel_select in the layout closes the screen instead.
        titleBar.setVisibility(View.GONE);
    }

    @OnClick({R.id.txt_cancel_select, R.id.txt_show_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel_select:
                finish();
                break;
            case R.id.txt_show_address:
                // toggle flips the checked state first, so changeState reads the new value.
                txtAddress.toggle();
                changeState();
                break;
        }
    }

    private void changeState() {
        showAddress = txtAddress.isChecked();
        tipAdapter.notifyDataSetChanged();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_select_address_layout;
    }
}

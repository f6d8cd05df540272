/*
 * Lets the user pick a city from a letter-indexed list loaded from a local city database, or from
 * a header that holds the located city, recent picks and hot cities supplied by the server; typing
 * in the field filters the list. initView builds the header and the adapter, then loads history,
 * requests hot cities and schedules the full city list after 200 ms. dbManager is created lazily,
 * by whichever of that delayed task and the first keystroke runs first. Every pick from the list,
 * the history grid or the hot grid goes through clickItem. clickItem records the pick in history,
 * then after 100 ms posts an UpdateCityEvent tagged with the dataType extra and closes the screen.
 */
package com.selmevia.muse.search;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClientOption;
import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmevia.common.basis.BasisActivity;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.permissions.RxPermissions;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.util.SizeUtil;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.dao.MuseDBManager;
import com.selmevia.muse.entity.AreasEntity;
import com.selmevia.muse.event.UpdateCityEvent;
import com.selmevia.muse.location.AMapRxHelper;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.search.adapter.HotCityAdapter;
import com.selmevia.muse.search.adapter.SelectCityAdapter;
import com.selmevia.muse.search.db.DBManager;
import com.selmevia.muse.search.model.City;
import com.selmevia.muse.widget.WaveSideBar;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SelectCityActivity extends BasisActivity {
    @BindView(R.id.city_list)
    RecyclerView cityList;
    @BindView(R.id.side_bar)
    WaveSideBar waveSideBar;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_not_city_layout)
    LinearLayout mll_not_city_layout;
    @BindView(R.id.rl_city_layout)
    RelativeLayout mrl_city_layout;
    /**
     * Starts as the empty list the adapter is built with; the delayed load in getCityList
     * reassigns it to the sorted database list.
     */
    private List<City> mAllCities;
    private DBManager dbManager;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    String content;
    /**
     * Read from the launch extra, with 0 when it is absent, and only passed back in
     * UpdateCityEvent.
     */
    private int dataType;

    /**
     * The dataType given here comes back unchanged in the UpdateCityEvent posted when a city is
     * picked.
     */
    public static void showSelectCityActivity(Activity activity, int dataType) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        intent.putExtra("dataType",dataType);
        activity.startActivity(intent);
    }
    private SelectCityAdapter selectCityAdapter;
    private View header;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Store of recently picked areas: clickItem inserts into it, and initHistory reads it once at
     * start.
     */
    private MuseDBManager historyDBManager;

    private RadiusTextView mTxtAddress;
    RecyclerView hotRecycleList;
    RecyclerView historyRecycleList;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflated without a parent so the adapter can add it as its header view. The hot and
        // history grids live inside it, so hiding it during a search hides them too.
        header = LayoutInflater.from(this).inflate(R.layout.layout_select_city_head, null, false);
        mTxtAddress = header.findViewById(R.id.txt_address);
        hotRecycleList = header.findViewById(R.id.hot_list);
        historyRecycleList = header.findViewById(R.id.history_list);

        // Both header grids use three columns with 10 dp gaps.
        hotRecycleList.setLayoutManager(new GridLayoutManager(this, 3));
        hotRecycleList.addItemDecoration(new GridSpaceItemDecoration(3, SizeUtil.dp2px(10.0F), false));
        historyRecycleList.setLayoutManager(new GridLayoutManager(this, 3));
        historyRecycleList.addItemDecoration(new GridSpaceItemDecoration(3, SizeUtil.dp2px(10.0F), false));
        historyDBManager = MuseDBManager.getInstance(this);

        mAllCities = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(this);
        selectCityAdapter = new SelectCityAdapter(mAllCities);
        // The adapter is given the same LinearLayoutManager instance that is set on cityList
        // below.
        selectCityAdapter.setLayoutManager(linearLayoutManager);
        selectCityAdapter.addHeaderView(header);

        cityList.setLayoutManager(linearLayoutManager);
        cityList.setAdapter(selectCityAdapter);

        // Each letter chosen on the side bar is passed to the adapter, which scrolls the list to
        // that section.
        waveSideBar.setOnSelectIndexItemListener(letter -> {
            selectCityAdapter.scrollToSection(letter);
        });

        selectCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            City city = (City) adapter.getItem(position);
            // Only the city name is kept: the City is wrapped in a new AreasEntity, so list picks
            // are stored in history the same way as hot and history picks.
            clickItem(new AreasEntity(city.getName()));
        });
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // dbManager is created here if the delayed task in getCityList has not run yet.
                // searchCity runs three times per change with the same text.
                if (dbManager == null) {
                    dbManager = new DBManager(SelectCityActivity.this);
                }
                Log.e("CitySearch", "搜索到城市 " + dbManager.searchCity(s.toString()).size());
                // An empty result swaps the list container for the no-city layout; any match swaps
                // back.
                if (dbManager.searchCity(s.toString()).size() == 0) {
                    mll_not_city_layout.setVisibility(View.VISIBLE);
                    mrl_city_layout.setVisibility(View.GONE);
                } else {
                    mll_not_city_layout.setVisibility(View.GONE);
                    mrl_city_layout.setVisibility(View.VISIBLE);
                }
                // Only a non-empty query hides the header and shows cancel. Deleting back to empty
                // text leaves both as they are, and only the cancel button restores them.
                if (!TextUtils.isEmpty(s.toString())) {
                    tv_cancel.setVisibility(View.VISIBLE);
                    header.setVisibility(View.GONE);
                }

                // The adapter list is replaced by the matches for the current text on every
                // change.
                selectCityAdapter.setList(dbManager.searchCity(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the field fires the watcher once more with empty text; this listener then hides
        // cancel and shows the header again.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdtContent.setText("");
                tv_cancel.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);
            }
        });
        mIvBack.setOnClickListener(v -> finish());
        dataType = getIntent().getIntExtra("dataType", 0);
        // History fills the header at once and hot cities fill it when the request returns; the
        // full list waits for the delayed load.
        initHistory();
        getHotCityList();
        getCityList();

        // With no cached city, a fresh location fix is requested. Otherwise the cached city is
        // shown and only the permission is requested, with no location started.
        if (TextUtils.isEmpty(AppContext.mLocationCity)) {
            startLocation();
        } else {
            mTxtAddress.setText(AppContext.mLocationCity);
            RxPermissions rxPermissions = new RxPermissions(SelectCityActivity.this);
            rxPermissions
                    .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(permission -> {//这里的permission是个class，包含了名字，是否同意等状态
                        if (permission.granted) {
                            // 用户已经同意
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，但没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                        }
                    });
        }
        mTxtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocation();
            }
        });

    }

    /**
     * The pick is saved to history before the delayed post. Each tap queues its own runnable, so
     * two taps within 100 ms insert twice, post two events and call finish twice.
     */
    private void clickItem(AreasEntity areasEntity){

        historyDBManager.insertArea(areasEntity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new UpdateCityEvent(areasEntity, dataType));
                finish();
            }
        }, 100);

    }

    /**
     * History is read once at start, and its grid uses HotCityAdapter like the hot grid.
     */
    private void initHistory() {
        List<AreasEntity> listHistory = historyDBManager.queryAreaList();
        HotCityAdapter historyCityAdapter = new HotCityAdapter(listHistory);
        historyRecycleList.setAdapter(historyCityAdapter);
        historyCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AreasEntity area = (AreasEntity) adapter.getItem(position);
                clickItem(area);
            }
        });
    }

    /**
     * 从本地数据库加载城市数据
     */
    private void getCityList() {
        if (mEdtContent != null) {
            content = mEdtContent.getText().toString();
        }


        //延时加载城市数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //从数据库获取城市数据
                if (dbManager == null) {
                    dbManager = new DBManager(mContext);
                }
                // Replaces the empty list the adapter was built with, unless a search already shows.
                // The list is sorted by City's compareTo before being handed to setList.
                mAllCities = dbManager.getAllCities();
                List<String> lastLetters = new ArrayList<>();
                for (int i = 0; i < mAllCities.size(); i++) {
                    lastLetters.add(mAllCities.get(i).getPinyin());
                }
                //排序后添加到adapter中去
                Collections.sort(mAllCities);
                if (TextUtils.isEmpty(mEdtContent.getText())) {
                    selectCityAdapter.setList(mAllCities);
                }

            }
        }, 200);
    }

    private void getHotCityList() {
        // The request is bound to the activity's DESTROY event, so a response that arrives after
        // the screen is destroyed is not delivered to this observer.
        PublishRepository.getInstance().getHotCityList().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<ArrayList<String>>>("正在获取...") {
                    @Override
                    public void _onNext(BaseEntity<ArrayList<String>> arrayListBaseEntity) {
                        // When filterError returns false, initHotList is not called and the hot
                        // grid is never given an adapter.
                        if (!ApiHelper.filterError(arrayListBaseEntity)) return;
                        initHotList(arrayListBaseEntity.data);

                    }
                });
    }

    private void initHotList(ArrayList<String> list) {

        // The fixed "全国" entry always comes first, followed by the server cities in order; for
        // example, a response of two cities yields three cells.
        List<AreasEntity> listHot = new ArrayList<>();
        listHot.add(new AreasEntity("全国"));
        for (int i = 0; i < list.size(); i++) {
            listHot.add(new AreasEntity(list.get(i)));
        }
        HotCityAdapter hotCityAdapter = new HotCityAdapter(listHot);
        hotRecycleList.setAdapter(hotCityAdapter);
        hotCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreasEntity area = (AreasEntity) adapter.getItem(position);
            clickItem(area);
        });
    }

    /**
     * Each call requests fine location again. Only on a grant does it start a high-accuracy fix
     * with address lookup and write the returned city into the header label. The result is not
     * written to AppContext.mLocationCity or to history.
     */
    private void startLocation() {
        RxPermissions rxPermissions = new RxPermissions(SelectCityActivity.this);
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {//这里的permission是个class，包含了名字，是否同意等状态
                    if (permission.granted) {

                        // 用户已经同意
                        AMapRxHelper.createAMapLocation(client -> {
                            AMapLocationClientOption option = new AMapLocationClientOption();
                            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式
                            // Asks for a single fix rather than continuous updates.
                            option.setOnceLocation(true);
                            option.setOnceLocationLatest(true);
                            // Address lookup is requested so that the result carries the city name
                            // read by getCity below.
                            option.setNeedAddress(true);
                            client.setLocationOption(option);
                            client.startLocation();
                        }).subscribe(aMapLocation -> {
                            ToastUtil.show("定位成功");
                            mTxtAddress.setText(aMapLocation.getCity());
                        }, e -> {
                            Log.e("定位", "定位失败！" + e.getMessage());

                        });
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，但没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.select_city_layout;
    }

    /**
     * Compiles str as a regular expression and keeps, in list order, every area whose name
     * contains a match. For example, "an" over Xian, Lanzhou and Beijing keeps the first two.
     */
    public ArrayList<AreasEntity> search(String str, List<AreasEntity> list) {
        ArrayList<AreasEntity> filterList = new ArrayList<AreasEntity>();// 过滤后的list
        String reg = str;
        Pattern p = Pattern.compile(reg);
        for (int i = 0; i < list.size(); i++) {
            Matcher m = p.matcher(list.get(i).getAreaName());
            if (m.find()) {
                filterList.add(list.get(i));
            }

        }

        return filterList;
    }
}

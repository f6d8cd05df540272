/*
 * Hosts the place screen: a sliding tab bar over a pager of three PlaceListFragment pages, a city
 * label, a search box and a banner asking for location permission. initView builds the page list,
 * hands titles and pages to TabLayoutManager, then wires clicks to open city selection, start
 * location, hide the banner or open search. onResume shows the banner whenever fine location is
 * not granted. A location fix writes city and coordinates into AppContext's static fields, which
 * startLocation also reads to skip the request once a fix exists. EventBus subscribers update the
 * search text and city label on the main thread.
 */
package com.selmevia.muse.place;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClientOption;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.tab.SlidingTabLayout;
import com.selmevia.common.basis.BasisFragment;
import com.selmevia.common.citypicker.CityPicker;
import com.selmevia.common.citypicker.model.LocatedCity;
import com.selmevia.common.manager.TabLayoutManager;
import com.selmevia.common.permissions.RxPermissions;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.enums.PlaceType;
import com.selmevia.muse.event.SearchEvent;
import com.selmevia.muse.event.UpdateCityEvent;
import com.selmevia.muse.location.AMapRxHelper;
import com.selmevia.muse.search.SearchWorksActivity;
import com.selmevia.muse.search.SelectCityActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaceFragment extends BasisFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_contentFastLib)
    ViewPager vpContent;
    @BindView(R.id.txt_location)
    TextView mTxtLocation;
    /**
     * Pages for the pager in tab order; filled by setListFragment before TabLayoutManager reads
     * it.
     */
    private List<Fragment> listFragments;

    @BindView(R.id.rl_permission_layout)
    RadiusRelativeLayout rl_permission_layout;
    @BindView(R.id.tv_Permission_open)
    TextView tv_Permission_open;
    @BindView(R.id.iv_Permission_close)
    ImageView iv_Permission_close;

    @BindView(R.id.txt_search)
    TextView mTxtSearch;
    private CityPicker cityPicker;

    /**
     * Last fix wrapped as a LocatedCity; assigned only in startLocation.
     */
    private LocatedCity locatedCity;

    public static PlaceFragment newInstance() {
        PlaceFragment f = new PlaceFragment();
        return f;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_place;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // setListFragment has to run first, since the next line passes listFragments to the tab
        // manager.
        setListFragment(getTitles(R.array.place_titles));
        TabLayoutManager.getInstance().setSlidingTabData(this, slidingTabLayout, vpContent, getTitles(R.array.place_titles), listFragments);

        mTxtLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectCityActivity.showSelectCityActivity(getActivity(), 0);
            }
        });

        tv_Permission_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLocation();
            }
        });
        iv_Permission_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_permission_layout.setVisibility(View.GONE);
            }
        });

        mTxtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchWorksActivity.showSearchWorksActivity(mContext, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so granting the permission in system settings hides the banner
        // when the user returns.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            rl_permission_layout.setVisibility(View.VISIBLE);
        } else {
            rl_permission_layout.setVisibility(View.GONE);
        }
    }

    private void startLocation() {
        // Both coordinates non-zero means a fix is already stored, so no new request is made; a
        // stored 0 in either value counts as no fix.
        if (AppContext.mLatitude != 0 && AppContext.mLongitude != 0) {
            return;
        }

        // requestEach emits one result per requested permission, here only fine location.
        new RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        AMapRxHelper.createAMapLocation(aMapLocationClient -> {
                            AMapLocationClientOption mOption = new AMapLocationClientOption();
                            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                            // One-shot mode: the client delivers a single fix, preferring the
                            // latest one, instead of continuous updates.
                            mOption.setOnceLocation(true);
                            mOption.setOnceLocationLatest(true);
                            // Address lookup supplies the city, province and city code read below.
                            mOption.setNeedAddress(true);
                            aMapLocationClient.setLocationOption(mOption);
                            aMapLocationClient.startLocation();
                        }).subscribe(location -> {
                            // A delivered fix proves permission was granted, so the banner is
                            // hidden.
                            rl_permission_layout.setVisibility(View.GONE);
                            locatedCity = new LocatedCity(location.getCity(), location.getProvince(), location.getCityCode());
                            if (location != null) {
                                AppContext.mLocationCity = location.getCity();
                                Log.e("tanyi", "定位成功 " + location.getCity() + "------------" + location.getLongitude());
                                AppContext.mLatitude = location.getLatitude();
                                AppContext.mLongitude = location.getLongitude();
                            }
                        }, throwable -> {
                            // Failures are only logged; AppContext keeps its earlier coordinates,
                            // so if those are still 0 a later tap on the banner tries again.
                            Log.e("定位", "定位失败！" + throwable.getMessage());
                        });
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Reached when the user denied but the system would still show a
                        // rationale; a permanent denial falls through with nothing done.
                        Log.e("tanyi", "权限拒绝");
                    }
                });
    }

    /**
     * Adds the three pages only when the title list is non-empty, so a null or empty list leaves
     * listFragments empty; their order must line up with the titles in place_titles.
     */
    private void setListFragment(List<String> tabList) {
        listFragments = new ArrayList<>();
        if (tabList != null && tabList.size() > 0) {
            listFragments.add(PlaceListFragment.newInstance(PlaceType.推荐));
            listFragments.add(PlaceListFragment.newInstance(PlaceType.职业));
            listFragments.add(PlaceListFragment.newInstance(PlaceType.机构));
        }
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchList(SearchEvent searchEvent) {
        // Only events of type 0 apply here, the same type this fragment passes when it opens
        // SearchWorksActivity.
        if (searchEvent.getDateType() == 0) {
            mTxtSearch.setText(searchEvent.getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void updateCity(UpdateCityEvent event) {
        // Replaces the location label with the chosen area's name; runs on the main thread because
        // it touches a view.
        mTxtLocation.setText(event.getAreasEntity().getAreaName());
    }
}

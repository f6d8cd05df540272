/*
 * Drives a discovery screen with a banner carousel, two two-column preview grids, a city selector,
 * a search field and a location-permission prompt. initView wires views, click handlers and
 * adapters, then loads banners. onResume hides the prompt when fine location is already granted
 * and refreshes both grids for the city text currently shown in mTxtLocation. getModelOrReList
 * fills mModelCompany (type 1) or mSpaceCompany (type 0) with at most two items and swaps in an
 * empty-state layout when none arrive. EventBus handlers update the search text, switch city and
 * refresh, or reload banners, while startLocation records a one-shot location fix in AppContext.
 */
package com.selmevia.muse.model;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClientOption;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.tab.SlidingTabLayout;
import com.bumptech.glide.Glide;
import com.selmevia.common.basis.BasisFragment;
import com.selmevia.common.permissions.RxPermissions;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.WebViewActivity;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListMoreEntity;
import com.selmevia.muse.enums.PlaceType;
import com.selmevia.muse.event.SearchEvent;
import com.selmevia.muse.event.UpdateCityEvent;
import com.selmevia.muse.location.AMapRxHelper;
import com.selmevia.muse.model.adapter.DisCoverModelListAdapter;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.PublishSiteModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.search.SearchWorksActivity;
import com.selmevia.muse.search.SearchWorksDetailsActivity;
import com.selmevia.muse.search.SelectCityActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModelFragment extends BasisFragment {
    /**
     * Creates a fragment with no arguments; all displayed data is fetched by its own requests
     * after the view is set up.
     */
    public static ModelFragment newInstance() {
        return new ModelFragment();
    }

    @BindView(R.id.tabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_contentFastLib)
    ViewPager vpContent;
    @BindView(R.id.txt_location)
    TextView mTxtLocation;
    @BindView(R.id.txt_search)
    TextView mTxtSearch;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Kept as a field so getBannerList can call notifyDataSetChanged after replacing the URLs in
     * mBannerList.
     */
    private BannerImageAdapter bannerImageAdapter;
    /**
     * Image URLs shown by the banner, one per entry of mBannerIntentList and in the same order, so
     * a click position indexes both lists.
     */
    private ArrayList<String> mBannerList = new ArrayList<>();
    /**
     * Full banner records, read on click for their redirect type and redirect content.
     */
    private ArrayList<BannerListBean> mBannerIntentList = new ArrayList<>();

    @BindView(R.id.rl_permission_layout)
    RadiusRelativeLayout rl_permission_layout;
    @BindView(R.id.tv_Permission_open)
    TextView tv_Permission_open;
    @BindView(R.id.iv_Permission_close)
    ImageView iv_Permission_close;

    @BindView(R.id.tv_btn_search)
    TextView tvBtnSearch;

    @BindView(R.id.rv_mode_1)
    RecyclerView rvMode1;
    @BindView(R.id.rv_price_1)
    RecyclerView rvPrice1;

    @BindView(R.id.ll_notdata_1)
    LinearLayout llNotdata1;
    @BindView(R.id.ll_notdata_2)
    LinearLayout llNotdata2;

    @BindView(R.id.tv_look_more_model)
    TextView tvLookMoreModel;
    @BindView(R.id.tv_look_more_space)
    TextView tvLookMoreSpace;

    /**
     * Both grids use the same adapter class, and each adapter wraps the list object created in
     * initView, so refreshes must clear and refill those lists in place rather than replace them.
     */
    private DisCoverModelListAdapter modelListAdapter;
    private DisCoverModelListAdapter mSpaceListAdapter;
    private ArrayList<WorksModel> mModelCompany;//模特
    private ArrayList<WorksModel> mSpaceCompany;
    @Override
    public int getContentLayout() {
        return R.layout.fragment_model;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        // The banner loops automatically and is registered as an observer of this fragment's
        // lifecycle so it can react to it.
        banner.isAutoLoop(true);

        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new CircleIndicator(getContext()));


        getTitles(R.array.model_titles);
        slidingTabLayout.setFillViewport(false);

        mTxtLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectCityActivity.showSelectCityActivity(ModelFragment.this.getActivity(), 1);
            }
        });

        // Each page loads its URL with Glide, scaled with fitCenter into the holder's image view;
        // the adapter reads mBannerList directly, so it sees new entries once notified.
        bannerImageAdapter = new BannerImageAdapter<String>(mBannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载自己实现


                Glide.with(holder.imageView).
                        load(data).
                        fitCenter().
                        into(holder.imageView);

            }
        };

        banner.setAdapter(bannerImageAdapter);
        bannerImageAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Types 1 and 5 open the works detail page with last argument 0, and type 2 with
                // 1, using the redirect content parsed as the id of a new WorksModel. Type 3 opens
                // the content in the web view, while other types and empty content do nothing.
                // Example: type 2 with content "42" opens the detail page for id 42 with argument
                // 1.
                switch (mBannerIntentList.get(position).getRedirectType()) {
                    case 1:
                    case 5:
                        if (!TextUtils.isEmpty(mBannerIntentList.get(position).getRedirectContent())) {
                            WorksModel worksModel = new WorksModel();
                            worksModel.setId(Integer.parseInt(mBannerIntentList.get(position).getRedirectContent()));
                            WorksDetailActivity.showPlaceDetailActivity(mContext, worksModel, 0);
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(mBannerIntentList.get(position).getRedirectContent())) {
                            WorksModel worksModel = new WorksModel();
                            worksModel.setId(Integer.parseInt(mBannerIntentList.get(position).getRedirectContent()));
                            WorksDetailActivity.showPlaceDetailActivity(mContext, worksModel, 1);
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(mBannerIntentList.get(position).getRedirectContent()))
                            WebViewActivity.start(getActivity(), mBannerIntentList.get(position).getRedirectContent());
                        break;

                }
            }
        });

        // Opens the search screen with 1, the same data type that searchList accepts back.
        mTxtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchWorksActivity.showSearchWorksActivity(mContext, 1);
            }
        });

        // Lets the user ask for location again from the prompt; startLocation does nothing when
        // both coordinates are already stored.
        tv_Permission_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手动打开权限
                startLocation();
            }
        });
        // Closing only hides the prompt; nothing in this class makes it visible again.
        iv_Permission_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_permission_layout.setVisibility(View.GONE);
            }
        });

        // The list handed to the adapter is the one getModelOrReList clears and refills, and the
        // two-column grid matches the at most two items it adds.
        mModelCompany = new ArrayList<>();
        modelListAdapter = new DisCoverModelListAdapter(mModelCompany, getContext());
        rvMode1.setAdapter(modelListAdapter);
        GridLayoutManager modelLayoutManager = new GridLayoutManager(getContext(), 2);
        rvMode1.setLayoutManager(modelLayoutManager);


        // Same arrangement as the model grid, backed by mSpaceCompany and refreshed by type 0
        // requests.
        mSpaceCompany = new ArrayList<>();
        mSpaceListAdapter = new DisCoverModelListAdapter(mSpaceCompany, getContext());
        rvPrice1.setAdapter(mSpaceListAdapter);
        GridLayoutManager mSpaceLayoutManager = new GridLayoutManager(getContext(), 2);
        rvPrice1.setLayoutManager(mSpaceLayoutManager);


        // The two "more" links open the detailed list with 1 for the model section and 0 for the
        // space section, the same type values getModelOrReList sends.
        tvLookMoreModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchWorksDetailsActivity.showSearchWorksDetailsActivity(mContext, 1);
            }
        });

        tvLookMoreSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchWorksDetailsActivity.showSearchWorksDetailsActivity(mContext, 0);
            }
        });

        // Only banners are requested here; the grids are requested from onResume and updateCity.
        getBannerList();
    }

    /**
     * Sends two independent requests, type 1 for the model grid and type 0 for the space grid.
     * Responses may arrive in either order, and each touches only its own list and views.
     */
    void reModelList() {
        getModelOrReList(1);
        getModelOrReList(0);
    }

    @Override
    public void onResume() {
        super.onResume();


        // Hides the prompt once fine location is granted, including a grant made while the screen
        // was away; if the permission is later revoked, this code does not show the prompt again.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            rl_permission_layout.setVisibility(View.GONE);
        }

        // Refreshes both grids on every resume, using whatever city text is displayed at that
        // moment.
        reModelList();

    }

    /**
     * 主动打开定位
     */
    private void startLocation() {
        // Skips everything when both coordinates are non-zero, meaning a fix is already stored; if
        // either is still 0, the permission request and location run.
        if (AppContext.mLatitude != 0 && AppContext.mLongitude != 0)
            return;

        // requestEach emits a result for the single permission, and denied results fall into the
        // empty branches below, leaving the prompt visible.
        new RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {

                        rl_permission_layout.setVisibility(View.GONE);

                        // The client is set up for one high-accuracy fix that waits for the latest
                        // result and includes an address, then started inside the creation
                        // callback.
                        AMapRxHelper.createAMapLocation(aMapLocationClient -> {
                            AMapLocationClientOption option = new AMapLocationClientOption();
                            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                            option.setOnceLocation(true);
                            option.setOnceLocationLatest(true);//是否等待wifi刷新 配合Hight_Accuracy使用
                            option.setNeedAddress(true);
                            aMapLocationClient.setLocationOption(option);
                            aMapLocationClient.startLocation();
                        }).subscribe(aMapLocation -> {
                            // A non-null result overwrites the shared city and coordinates in
                            // AppContext; the city text in mTxtLocation is not changed here.
                            if (null != aMapLocation) {
                                //变量记录
                                AppContext.mLocationCity = aMapLocation.getCity();
                                AppContext.mLatitude = aMapLocation.getLatitude();
                                AppContext.mLongitude = aMapLocation.getLongitude();

                            }
                        }, throwable -> {
                            // Failures are only logged and AppContext keeps its previous values,
                            // so a later tap retries unless both coordinates are already set.
                            Log.e("定位", "定位失败！" + throwable.getMessage());
                        });

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                    }
                });
    }

    /**
     * Builds the pages for PlaceType.推荐, 职业 and 机构 into a new listFragments, replacing any earlier
     * list. Each page gets a callback that reads mTxtLocation at call time, so it sees the current
     * city rather than the one shown when the page was created.
     */
    private void setListFragment(List<String> titles) {
        listFragments = new ArrayList<>();
        modelListFragmentALL = ModelListFragment.newInstance(PlaceType.推荐, new ModelListFragment.UpdateCityLister() {
            @Override
            public String getCity() {
                return mTxtLocation.getText().toString();

            }
        });
        modelListFragmentShi = ModelListFragment.newInstance(PlaceType.职业, new ModelListFragment.UpdateCityLister() {
            @Override
            public String getCity() {
                return mTxtLocation.getText().toString();

            }
        });
        modelListFragmentWuying = ModelListFragment.newInstance(PlaceType.机构, new ModelListFragment.UpdateCityLister() {
            @Override
            public String getCity() {
                return mTxtLocation.getText().toString();

            }
        });
        listFragments.add(modelListFragmentALL);
        listFragments.add(modelListFragmentShi);
        listFragments.add(modelListFragmentWuying);


        if (titles != null && titles.size() > 0) {
            for (String o : titles) {

            }
        }


    }

    /**
     * Page fragments created by setListFragment; null until it runs.
     */
    private ModelListFragment modelListFragmentALL;
    private ModelListFragment modelListFragmentShi;
    private ModelListFragment modelListFragmentWuying;
    private List<Fragment> listFragments;


    //搜索
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchList(SearchEvent searchEvent) {

        // Only search events with data type 1, the type this screen searches with, belong here.
        if (searchEvent.getDateType() != 1)
            return;
        // Only the displayed query changes; no request is sent and the grids are not refreshed.
        mTxtSearch.setText(searchEvent.getContent());
    }

    //更新城市
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(UpdateCityEvent areasEntity) {
        // The text must be set before reModelList, because each grid request reads its city from
        // mTxtLocation.
        mTxtLocation.setText(areasEntity.getAreasEntity().getAreaName());

        reModelList();

    }

    /**
     * Any UpdateBanner event reloads the carousel, and the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBanner(UpdateBanner updateBanner) {
        getBannerList();
    }

    private void getBannerList() {

        // Results arrive through FastObserver's _onNext, which runs only for a delivered response.
        PublishRepository.getInstance().getBannerList(1, "").subscribe(new FastObserver<BaseEntity<ArrayList<BannerListBean>>>() {
            @Override
            public void _onNext(BaseEntity<ArrayList<BannerListBean>> bannerList) {
                // Only a response accepted by ApiHelper.filterError replaces the banners;
                // otherwise the current images stay. Both lists are cleared together and refilled
                // in the same order so click positions stay aligned, and an empty list leaves the
                // banner with no pages.
                if (ApiHelper.filterError(bannerList)) {

                    mBannerIntentList.clear();
                    mBannerList.clear();
                    if (bannerList.data.size() > 0) {
                        for (int i = 0; i < bannerList.data.size(); i++) {
                            mBannerList.add(bannerList.data.get(i).getImage());
                        }
                        mBannerIntentList.addAll(bannerList.data);
                    }
                    bannerImageAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Fetches one section for the displayed city: type 1 fills the model grid and type 0 the space
     * grid, and reModelList passes only these two values.
     */
    private void getModelOrReList(final int type) {
        NewModelRequest newModelRequest = new NewModelRequest();
        newModelRequest.setDataType(type);
        newModelRequest.setCity(mTxtLocation.getText().toString());

        PublishRepository.getInstance().siteModelListNew(newModelRequest).subscribe(new FastObserver<BaseListMoreEntity<PublishSiteModel>>() {
            @Override
            public void _onNext(BaseListMoreEntity<PublishSiteModel> modelListBaseEntity) {
                // A failed response or null data leaves the list and its views as they were.
                if (modelListBaseEntity.isSuccess()) {
                    if (modelListBaseEntity.getData() != null) {
                        if (type == 0) {
                            mSpaceCompany.clear();
                        } else {
                            mModelCompany.clear();
                        }
                        // Keeps at most two items: a list of 5 adds indices 0 and 1, while a list
                        // of 2 or fewer is added whole, so each grid shows 0 to 2 entries.
                        if (modelListBaseEntity.getData().getList().size() > 2) {
                            for (int i = 0; i < 2; i++) {
                                if (type == 1) {
                                    mModelCompany.add((WorksModel) modelListBaseEntity.getData().getList().get(i));
                                } else {
                                    mSpaceCompany.add((WorksModel) modelListBaseEntity.getData().getList().get(i));
                                }
                            }
                        } else {
                            if (type == 1) {
                                mModelCompany.addAll(modelListBaseEntity.getData().getList());
                            } else {
                                mSpaceCompany.addAll(modelListBaseEntity.getData().getList());
                            }
                        }

                        Log.e("kvance", "mModelCompany size " + mModelCompany.size() + "-----------" + mSpaceCompany.size());
                        // After the adapter is notified, an empty list swaps the grid for its
                        // no-data layout; otherwise the grid is shown and the layout hidden.
                        if (type == 0) {
                            mSpaceListAdapter.notifyDataSetChanged();
                            if (mSpaceCompany.size() == 0) {
                                llNotdata2.setVisibility(View.VISIBLE);
                                rvPrice1.setVisibility(View.GONE);
                            } else {
                                llNotdata2.setVisibility(View.GONE);
                                rvPrice1.setVisibility(View.VISIBLE);
                            }

                        } else {
                            modelListAdapter.notifyDataSetChanged();
                            if (mModelCompany.size() == 0) {
                                llNotdata1.setVisibility(View.VISIBLE);
                                rvMode1.setVisibility(View.GONE);

                            } else {
                                llNotdata1.setVisibility(View.GONE);
                                rvMode1.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }
        });
    }
}

/*
 * Shows a two-column grid of works, loaded page by page and narrowed by a filter menu and, in
 * search mode, by a search text. Each filter tab either toggles a flag or opens a popup built on
 * first use. The popup's callback copies its choices into the one shared ModelRequest and then
 * calls screenListData, which empties the list and loads again. loadData turns that request,
 * through buildModelRequest, into a PublishRepository call: the team list in search mode, the site
 * list otherwise. EventBus events for a city change or new search text edit the same request and
 * reload.
 */
package com.selmevia.muse.place;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.selmevia.common.FastManager;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.module.fragment.FastRefreshLoadFragment;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.common.widget.xpopupext.listener.CityPickerListener;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseListMoreEntity;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.enums.FilterType;
import com.selmevia.muse.enums.PlaceType;
import com.selmevia.muse.event.SearchEvent;
import com.selmevia.muse.event.UpdateCityEvent;
import com.selmevia.muse.place.adapter.WorksListAdapter;
import com.selmevia.muse.pop.FilterCityPopup;
import com.selmevia.muse.pop.NewModelSortPop;
import com.selmevia.muse.pop.SelectPricePop;
import com.selmevia.muse.pop.SortPop;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.ModelRequest;
import com.selmevia.muse.publish.model.PublishSiteModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.utils.DspUitils;
import com.selmevia.muse.widget.FilterMenu;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields below hold state that lasts between loads: the arguments read in onAttach, the row
 * list the adapter shows, the popups built once, and the request that gathers every filter.
 */
public class PlaceListMoreFragment extends FastRefreshLoadFragment<WorksModel> {

    @BindView(R.id.filter_menu)
    FilterMenu filterMenu;

    /**
     * Read from the arguments in onAttach; buildModelRequest maps it to the request's typeId.
     */
    private PlaceType placeType;
    private WorksListAdapter placeListAdapter;
    /**
     * Created in initView and wrapped by the adapter in getAdapter. screenListData clears this
     * same instance, so it must not be replaced after the adapter exists.
     */
    private ArrayList<WorksModel> placeModels;

    /**
     * Stays "" when the "Content" argument is absent. It is only sent as search text when
     * isSearchModel is true.
     */
    private String mSearchContent = "";
    private boolean isSearchModel = false;
    SelectPricePop filterPop;
    SortPop sortPop;

    NewModelSortPop modelNewSortPop;

    FilterCityPopup filterCityPopup;

    /**
     * Created once and changed in place by every popup callback, event handler and
     * buildModelRequest. A filter chosen earlier therefore stays in effect until something
     * overwrites it.
     */
    private ModelRequest modelRequest = new ModelRequest();

    /**
     * The keys "placeType", "Content" and "isSearchModel" must match the ones onAttach reads back.
     */
    public static PlaceListMoreFragment newInstance(PlaceType placeType, String content, boolean isSearchModel) {
        PlaceListMoreFragment fragment = new PlaceListMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("placeType", placeType);
        bundle.putString("Content", content);
        bundle.putBoolean("isSearchModel", isSearchModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no arguments, all three fields keep their defaults. A null "Content" does not
        // replace the default, so mSearchContent is not set to null here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.placeType = (PlaceType) bundle.getSerializable("placeType");
            if (bundle.getString("Content") != null) {
                this.mSearchContent = bundle.getString("Content");
            }
            this.isSearchModel = bundle.getBoolean("isSearchModel", false);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.place_list_refresh_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        placeModels = new ArrayList<>();
        // The decoration spans 2 columns, which matches the two-column GridLayoutManager from
        // getLayoutManager. 5dp is converted to pixels for the gap.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DimensUtils.dip2px(mContext, 5)));
        filterMenu.setTabs(new String[]{"综合排序", "热门", "地区", "筛选"});
        // The listener dispatches on the tab's label text, not its position. Each label must
        // therefore equal one of the strings given to setTabs exactly; any other text does
        // nothing.
        filterMenu.setOnClickTableListener(new FilterMenu.onClickTab() {
            @Override
            public void onClickTabItem(int position, View tabV) {
                // This checked text view is passed to each popup so its callbacks can uncheck the
                // tab through filterMenu.clearCheckView.
                CheckedTextView  tabColorV = tabV.findViewById(R.id.txt_tab);
                String filterName = tabColorV.getText().toString();
                if (filterName.equals("综合排序")) {
                    showSortNew(tabV,tabColorV);
                } else if (filterName.equals("热门")) {
                    // Toggles hot between 1 and 0; any value other than 1, including the initial
                    // one, becomes 1.
                    if (1 == modelRequest.getHot()) {
                        modelRequest.setHot(0);
                    } else {
                        modelRequest.setHot(1);
                    }
                    screenListData();
                } else if (filterName.equals("地区")){
                    showFilterCityPop(tabV,tabColorV);
                } else if (filterName.equals("筛选")) {
                    // setCompoundDrawables draws nothing for a drawable without bounds. That is
                    // why the bounds are set to the drawable's minimum size before it is placed at
                    // the right end.
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_filter_new);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tabColorV.setCompoundDrawables(null, null, drawable2, null);
                    showSortPop(tabV,tabColorV);
                }
            }
        });
    }

    /**
     * The first call builds the popup and its XPopup settings; later calls reuse it and only
     * toggle it. The callback copies just orderByPriceStr, leaving all other filters alone, then
     * reloads and unchecks the tab. The callbacks keep the tabColorV from the first call.
     */
    private void showSortNew(View atView, CheckedTextView tabColorV) {
        if (modelNewSortPop == null) {
            modelNewSortPop = new NewModelSortPop(mContext, new ICallback1<ModelRequest>() {
                @Override
                public void callback(ModelRequest modelRequest1) {
                    PlaceListMoreFragment.this.modelRequest.setOrderByPriceStr(modelRequest1.getOrderByPriceStr());
                    screenListData();
                    filterMenu.clearCheckView(tabColorV);
                }
            });
            // asCustom applies the builder's anchor, click-through and callback settings to
            // modelNewSortPop. The returned popup is not kept, because the field already refers to
            // it. notDismissWhenTouchInView stops a tap on the anchor tab from closing the popup
            // on its own, which leaves the toggle below to handle it.
            new XPopup.Builder(mContext)
                    .atView(atView)
                    .isClickThrough(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow(BasePopupView pop) {
                        }

                        @Override
                        public void onDismiss(BasePopupView pop) {
                            // The tab is unchecked however the popup closes, so its checked state
                            // follows the popup's visibility.
                            filterMenu.clearCheckView(tabColorV);
                        }

                        @Override
                        public void beforeShow(BasePopupView popupView) {

                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }

                        @Override
                        public void onCreated(BasePopupView popupView) {

                        }

                        @Override
                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                        }

                        @Override
                        public void onClickOutside(BasePopupView popupView) {

                        }

                        @Override
                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                        }
                    })
                    .notDismissWhenTouchInView(atView)
                    .asCustom(modelNewSortPop)
            ;
        }
        // A tap while the popup is open closes it; otherwise the tap opens it.
        if (modelNewSortPop.isShow()) {
            modelNewSortPop.dismiss();
        } else {
            modelNewSortPop.show();
        }

    }

    private void showAreaPop(View atView, FilterType filterType, CheckedTextView tabColorV) {
        if (filterPop == null) {
            filterPop = new SelectPricePop(mContext, modelRequest -> {
                PlaceListMoreFragment.this.modelRequest.setMinPrice(modelRequest.getMinPrice());
                PlaceListMoreFragment.this.modelRequest.setMaxPrice(modelRequest.getMaxPrice());
                PlaceListMoreFragment.this.modelRequest.setPriceType(modelRequest.getPriceType());
                PlaceListMoreFragment.this.modelRequest.unitName = modelRequest.unitName;
                if (modelRequest.getPriceUnitId() != null && modelRequest.getPriceUnitId() > 0) {
                    PlaceListMoreFragment.this.modelRequest.setPriceUnitId(modelRequest.getPriceUnitId());
                } else {
                    PlaceListMoreFragment.this.modelRequest.setPriceUnitId(0L);
                }
                screenListData();
                filterMenu.clearCheckView(tabColorV);
            });
            new XPopup.Builder(mContext).atView(atView)
                    .isClickThrough(true)
                    .maxHeight(DspUitils.getScreenHeight(getContext()))
                    .dismissOnTouchOutside(false)
                    .notDismissWhenTouchInView(atView)
                    .asCustom(filterPop);
        }
        if (filterPop.isShow()) {
            filterPop.dismiss();
        } else {
            filterPop.show();
        }
    }

    /**
     * The list is cleared and the adapter notified first, so old rows disappear before new results
     * arrive. LoadInitData from the base fragment then loads again using the updated modelRequest.
     */
    private void screenListData() {
        placeModels.clear();
        placeListAdapter.notifyDataSetChanged();
        LoadInitData();
    }
    /**
     * Same build-once-then-toggle pattern as showSortNew. The callback copies price, distance,
     * nearby, price type, price unit, the thumbs, comments and collects ranges, and the style id
     * list. It leaves the order and city fields unchanged.
     */
    private void showSortPop(View atView, CheckedTextView tabColorV) {
        if (sortPop == null) {
            sortPop = new SortPop(mContext, modelRequest -> {
                PlaceListMoreFragment.this.modelRequest.setMinPrice(modelRequest.getMinPrice());
                PlaceListMoreFragment.this.modelRequest.setMaxPrice(modelRequest.getMaxPrice());
                PlaceListMoreFragment.this.modelRequest.setMinDistance(modelRequest.getMinDistance());
                PlaceListMoreFragment.this.modelRequest.setMaxDistance(modelRequest.getMaxDistance());
                PlaceListMoreFragment.this.modelRequest.setNearby(modelRequest.getNearby());
                PlaceListMoreFragment.this.modelRequest.setPriceType(modelRequest.getPriceType());
                // Coordinates are sent only when at least one distance bound is set or nearby is
                // positive; otherwise both are set to -1. For example, nearby 0 with both
                // distances empty gives (-1, -1), while nearby 1 sends AppContext.mLatitude and
                // AppContext.mLongitude.
                if (TextUtils.isEmpty(modelRequest.getMinDistance()) && TextUtils.isEmpty(modelRequest.getMaxDistance()) && modelRequest.getNearby() <= 0) {//最小距离为空，最大距离为空，附近为空
                    PlaceListMoreFragment.this.modelRequest.setLatitude(-1d);
                    PlaceListMoreFragment.this.modelRequest.setLongitude(-1d);
                } else {
                    PlaceListMoreFragment.this.modelRequest.setLatitude(AppContext.mLatitude);
                    PlaceListMoreFragment.this.modelRequest.setLongitude(AppContext.mLongitude);
                }
                // A null or non-positive unit id is stored as 0L. For example, 3 stays 3, while
                // null or -1 becomes 0.
                if (modelRequest.getPriceUnitId() != null && modelRequest.getPriceUnitId() > 0) {
                    PlaceListMoreFragment.this.modelRequest.setPriceUnitId(modelRequest.getPriceUnitId());
                } else {
                    PlaceListMoreFragment.this.modelRequest.setPriceUnitId(0L);
                }
                // These ranges are copied exactly as the popup holds them, so a range cleared in
                // the popup is also cleared in the request.
                PlaceListMoreFragment.this.modelRequest.setMinThumbs(modelRequest.getMinThumbs());
                PlaceListMoreFragment.this.modelRequest.setMaxThumbs(modelRequest.getMaxThumbs());
                PlaceListMoreFragment.this.modelRequest.setMinComments(modelRequest.getMinComments());
                PlaceListMoreFragment.this.modelRequest.setMaxComments(modelRequest.getMaxComments());
                PlaceListMoreFragment.this.modelRequest.setMinCollects(modelRequest.getMinCollects());
                PlaceListMoreFragment.this.modelRequest.setMaxCollects(modelRequest.getMaxCollects());
                PlaceListMoreFragment.this.modelRequest.setNewStyleIdList(modelRequest.getNewStyleIdList());
                screenListData();
                filterMenu.clearCheckView(tabColorV);
            },0);
            new XPopup.Builder(mContext)
                    .atView(atView)
                    .isClickThrough(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow(BasePopupView pop) {

                        }

                        @Override
                        public void onDismiss(BasePopupView pop) {
                            filterMenu.clearCheckView(tabColorV);
                        }

                        @Override
                        public void beforeShow(BasePopupView popupView) {

                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {

                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }

                        @Override
                        public void onCreated(BasePopupView popupView) {

                        }

                        @Override
                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                        }

                        @Override
                        public void onClickOutside(BasePopupView popupView) {

                        }

                        @Override
                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                        }
                    })
                    .notDismissWhenTouchInView(atView)
                    .asCustom(sortPop)
                    ;

        }
        if (sortPop.isShow()) {
            sortPop.dismiss();
        } else {
            sortPop.show();
        }
    }
    /**
     * The city listener is attached once, together with the popup. Only onCityConfirm changes the
     * request and reloads; onCityChange and onCancel just uncheck the tab.
     */
    private void showFilterCityPop(View v, CheckedTextView tabColorV) {
        if (null == filterCityPopup) {
            filterCityPopup = new FilterCityPopup(mContext);
            new XPopup.Builder(mContext)
                    .atView(v)
                    .isClickThrough(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow(BasePopupView pop) {

                        }

                        @Override
                        public void onDismiss(BasePopupView pop) {
                            filterMenu.clearCheckView(tabColorV);
                        }

                        @Override
                        public void beforeShow(BasePopupView popupView) {

                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {

                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }

                        @Override
                        public void onCreated(BasePopupView popupView) {

                        }

                        @Override
                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                        }

                        @Override
                        public void onClickOutside(BasePopupView popupView) {

                        }

                        @Override
                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                        }
                    })
                    .notDismissWhenTouchInView(v)
                    .asCustom(filterCityPopup);
            filterCityPopup.setCityPickerListener(new CityPickerListener() {
                @Override
                public void onCityConfirm(String province, String city, String district, View v) {
                    Log.d("city", "province=" + province + "city=" + city + "area=" + district);
                    // Choosing "全国" clears province and district, so only the city is sent.
                    // Otherwise a district of "不限" is stored as "". For example, ("P", "C", "不限")
                    // gives province P, city C and district "".
                    if (city.equals("全国")) {
                        modelRequest.setCity(city);
                        modelRequest.setProvince("");
                        modelRequest.setDistrict("");
                    } else {
                        modelRequest.setCity(city);
                        modelRequest.setProvince(province);
                        if (!district.equals("不限")) {
                            modelRequest.setDistrict(district);
                        } else {
                            modelRequest.setDistrict("");
                        }
                    }
                    screenListData();
                    filterMenu.clearCheckView(tabColorV);
                }

                @Override
                public void onCityChange(String province, String city, String district) {
                    filterMenu.clearCheckView(tabColorV);
                }

                @Override
                public void onCancel() {
                    filterMenu.clearCheckView(tabColorV);
                }
            });
        }
        if (filterCityPopup.isShow()) {
            filterCityPopup.dismiss();
        } else {
            filterCityPopup.show();
        }

    }


    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter wraps placeModels, so initView must have created that list before this is
        // called. Otherwise the adapter would hold a list that screenListData never clears.
        placeListAdapter = new WorksListAdapter(placeModels, false);
        return placeListAdapter;
    }

    @Override
    public void loadData(int page) {
        // Both branches send the request buildModelRequest fills for this page. Search mode reads
        // rows straight from getData(); the site list reads them from getData().getList(). A
        // non-empty list goes to httpRequestSuccess, and an empty or missing one is reported as
        // null.
        if (isSearchModel) {
            PublishRepository.getInstance()
                    .getTeamList(buildModelRequest(page))
                    .subscribe(new FastObserver<BaseListMoreEntity<ArrayList<WorksModel>>>() {
                        @Override
                        public void _onNext(BaseListMoreEntity<ArrayList<WorksModel>> entity) {

                            if (null != entity.getData() && entity.getData().size() > 0) {
                                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), entity.getData(), null);
                            } else {
                                // Only in search mode, and only when no rows came back, does a 401
                                // code open login through AppContext instead of reporting to the
                                // request control.
                                if (entity.code == 401) {
                                    AppContext.getInstance().startLogin();
                                } else {
                                    FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), null, null);
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Runs after the FastObserver's own error handling and switches the
                            // status manager to its error layout.
                            mStatusManager.showErrorLayout();
                        }
                    });
        } else {
            PublishRepository.getInstance().siteModelList(buildModelRequest(page))
                    .subscribe(new FastObserver<BaseListMoreEntity<PublishSiteModel>>() {
                        @Override
                        public void _onNext(BaseListMoreEntity<PublishSiteModel> entity) {
                            if (null != entity.getData() && entity.getData().getList().size() > 0) {
                                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), entity.getData().getList(), null);
                            } else {
                                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), null, null);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mStatusManager.showErrorLayout();
                        }
                    });
        }
    }

    /**
     * Reuses one request, so popup filters persist across loads. Every call resets isRefresh to 1,
     * dataType to 0L, pageNum to the page loadData is given and pageSize to 4.
     */
    private ModelRequest buildModelRequest(int pageIndex) {
        if (null == modelRequest) {
            modelRequest = new ModelRequest();
        }
        modelRequest.setIsRefresh(1);
        modelRequest.setDataType(0L);
        modelRequest.setPageNum(pageIndex);
        // 推荐 maps to typeId -1, 内景 to 0, 外景 to 1 and 无影棚 to 2. Any other placeType, including
        // null, leaves typeId as it was.
        if (placeType == PlaceType.推荐) {
            modelRequest.setTypeId(-1l);
        } else if (placeType == PlaceType.内景) {
            modelRequest.setTypeId(0l);
        } else if (placeType == PlaceType.外景) {
            modelRequest.setTypeId(1l);
        } else if (placeType == PlaceType.无影棚) {
            modelRequest.setTypeId(2l);
        }
        modelRequest.setPageSize(4);
        // Outside search mode the search text is not written here, so the request keeps whatever
        // it already held.
        if (isSearchModel) {
            modelRequest.setSearchText(mSearchContent);
        }
        return modelRequest;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A vertical grid of 2 columns, matching the span count used by the item decoration in
        // initView.
        return new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
    }


    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's own data at the clicked position, then its detail
        // screen is opened.
        WorksModel placeModel = (WorksModel) adapter.getData().get(position);
        WorksDetailActivity.showPlaceDetailActivity(mContext,placeModel);
    }

    /**
     * Only events with dataType 0 are handled. Province and district are always cleared, and an
     * empty area name becomes "全国", the same value the city popup uses. The list reloads in both
     * cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(UpdateCityEvent event) {
        if (event.getDataType() == 0) {
            modelRequest.setProvince("");
            modelRequest.setDistrict("");
            if (!TextUtils.isEmpty(event.getAreasEntity().getAreaName())) {
                modelRequest.setCity(event.getAreasEntity().getAreaName());
                screenListData();
            } else {
                modelRequest.setCity("全国");
                screenListData();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchList(SearchEvent event) {
        // Only dateType 0 events are handled, and only in search mode. The text goes into
        // mSearchContent and the request; buildModelRequest copies mSearchContent on the next load
        // as well.
        if (event.getDateType() == 0) {
            if (isSearchModel) {
                mSearchContent = event.getContent();
                modelRequest.setSearchText(event.getContent());
                screenListData();
            }
        }
    }

}

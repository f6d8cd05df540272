/*
 * Shows a two-column grid of WorksModel entries loaded page by page from PublishRepository,
 * narrowed by a tab menu whose tabs open filter popups. One ModelRequest is shared by everything.
 * Each popup confirm, city event and search event writes its choices into that request and then
 * calls screenListData, which empties the grid and starts a new load. loadData turns the request
 * into a query through buildModelRequest and passes the returned rows to the HTTP request control.
 * Arguments from newInstance are read in onAttach, so placeType is set before initView and
 * buildModelRequest use it.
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
import com.selmevia.common.util.FastUtil;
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
import com.selmevia.muse.pop.FilterPop;
import com.selmevia.muse.pop.SelectPricePop;
import com.selmevia.muse.pop.SortPop;
import com.selmevia.muse.publish.PublishActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.ModelRequest;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.user.ui.LoginActivity;
import com.selmevia.muse.utils.DspUitils;
import com.selmevia.muse.widget.FilterMenu;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 场地列表
 */
public class PlaceListFragment extends FastRefreshLoadFragment<WorksModel> {

    /**
     * Read from the arguments in onAttach. It picks the tab labels and idType, and its code is
     * sent as typeId, so buildModelRequest needs it to be non-null.
     */
    private PlaceType placeType;
    /**
     * getAdapter builds the adapter over this same list, so clearing it and notifying the adapter
     * empties the grid.
     */
    private ArrayList<WorksModel> placeModels;
    private WorksListAdapter placeListAdapter;
    /**
     * Shared filter state. Popup callbacks and event handlers change only the fields they own, so
     * choices from different tabs add up across reloads.
     */
    private ModelRequest modelRequest = new ModelRequest();
    /**
     * Filled by PlaceListFragment_ViewBinding from the view with id filter_menu.
     */
    @BindView(R.id.filter_menu)
    FilterMenu filterMenu;
    /**
     * Each popup is created on the first tap of its tab and then kept, so it reopens with its
     * earlier selections.
     */
    SelectPricePop filterPop;
    SortPop sortPop;
    FilterPop areaPop, stylePop;
    FilterCityPopup filterCityPopup;
    /**
     * Stays "" unless the arguments carry a non-null "Content".
     */
    private String mSearchContent = "";
    /**
     * When true, buildModelRequest sends mSearchContent and searchList accepts SearchEvents.
     */
    private boolean isSearchModel = false;

    /**
     * Puts only the type in the arguments, so onAttach leaves mSearchContent as "" and
     * isSearchModel as false.
     */
    public static PlaceListFragment newInstance(PlaceType placeType) {
        PlaceListFragment placeListFragment = new PlaceListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("placeType", placeType);
        placeListFragment.setArguments(bundle);
        return placeListFragment;
    }

    /**
     * The Bundle keys "placeType", "Content" and "isSearchModel" must match the ones onAttach
     * reads.
     */
    public static PlaceListFragment newInstance(PlaceType placeType, String Content, boolean isSearchModel) {
        PlaceListFragment placeListFragment = new PlaceListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("placeType", placeType);
        bundle.putString("Content", Content);
        bundle.putBoolean("isSearchModel", isSearchModel);
        placeListFragment.setArguments(bundle);
        return placeListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing Bundle leaves placeType null, and buildModelRequest then fails when it calls
        // getCode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            placeType = (PlaceType) bundle.getSerializable("placeType");
            if (bundle.getString("Content") != null) {
                mSearchContent = bundle.getString("Content");
            }
            // A missing key defaults to false, which turns search mode off.
            isSearchModel = bundle.getBoolean("isSearchModel", false);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.place_list_refresh_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        placeModels = new ArrayList<>();
        // Adds 5dp of spacing for 2 columns, which matches the span count of 2 in
        // getLayoutManager.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DimensUtils.dip2px(mContext, 5)));
        // Only the first label changes with the type. Any other type, or a null type, leaves
        // setTabs uncalled.
        if (placeType != null) {
            if (placeType == PlaceType.推荐) {
                filterMenu.setTabs(new String[]{"综合类型", "价格", "地区", "筛选"});
            } else if (placeType == PlaceType.职业) {
                filterMenu.setTabs(new String[]{"职业类型", "价格", "地区", "筛选"});
            } else if (placeType == PlaceType.机构) {
                filterMenu.setTabs(new String[]{"机构类型", "价格", "地区", "筛选"});
            }
        }
        // The click handler chooses a popup by the tab's label text, not by its position. For
        // example, position 0 opens the style popup with FilterType.职业类型 when the label reads
        // "职业类型".
        filterMenu.setOnClickTableListener(new FilterMenu.onClickTab() {
            @Override
            public void onClickTabItem(int itemPosition, View tabItemView) {
                CheckedTextView checkedTextView = tabItemView.findViewById(R.id.txt_tab);
                String objName = checkedTextView.getText().toString();
                // "综合类型" goes to FilterType.综合职业. The last two branches map the other first-tab
                // labels to their own filter types.
                if (objName.equals("综合类型")) { // 综合  机构类型  职业类型
                    showStylePop(tabItemView, FilterType.综合职业, checkedTextView);
                } else if (objName.equals("价格")) {
                    showAreaPop(tabItemView, FilterType.价格, checkedTextView);
                } else if (objName.equals("地区")) {
                    showFilterCityPop(tabItemView, checkedTextView);
                } else if (objName.equals("筛选")) {
                    // The icon is given bounds from its minimum size before use, because
                    // setCompoundDrawables draws nothing for a drawable without bounds.
                    Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_filter_new);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    checkedTextView.setCompoundDrawables(null, null, drawableRight, null);  //设置右图标
                    showSortPop(tabItemView, checkedTextView);
                } else if (objName.equals("职业类型")) {
                    showStylePop(tabItemView, FilterType.职业类型, checkedTextView);
                } else if (objName.equals("机构类型")) {
                    showStylePop(tabItemView, FilterType.机构类型, checkedTextView);
                }
            }
        });
    }

    /**
     * The popup is built only on the first call. Later calls reuse it, so the filter type and tab
     * view passed on that first call stay captured in its callbacks.
     */
    private void showStylePop(View tabItemView, FilterType stypeFilterType, CheckedTextView checkedTextView) {
        if (stylePop == null) {
            stylePop = new FilterPop(mContext, FilterType.场地, stypeFilterType, new ICallback1<ArrayList<String>>() {
                @Override
                public void callback(ArrayList<String> stypeIdStrings) {
                    // The chosen id list replaces any earlier style selection; it is not merged
                    // with it.
                    modelRequest.setStyleIdList(stypeIdStrings);
                    screenListData();
                    filterMenu.clearCheckView(checkedTextView);
                }
            });

            // The popup is anchored under the tab. notDismissWhenTouchInView stops a tap on the
            // tab from closing it automatically, so the isShow toggle below decides whether it
            // closes.
            new XPopup.Builder(mContext)
                    .atView(tabItemView)
                    .isClickThrough(true)
                    .maxHeight(DspUitils.getScreenHeight(getContext()))
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // Unchecks the tab however the popup closes, whether by confirming,
                            // tapping outside or toggling.
                            filterMenu.clearCheckView(checkedTextView);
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
                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {
                        }

                        @Override
                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                        }

                        @Override
                        public void onClickOutside(BasePopupView popupView) {
                        }

                        @Override
                        public void onCreated(BasePopupView popupView) {
                        }
                    })
                    .notDismissWhenTouchInView(tabItemView)
                    .asCustom(stylePop);
        }

        // Tapping the same tab again closes an open popup instead of showing it twice.
        if (stylePop.isShow()) {
            stylePop.dismiss();
        } else {
            stylePop.show();
        }
    }

    /**
     * 价格筛选
     *
     * @param tabItemView
     * @param filterType
     * @param checkedTextView
     */

    private void showAreaPop(View tabItemView, FilterType filterType, CheckedTextView checkedTextView) {

        // Price tab. It is built once like the other popups, and its confirm rewrites the price
        // fields of the shared request.
        if (filterPop == null) {
            filterPop = new SelectPricePop(mContext, params -> {
                modelRequest.setMinPrice(params.getMinPrice());
                modelRequest.setMaxPrice(params.getMaxPrice());
                modelRequest.setPriceType(params.getPriceType());
                modelRequest.unitName = params.unitName;
                // A null or non-positive unit id is sent as 0L. For example, 3 is kept, while null
                // or -1 becomes 0.
                if (params.getPriceUnitId() != null && params.getPriceUnitId() > 0) {
                    modelRequest.setPriceUnitId(params.getPriceUnitId());
                } else {
                    modelRequest.setPriceUnitId(0L);
                }
                // Reloads first and then unchecks the tab, so the filter takes effect even though
                // the popup stays built.
                screenListData();
                filterMenu.clearCheckView(checkedTextView);
            });

            new XPopup.Builder(mContext)
                    .atView(tabItemView)
                    .isClickThrough(true)
                    .maxHeight(DspUitils.getScreenHeight(getContext()))
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            filterMenu.clearCheckView(checkedTextView);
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
                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {
                        }

                        @Override
                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                        }

                        @Override
                        public void onClickOutside(BasePopupView popupView) {
                        }

                        @Override
                        public void onCreated(BasePopupView popupView) {
                        }
                    })
                    .notDismissWhenTouchInView(tabItemView)
                    .asCustom(filterPop);
        }
        if (filterPop.isShow()) {
            filterPop.dismiss();
        } else {
            filterPop.show();
        }
    }

    /**
     * 刷新列表
     */
    private void screenListData() {
        // Clearing the list before LoadInitData stops rows from the old filter from showing while
        // the new first page loads.
        placeModels.clear();
        placeListAdapter.notifyDataSetChanged();
        LoadInitData();
    }

    /**
     * Sort and filter tab. Its confirm sets price, distance, nearby, counts and style fields
     * together.
     */
    private void showSortPop(View tabItemView, CheckedTextView checkedTextView) {
        if (sortPop == null) {
            sortPop = new SortPop(mContext, params -> {
                // These price fields are also written by the price popup, so whichever popup is
                // confirmed last decides the price range sent.
                modelRequest.setMinPrice(params.getMinPrice());
                modelRequest.setMaxPrice(params.getMaxPrice());
                modelRequest.setMinDistance(params.getMinDistance());
                modelRequest.setMaxDistance(params.getMaxDistance());
                modelRequest.setNearby(params.getNearby());
                modelRequest.setPriceType(params.getPriceType());
                // Coordinates are sent only when a distance bound or a nearby value is set. For
                // example, empty min and max with nearby 0 give latitude and longitude of -1.
                // Nearby 5 uses AppContext.mLatitude and mLongitude.
                if (TextUtils.isEmpty(params.getMinDistance()) && TextUtils.isEmpty(params.getMaxDistance()) && params.getNearby() <= 0) {
                    modelRequest.setLatitude(-1d);
                    modelRequest.setLongitude(-1d);
                } else {
                    modelRequest.setLatitude(AppContext.mLatitude);
                    modelRequest.setLongitude(AppContext.mLongitude);
                }
                // Same unit id rule as the price popup: null or non-positive becomes 0L.
                if (params.getPriceUnitId() != null && params.getPriceUnitId() > 0) {
                    modelRequest.setPriceUnitId(params.getPriceUnitId());
                } else {
                    modelRequest.setPriceUnitId(0L);
                }
                modelRequest.setMinThumbs(params.getMinThumbs());
                modelRequest.setMaxThumbs(params.getMaxThumbs());
                modelRequest.setMinComments(params.getMinComments());
                modelRequest.setMaxComments(params.getMaxComments());
                modelRequest.setMinCollects(params.getMinCollects());
                modelRequest.setMaxCollects(params.getMaxCollects());
                // Uses a new-style id list, which is a separate field from the one showStylePop
                // sets.
                modelRequest.setNewStyleIdList(params.getNewStyleIdList());
                screenListData();
                filterMenu.clearCheckView(checkedTextView);
            },2);

            new XPopup.Builder(mContext)
                    .atView(tabItemView)
                    .isClickThrough(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            filterMenu.clearCheckView(checkedTextView);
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
                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {
                        }

                        @Override
                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                        }

                        @Override
                        public void onClickOutside(BasePopupView popupView) {
                        }

                        @Override
                        public void onCreated(BasePopupView popupView) {
                        }
                    })
                    .notDismissWhenTouchInView(tabItemView)
                    .asCustom(sortPop);
        }

        if (sortPop.isShow()) {
            sortPop.dismiss();
        } else {
            sortPop.show();
        }
    }

    /**
     * Region tab. The popup is created with only a context, and its results come through the
     * picker listener set below.
     */
    private void showFilterCityPop(View tabItemView, CheckedTextView checkedTextView) {

        if (filterCityPopup == null) {
            filterCityPopup = new FilterCityPopup(mContext);

            new XPopup.Builder(mContext)
                    .atView(tabItemView)
                    .isClickThrough(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            filterMenu.clearCheckView(checkedTextView);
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
                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {
                        }

                        @Override
                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                        }

                        @Override
                        public void onClickOutside(BasePopupView popupView) {
                        }

                        @Override
                        public void onCreated(BasePopupView popupView) {
                        }
                    })
                    .notDismissWhenTouchInView(tabItemView)
                    .asCustom(filterCityPopup);

            // The listener is attached once, right after the popup is built, so every later
            // opening reports to the same handlers.
            filterCityPopup.setCityPickerListener(new CityPickerListener() {
                @Override
                public void onCityConfirm(String provinceCode, String cityCode, String districtCode, View view) {
                    Log.d("city", "province=" + provinceCode + "city=" + cityCode + "area=" + districtCode);
                    // "全国" keeps that text as the city and clears province and district. Any other
                    // city sends all three parts.
                    if (cityCode.equals("全国")) {
                        modelRequest.setCity(cityCode);
                        modelRequest.setProvince("");
                        modelRequest.setDistrict("");
                    } else {
                        modelRequest.setCity(cityCode);
                        modelRequest.setProvince(provinceCode);
                        // A district of "不限" is sent as "", so the query is not narrowed below the
                        // city.
                        if (!districtCode.equals("不限")){
                            modelRequest.setDistrict(districtCode);
                        } else {
                            modelRequest.setDistrict("");
                        }
                    }
                    screenListData();
                    filterMenu.clearCheckView(checkedTextView);
                }

                @Override
                public void onCityChange(String provinceCode, String cityCode, String districtCode) {
                    filterMenu.clearCheckView(checkedTextView);
                }

                @Override
                public void onCancel() {
                    filterMenu.clearCheckView(checkedTextView);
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
        // The adapter is created over placeModels, which ties screenListData's clear call to what
        // the grid shows.
        placeListAdapter = new WorksListAdapter(placeModels, false);
        return placeListAdapter;
    }

    @Override
    public void loadData(int pageIndex) {
        // Every page uses the same shared request, rewritten by buildModelRequest with the page
        // index that loadData is given.
        PublishRepository.getInstance().getTeamList(buildModelRequest(pageIndex)).subscribe(new FastObserver<BaseListMoreEntity<ArrayList<WorksModel>>>() {

            @Override
            public void _onNext(BaseListMoreEntity<ArrayList<WorksModel>> response) {
                // A non-empty page is passed on as a success. Code 401 is checked only when the
                // data is null or empty. Any other empty result is still reported as a success,
                // with null data.
                if (null != response.data && response.data.size() > 0) {
                    FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), response.getData(), null);
                } else if (response.code == 401) {
                    AppContext.getInstance().startLogin();
                } else {
                    FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), null, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or parse errors replace the list with the error layout after the base
                // observer has handled them.
                mStatusManager.showErrorLayout();
            }
        });
    }

    /**
     * One request object is created with the fragment and then reused, so filter values set by the
     * popups and events survive reloads. Only the paging, type and search fields below are
     * rewritten on each call; the page is the one loadData is given.
     */
    private ModelRequest buildModelRequest(int pageIndex) {
        // modelRequest is set when the field is declared, so this creates a new object only if the
        // field has been cleared elsewhere.
        if (modelRequest == null) {
            modelRequest = new ModelRequest();
        }
        modelRequest.setIsRefresh(1);
        modelRequest.setDataType(0L);
        modelRequest.setTypeId(placeType.getCode());
        modelRequest.setPageNum(pageIndex);
        // Types other than these three keep whatever idType the reused request already holds.
        if (placeType == PlaceType.推荐) {
            modelRequest.idType = 1;
        } else if (placeType == PlaceType.职业) {
            modelRequest.idType = 2;
        } else if (placeType == PlaceType.机构) {
            modelRequest.idType = 3;
        }
        // Each page asks for 4 items, which fill two rows of the two-column grid.
        modelRequest.setPageSize(4);
        // Outside search mode the search text is not touched here, so the request keeps any value
        // it already has.
        if (isSearchModel) {
            modelRequest.setSearchText(mSearchContent);
        }
        return modelRequest;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns, matching the item decoration added in initView.
        return new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the adapter's own data at the clicked position. That list is
        // placeModels.
        WorksModel placeModel = (WorksModel) adapter.getData().get(position);
        WorksDetailActivity.showPlaceDetailActivity(mContext, placeModel);

    }

    /**
     * Runs on the main thread because it changes the request and the adapter. Only events with
     * dataType 0 are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(UpdateCityEvent updateCityEvent) {
        if (updateCityEvent.getDataType() == 0) {
            modelRequest.setProvince("");
            modelRequest.setDistrict("");
            // An empty area name falls back to "全国", the same value the region popup uses for the
            // whole country. Province and district are cleared in both cases.
            if (!TextUtils.isEmpty(updateCityEvent.getAreasEntity().getAreaName())) {
                modelRequest.setCity(updateCityEvent.getAreasEntity().getAreaName());
                screenListData();
            } else {
                modelRequest.setCity("全国");
                screenListData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchList(SearchEvent searchEvent) {
        // Search events apply only when dateType is 0 and the fragment was created in search mode,
        // so other list fragments ignore them.
        if (searchEvent.getDateType() == 0 && isSearchModel) {
            // Kept in mSearchContent as well, so buildModelRequest sends the same text on later
            // pages.
            mSearchContent = searchEvent.getContent();
            modelRequest.setSearchText(searchEvent.getContent());
            screenListData();
        }
    }

    @Override
    public View.OnClickListener getEmptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are logged in and are not tourists go to publishing. Everyone else
                // sees a toast and is sent to login.
                if (AppContext.getInstance().isLogin() && !AppContext.getInstance().getAppPref().getTourist()) {
                    FastUtil.startActivity(mContext, PublishActivity.class);
                } else {
                    showToast("请登录账号");
                    FastUtil.startActivity(mContext, LoginActivity.class);
                }
            }
        };
    }
}

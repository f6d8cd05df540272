/*
 * Shows a paged, filterable list of works, or of companies for the 机构 place type, on top of a
 * refresh-and-load-more base fragment. newInstance puts the arguments in a Bundle and onAttach
 * reads them back. getAdapter then picks the list and adapter by place type, and initView wires
 * the filter tabs. Confirmed popup choices, the hot toggle, onResume and the two event handlers
 * all write into one shared ModelRequest and call screenListData, which empties the shown list and
 * asks the base class to load again. loadData sends that request, built by buildModelRequest, and
 * hands the list for the current type to the app's HTTP request control.
 */
package com.selmevia.muse.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.selmevia.common.AppConstants;
import com.selmevia.common.FastManager;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.module.fragment.FastRefreshLoadFragment;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.common.widget.xpopupext.listener.CityPickerListener;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseListMoreEntity;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.enums.PlaceType;
import com.selmevia.muse.event.SearchEvent;
import com.selmevia.muse.event.UpdateCityEvent;
import com.selmevia.muse.model.adapter.ModeCompanylListAdapter;
import com.selmevia.muse.model.adapter.ModelListAdapter;
import com.selmevia.muse.place.WorksDetailActivity;
import com.selmevia.muse.pop.FilterCityPopup;
import com.selmevia.muse.pop.FilterClassifyPop;
import com.selmevia.muse.pop.ModelSortPop;
import com.selmevia.muse.pop.NewModelSortPop;
import com.selmevia.muse.pop.SelectPricePop;
import com.selmevia.muse.publish.PublishActivity;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.ModelRequest;
import com.selmevia.muse.publish.model.ModelTypeModel;
import com.selmevia.muse.publish.model.PublishCompanyModel;
import com.selmevia.muse.publish.model.PublishSiteModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.user.ui.LoginActivity;
import com.selmevia.muse.widget.FilterMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fills in the base fragment's hooks: getContentLayout, getAdapter, getLayoutManager, loadData,
 * onItemClicked and getEmptyClickListener. mRecyclerView, mContext and mStatusManager are not
 * declared here and come from the base class chain.
 */
public class ModelListFragment extends FastRefreshLoadFragment {

    @BindView(R.id.filter_menu)
    FilterMenu filterMenu;


    /**
     * Works adapter over modelEntities. It is created only in getAdapter when placeType is not 机构,
     * so it stays null for 机构 fragments.
     */
    private ModelListAdapter placeListAdapter;
    /**
     * Company adapter over mModelCompany. It is created only in getAdapter when placeType is 机构,
     * so it stays null for other types.
     */
    private ModeCompanylListAdapter modeCompanylListAdapter;//机构数据
    /**
     * Read from the arguments in onAttach. It decides the adapter, the layout manager, which
     * response list is used and the page size. buildModelRequest calls getCode on it, so it must
     * be set before any load.
     */
    private PlaceType placeType;
    /**
     * screenListData clears this list in place and then notifies the adapter that was built on it.
     */
    private ArrayList<WorksModel> modelEntities;
    private ArrayList<PublishCompanyModel> mModelCompany;//机构模特
    /**
     * One object shared by every filter popup, onResume, both event handlers and paging. Filter
     * choices therefore build up until a later choice overwrites the same fields.
     */
    private ModelRequest modelRequest=new ModelRequest();//筛选条件

    FilterCityPopup filterCityPopup;//城市
    ModelSortPop modelSortPop;//筛选
    SelectPricePop filterPop;//价格
    NewModelSortPop modelNewSortPop;//综合排序
    FilterClassifyPop filterClassifyPop; // 类别弹窗

    /**
     * Stays empty unless the arguments or a SearchEvent supply text. It is sent only when
     * isSearchModel is true.
     */
    private String mSearchContent="";
    private boolean isSearchModel=false;
    /**
     * Only the newInstance variant that takes a lister sets this field. Search instances leave it
     * null, so their onResume never changes the city.
     */
    private UpdateCityLister mUpdateCityLister;

    public ModelListFragment(UpdateCityLister updateCityLister) {
        this.mUpdateCityLister = updateCityLister;
    }

    public ModelListFragment() {
    }

    /**
     * Builds a list instance with a city lister. It puts no Content or isSearchModel argument, so
     * onAttach leaves the search text empty and search mode off.
     */
    public static ModelListFragment newInstance(PlaceType placeType, UpdateCityLister lister) {
        ModelListFragment placeListFragment = new ModelListFragment(lister);
        Bundle bundle = new Bundle();
        bundle.putSerializable("placeType", placeType);
        placeListFragment.setArguments(bundle);
        return placeListFragment;
    }

    /**
     * Builds a search instance. The search text and flag go into the arguments, and the
     * no-argument constructor leaves the city lister null.
     */
    public static ModelListFragment newInstance(PlaceType placeType,String searchContent,boolean isSearchModel) {
        ModelListFragment placeListFragment = new ModelListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("placeType", placeType);
        bundle.putString("Content",searchContent);
        bundle.putBoolean("isSearchModel",isSearchModel);
        placeListFragment.setArguments(bundle);
        return placeListFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.place_list_refresh_layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the arguments at attach time, which comes before the fragment's view is created in
        // the Android lifecycle. A missing Content keeps the empty default, and a missing flag
        // means false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            placeType = (PlaceType) bundle.getSerializable("placeType");
            if (bundle.getString("Content")!=null){
                mSearchContent=bundle.getString("Content");
            }
            isSearchModel=bundle.getBoolean("isSearchModel",false);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Adds 10dp spacing for a two-column grid. The decoration is added for both place types.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DimensUtils.dip2px(mContext, 10.0F)));
        // The click listener below matches tabs by this label text. Changing a label here requires
        // the same change in the matching branch there.
        filterMenu.setTabs(new String[]{"综合排序","热门", "地区", "筛选"});
        filterMenu.setOnClickTableListener(new FilterMenu.onClickTab() {
            @Override
            public void onClickTabItem(int position, View view) {
                filterMenu.clearCheck(position);
            }
        });
        filterMenu.setOnClickTableListener(new FilterMenu.onClickTab() {
            @Override
            public void onClickTabItem(int position, View view) {
                // Chooses the action from the visible text of the tapped tab rather than from its
                // position.
                CheckedTextView txtTab = view.findViewById(R.id.txt_tab);
                String content = txtTab.getText().toString();
                if (content.equals("类别")) {
                    showFilterClassify(view, txtTab);
                } else if (content.equals("热门")) {
                    // Toggles the hot flag: 1 becomes 0 and any other value becomes 1. The list
                    // then reloads at once, without a popup.
                    if(modelRequest.getHot()==1){
                        modelRequest.setHot(0);
                    }else {
                        modelRequest.setHot(1);
                    }
                    screenListData();
                }else if(content.equals("价格")) {
                    showFilterPricePop(view, txtTab);
                }else if(content.equals("地区")) {
                    showFilterCityPop(view, txtTab);
                }else if(content.equals("筛选")) {
                    //距离筛选
                    showSortPop(view, txtTab);
                }else if (content.equals("综合排序")){
                    //综合排序
                    showSortNew(view, txtTab);
                }
            }
        });
    }


    //综合排序
    private void showSortNew(View view, CheckedTextView txtTab) {
        // Builds the popup once, anchored to the tab view of the first tap, and later taps reuse
        // it. Its callbacks keep the txtTab captured on that first call.
        if (modelNewSortPop == null) {
            modelNewSortPop = new NewModelSortPop(mContext, new ICallback1<ModelRequest>() {

                @Override
                public void callback(ModelRequest mModelRequest) {
                    // Copies only the price ordering string from the popup's request. Every other
                    // field of the shared request stays as it was.
                    modelRequest.setOrderByPriceStr(mModelRequest.getOrderByPriceStr());
                    screenListData();
                    filterMenu.clearCheckView(txtTab);
                }
            });

            // notDismissWhenTouchInView stops taps on the tab from closing the popup by
            // themselves. The isShow check below therefore decides whether a tap opens or closes
            // it.
            new XPopup.Builder(mContext).atView(view)
                    .isClickThrough(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // Clears the tab's checked look however the popup closes, including
                            // when no choice was confirmed.
                            filterMenu.clearCheckView(txtTab);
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
                    .notDismissWhenTouchInView(view)
                    .asCustom(modelNewSortPop);
        }
        // A second tap on the same tab while the popup is open closes it.
        if (modelNewSortPop.isShow()) {
            modelNewSortPop.dismiss();
        } else {
            modelNewSortPop.show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the lister's city only while the request has no city yet. Example: with lister
        // city X and an empty request city, X is set and the list reloads. On later resumes the
        // city is no longer empty, so a city chosen in the popup or from UpdateCityEvent is not
        // overwritten.
        if (null != mUpdateCityLister && !TextUtils.isEmpty(mUpdateCityLister.getCity()) && TextUtils.isEmpty(modelRequest.getCity())) {
            modelRequest.setCity(mUpdateCityLister.getCity());
            screenListData();
        }
    }

    private void showFilterClassify(View view, CheckedTextView txtTab) {
        // Follows the same build-once-then-toggle pattern as showSortNew.
        if (filterClassifyPop == null) {
            filterClassifyPop = new FilterClassifyPop(mContext, new ICallback1<ModelTypeModel>() {
                @Override
                public void callback(ModelTypeModel job) {
                    // 类别
                    modelRequest.setAreaId(job.getJobs());
                    // With the line above, this puts the chosen jobs into the area id and the
                    // chosen styles into the style id list, replacing any earlier choice.
                    modelRequest.setStyleIdList(job.getStyles());
                    screenListData();
                    filterMenu.clearCheckView(txtTab);
                }
            });
            new XPopup.Builder(mContext).atView(view)
                    .isClickThrough(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            filterMenu.clearCheckView(txtTab);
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
                    .notDismissWhenTouchInView(view)
                    .asCustom(filterClassifyPop);
        }
        if (filterClassifyPop.isShow()) {
            filterClassifyPop.dismiss();
        } else {
            filterClassifyPop.show();
        }
    }



    /**
     * Must run after getAdapter, because only the list for the current placeType exists and the
     * other one is null. It empties the shown list and notifies the adapter before reloading, so
     * rows from the old filter are not left on screen.
     */
    private void screenListData() {
        if (placeType== PlaceType.机构){
            mModelCompany.clear();
            modeCompanylListAdapter.notifyDataSetChanged();
        }else {
            modelEntities.clear();
            placeListAdapter.notifyDataSetChanged();
        }

        // Asks the base class to load again with the updated shared request.
        LoadInitData();
    }

    /**
     * 选择价格
     * @param view
     * @param txtTab
     */
    private void showFilterPricePop(View view, CheckedTextView txtTab) {
        // Follows the same build-once-then-toggle pattern. The callback copies the min price, max
        // price, price type and unit into the request.
        if (filterPop == null) {
            filterPop = new SelectPricePop(mContext, new ICallback1<ModelRequest>() {
                @Override
                public void callback(ModelRequest job) {
                    // 筛选
                    modelRequest.setMinPrice(job.getMinPrice());  //最低价格
                    modelRequest.setMaxPrice(job.getMaxPrice()); //最高价格
                    modelRequest.setPriceType(job.getPriceType());
                    if (job.getPriceUnitId()!=null && job.getPriceUnitId() > 0){
                        //大于0才接收
                        modelRequest.setPriceUnitId(job.getPriceUnitId());
                    }else {
                        // A null or non-positive unit id is stored as 0. For example, -3 becomes
                        // 0, while 5 is kept.
                        modelRequest.setPriceUnitId(0L);
                    }

                    screenListData();
                    filterMenu.clearCheckView(txtTab);
                }
            });
            new XPopup.Builder(mContext).atView(view)
                    .isClickThrough(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            filterMenu.clearCheckView(txtTab);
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
                    .notDismissWhenTouchInView(view)
                    .asCustom(filterPop);
        }
        if (filterPop.isShow()) {
            filterPop.dismiss();
        } else {
            filterPop.show();
        }
    }

    /**
     * 距离筛选：最小距离、最大距离、附近
     * @param view
     * @param txtTab
     */

    private void showSortPop(View view, CheckedTextView txtTab) {
        // Follows the same build-once-then-toggle pattern. This popup sets the distance
        // conditions.
        if (modelSortPop == null) {
            modelSortPop = new ModelSortPop(mContext, new ICallback1<ModelRequest>() {

                @Override
                public void callback(ModelRequest mModelRequest) {
                    // 筛选《距离》
                    modelRequest.setMinDistance(mModelRequest.getMinDistance());
                    modelRequest.setMaxDistance(mModelRequest.getMaxDistance());
                    modelRequest.setNearby(mModelRequest.getNearby());
                    // Example: empty min and max with nearby 0 sends latitude and longitude of -1.
                    // A max distance alone sends AppContext.mLatitude and mLongitude as they are
                    // when the callback runs.
                    if(TextUtils.isEmpty(mModelRequest.getMinDistance()) && TextUtils.isEmpty((mModelRequest.getMaxDistance())) && mModelRequest.getNearby()<=0){
                        // 如果三个参数均没有的话
                        modelRequest.setLatitude(-1D);
                        modelRequest.setLongitude(-1D);
                    }else {
                        modelRequest.setLatitude(AppContext.mLatitude);
                        modelRequest.setLongitude(AppContext.mLongitude);
                    }

                    screenListData();
                    filterMenu.clearCheckView(txtTab);
                }
            });
            new XPopup.Builder(mContext).atView(view)
                    .isClickThrough(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            filterMenu.clearCheckView(txtTab);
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
                    .notDismissWhenTouchInView(view)
                    .asCustom(modelSortPop);
        }
        if (modelSortPop.isShow()) {
            modelSortPop.dismiss();
        } else {
            modelSortPop.show();
        }
    }

    /**
     *地区
     * @param view
     * @param txtTab
     */
    private void showFilterCityPop(View view, CheckedTextView txtTab) {
        // Follows the same build-once-then-toggle pattern. This popup reports its result through
        // CityPickerListener instead of ICallback1.
        if (filterCityPopup == null) {
            filterCityPopup = new FilterCityPopup(mContext);

            filterCityPopup.setCityPickerListener(new CityPickerListener() {
                @Override
                public void onCityConfirm(String province, String city, String area, View view) {
                    Log.d("city","province="+province+"city="+city+"area="+area);
                    // "全国" is stored as the city itself, with province and district cleared, so no
                    // province narrows it.
                    if(city.equals("全国")){
                        modelRequest.setCity(city);
                        modelRequest.setProvince("");
                        modelRequest.setDistrict("");
                    }else {
                        modelRequest.setCity(city);
                        modelRequest.setProvince(province);
                        // An area of "不限" clears the district, so only the city and province
                        // filter the list.
                        if(!area.equals("不限")){
                            modelRequest.setDistrict(area);
                        }else {
                            modelRequest.setDistrict("");
                        }
                    }
                    screenListData();
                    filterMenu.clearCheckView(txtTab);
                }

                @Override
                public void onCityChange(String province, String city, String area) {

                }

                @Override
                public void onCancel() {
                    // Cancelling leaves the request unchanged and only unchecks the tab.
                    filterMenu.clearCheckView(txtTab);

                }
            });

            new XPopup.Builder(mContext).atView(view)
                    .isClickThrough(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            filterMenu.clearCheckView(txtTab);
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
                    .notDismissWhenTouchInView(view)
                    .asCustom(filterCityPopup);

        }
        if (filterCityPopup.isShow()) {
            filterCityPopup.dismiss();
        } else {
            filterCityPopup.show();
        }
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        // Creates only the list and adapter pair for placeType, so the other pair stays null.
        // placeType must already have been read in onAttach.
        if (placeType== PlaceType.机构){
            mModelCompany=new ArrayList<>();
            modeCompanylListAdapter=new ModeCompanylListAdapter(mModelCompany,getContext());
            return modeCompanylListAdapter;
        }else {
            modelEntities=new ArrayList<>();
            placeListAdapter=new ModelListAdapter(modelEntities);
            return placeListAdapter;
        }
    }

    @Override
    public void loadData(final int pageIndex) {
        // Sends the shared request for this page and routes the response by place type.
        PublishRepository.getInstance().siteModelList(buildModelRequest(pageIndex))
                .subscribe(new FastObserver<BaseListMoreEntity<PublishSiteModel>>() {
                    @Override
                    public void _onNext(BaseListMoreEntity<PublishSiteModel> baseListMoreEntity) {
                        if (placeType== PlaceType.机构){
                            // If the payload or the needed list is missing, the server message is
                            // shown and nothing is passed on. The 机构 type uses the company list,
                            // and other types use the works list.
                            if (baseListMoreEntity.getData() == null||baseListMoreEntity.getData().getCompanyList()==null) {
                                ToastUtil.show(baseListMoreEntity.msg);
                            } else {
                                // Hands the page's list to the request control held by
                                // FastManager, together with this fragment's IHttpRequestControl.
                                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), baseListMoreEntity.data.getCompanyList(), null);
                            }
                        }else {
                            if (baseListMoreEntity.getData() == null||baseListMoreEntity.getData().getList()==null) {
                                ToastUtil.show(baseListMoreEntity.msg);
                            } else {
                                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), baseListMoreEntity.data.getList(), null);
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Switches the screen to the error layout after the base observer has
                        // handled the error.
                        mStatusManager.showErrorLayout();
                    }
                });
    }


    /**
     * Mutates and returns the shared modelRequest rather than a new object, so filters set earlier
     * go out with every page. Example: the 机构 type with pageIndex 3 gives pageNum 3 and pageSize
     * 2, while other types get pageSize 4.
     */
    private ModelRequest buildModelRequest(int pageIndex) {
        modelRequest.setDataType(1L);
        modelRequest.setPageNum(pageIndex);
        if (placeType==PlaceType.机构){
            // Writes the static AppConstants.mDefaultPageSize. Any other reader of that field sees
            // the size from whichever fragment built a request last.
            AppConstants.mDefaultPageSize=2;
        }else {
            AppConstants.mDefaultPageSize=4;
        }
        modelRequest.setPageSize(AppConstants.mDefaultPageSize);
        // The type id comes from the place type's code. placeType must not be null here.
        modelRequest.setTypeId(placeType.getCode());

        // Only search instances send search text. mSearchContent is applied again on every page,
        // so a change made through SearchEvent carries over to later pages.
        if(isSearchModel) {
            modelRequest.setSearchText(mSearchContent);
        }
        return modelRequest;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The 机构 type uses a single-column vertical list. Other types use a two-column vertical
        // grid.
        if (placeType==PlaceType.机构){
            return new LinearLayoutManager(mContext,GridLayoutManager.VERTICAL,false);
        }else {
            return new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        }

    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Only works rows open a detail screen, and taps on 機构 rows do nothing here. The item is
        // taken from the adapter's current data at the tapped position and passed on with the
        // extra argument 1.
        if (placeType!=PlaceType.机构){
            List<WorksModel> data = adapter.getData();
            WorksModel placeEntity = data.get(position);
            WorksDetailActivity.showPlaceDetailActivity(mContext, placeEntity,1);
        }
    }

    @Override
    public View.OnClickListener getEmptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the empty view, logged-in users who are not tourists go to PublishActivity.
                // Anyone else sees the login toast and is sent to LoginActivity.
                if (AppContext.getInstance().isLogin() && !AppContext.getInstance().getAppPref().getTourist()) {
                    FastUtil.startActivity(mContext, PublishActivity.class);
                } else {
                    showToast("请登录账号");
                    FastUtil.startActivity(mContext, LoginActivity.class);
                }

            }
        };

    }

    /**
     * Lets the host supply a city, which onResume applies only while the request has no city.
     */
    public interface  UpdateCityLister{
        String getCity();
    }

    /**
     * Only events with dataType 1 apply here. Replaces the request city with the event's area
     * name whether or not a city was already chosen, then reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(UpdateCityEvent updateEvent){
        if (updateEvent.getDataType() != 1) return;
        modelRequest.setCity(updateEvent.getAreasEntity().getAreaName());
        // Province and district from an earlier popup choice are cleared so they do not narrow the
        // new city.
        modelRequest.setProvince("");
        modelRequest.setDistrict("");
        screenListData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchList(SearchEvent searchEvent){
        // Acts only on dateType 1 events, and only in search instances. mSearchContent is updated
        // too, because buildModelRequest copies it into the request on every page and would
        // otherwise bring back the old text.
        if (searchEvent.getDateType() == 1) {
            if (isSearchModel){
                mSearchContent=searchEvent.getContent();
                modelRequest.setSearchText(searchEvent.getContent());
                screenListData();
            }
        }
    }




}

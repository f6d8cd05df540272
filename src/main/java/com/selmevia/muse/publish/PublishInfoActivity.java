/*
 * Shows a form that fills a PublishModel for one listing and sends it to the server, either as a
 * publication or as a draft. PublishType.发布场地, PublishType.发布模特 and PublishType.发布团队 each hide or
 * relabel parts of the shared layout. initView reads the model, type and edit flag from the
 * launching Intent and starts requests for styles, areas or team types, price units and the device
 * location; the replies fill styles, configModels, units and the model. Pickers and popups write
 * choices straight into publishModel, while free text is copied in by getPublishModel at send
 * time. Publishing runs checkInput, then uploadDescriptionImgs, which calls publish once every
 * description image has a URL, and a successful reply posts a RefreshEvent before closing or
 * showing the success popup.
 */
package com.selmevia.muse.publish;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.help.Tip;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.selmevia.common.decortion.GridSpaceItemDecoration;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.permissions.RxPermissions;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.ArrayUtils;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.common.widget.labels.LabelsView;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallBack;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.callback.ICallback2;
import com.selmevia.muse.enums.ClickItemType;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.enums.PublishType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.helper.ImagePickerHelper;
import com.selmevia.muse.helper.ImageUrlHelper;
import com.selmevia.muse.location.AMapRxHelper;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.pop.PublishPop;
import com.selmevia.muse.pop.SelectJobPop;
import com.selmevia.muse.pop.SelectPermissionPop;
import com.selmevia.muse.pop.SelectPhotoPop;
import com.selmevia.muse.pop.SelectPushPricePop;
import com.selmevia.muse.publish.adapter.UploadImageAdapter;
import com.selmevia.muse.publish.adapter.onAddPicClickListener;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.AuthModel;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.publish.model.PublishAuthListModel;
import com.selmevia.muse.publish.model.PublishModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.utils.BaiduBucKet;
import com.selmevia.muse.widget.HintTextView;
import com.selmevia.muse.widget.SimpleTextWatcherListener;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yalantis.ucrop.decoration.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements onAddPicClickListener so that the add tile of the description image grid calls back
 * into onAddPicClick.
 */
public class PublishInfoActivity extends FastTitleActivity implements onAddPicClickListener {
    /**
     * Read from the "publishType" extra in initView; it picks titles, hidden views, request type
     * ids and which repository call publish makes.
     */
    private PublishType publishType;
    @BindView(R.id.txt_publish)
    TextView txtPublish;
    @BindView(R.id.txt_tag_hint)
    TextView mTxtTagHint;
    @BindView(R.id.tag_length_hint)
    TextView mTxtTagLengthHint;
    @BindView(R.id.txt_length_hint)
    TextView txtLengthHint;
    @BindView(R.id.txt_cooperation_length_hint)
    TextView txtCooperationLengthHint;
    @BindView(R.id.txt_select_address)
    EditText txtSelectAddress;
    @BindView(R.id.txt_select_authorization)
    EditText txtSelectAuthorization;
    @BindView(R.id.txt_phone_authorization)
    EditText txtPhoneAuthorization;

    @BindView(R.id.txt_price_type)
    EditText txt_price_type;

    @BindView(R.id.txt_min_price)
    EditText txtMinPrice;
    @BindView(R.id.txt_max_price)
    EditText txtMaxPrice;
    @BindView(R.id.txt_style)
    EditText txtStyle;
    @BindView(R.id.txt_classify)
    EditText txtClass;

    @BindView(R.id.txt_draft)
    TextView txtDraft;

    @BindView(R.id.classify_list)
    RecyclerView mClassityLists;
    @BindView(R.id.style_list)
    RecyclerView mStyleLists;
    @BindView(R.id.model_image_list)
    RecyclerView modelImageList;
    @BindView(R.id.edt_area)
    EditText edtArea;
    @BindView(R.id.edt_tag)
    EditText mEdtTags;
    @BindView(R.id.edt_desc)
    EditText edtDesc;
    @BindView(R.id.edit_team_type)
    EditText edit_team_type;

    @BindView(R.id.edt_cooperation)
    EditText edtCooperation;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.labels)
    LabelsView mLabelsView;
    @BindView(R.id.radio_type)
    RadioGroup radioType;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;

    @BindView(R.id.radio3)
    RadioButton radio3;

    @BindView(R.id.txt_select_unit)
    TextView txtSelectUnit;
    @BindView(R.id.txt_negotiable)
    CheckedTextView txtNegotiable;

    @BindView(R.id.rl_fenlei)
    RelativeLayout rl_fenlei;

    @BindView(R.id.ll_style_parent)
    LinearLayout ll_style_parent;

    @BindView(R.id.txt_area_hint)
    HintTextView txtAreaHint;

    @BindView(R.id.txt_classify_hint)
    HintTextView txtClassifyHint;

    @BindView(R.id.htv_style)
    HintTextView htv_style;

    @BindView(R.id.ll_zdy_price)
    LinearLayout ll_zdy_price;


    /**
     * The model being edited or created, read from the "publishModel" extra; popups, the location
     * reply, uploads and getPublishModel all write into it, and publish sends it.
     */
    private PublishModel publishModel;
    /**
     * The last place returned by the address screen under request code 1; its point and text
     * become the model's coordinates and address.
     */
    private Tip tip;

    /**
     * True when the screen opens an existing entry; it makes initView restore the inputs and lets
     * uploadDescriptionImgs skip uploading when the image list is unchanged.
     */
    private boolean isEditInfo;

    private UploadImageAdapter imageAdapter;
    /**
     * Description image entries, holding local file paths and, in edit mode, saved URLs; the grid
     * allows up to 9 of them.
     */
    private ArrayList<String> paths;

    /**
     * Style options from styleList, null until that reply arrives; each entry's checked flag is
     * the selection that checkInput and getPublishModel read.
     */
    private ArrayList<ConfigModel> styles = null;
    private BaseQuickAdapter styleAdapter;
    /**
     * Institution entries for the team type picker, filled by the first request in
     * getAuthenticationList and null until then.
     */
    private ArrayList<ConfigModel> institutionList;


    /**
     * Area or class options from getAreaList, null until loaded; at most one entry is checked,
     * kept so by clearSelect.
     */
    private ArrayList<ConfigModel> configModels;
    /**
     * Custom style tags, up to 4, shown in mLabelsView and copied into the model by
     * getPublishModel.
     */
    private ArrayList<String> labels;
    /**
     * Collects the custom area text each time the form is sent; it becomes the model's customArea
     * list.
     */
    private ArrayList<String> mAreaList = new ArrayList<>();
    /**
     * The price type popup, built on first use and shown again on later taps so it keeps its own
     * state.
     */
    private BasePopupView mBasePushPricePopup;
    /**
     * Post entries for the team type picker, filled by the second request in getAuthenticationList
     * only after the institutions arrived.
     */
    private ArrayList<ConfigModel> postList;

    /**
     * Starts this screen with the three extras that initView reads back: "publishModel",
     * "publishType" and "isedit", the last one defaulting to false there.
     */
    public static void showPublishActivity(Context context, PublishType publishType, PublishModel publishModel, boolean isEdit) {
        Intent intent = new Intent(context, PublishInfoActivity.class);
        intent.putExtra("publishModel", publishModel);
        intent.putExtra("publishType", publishType);
        intent.putExtra("isedit", isEdit);
        context.startActivity(intent);
    }

    /**
     * Adapter of the area or class grid, created in showAreaList; clearSelect refreshes its rows.
     */
    private BaseQuickAdapter ClassityAdapter;
    /**
     * Price units for the current kind; getPriceUnitListType fills it at start and priceUnitList
     * fills it only while it is still null.
     */
    private ArrayList<ConfigModel> units;
    /**
     * Chosen price type, -1 until the user picks one or an edited model brings a value of 0 or
     * more; checkInput rejects -1 and requires a price when it is 0.
     */
    private int priceType = -1;
    /**
     * Handles gallery picking for request code 1000; onActivityResult forwards that code to it.
     */
    private ImagePickerHelper mImagePickerHelper;

    /**
     * The chosen team type entry; checkInput needs it non-null for team listings, and
     * getPublishInfo seeds it from a saved team type.
     */
    private ConfigModel mTeanConfigModel;


    /**
     * Sets up the whole form. The order matters: the model is read first, the image list is seeded
     * from it, edit mode restores the inputs, the kind relabels views, and only then do the
     * network requests start, so their replies find the views and model in place.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        publishModel = (PublishModel) getIntent().getSerializableExtra("publishModel");
        publishType = (PublishType) getIntent().getSerializableExtra("publishType");
        isEditInfo = getIntent().getBooleanExtra("isedit", false);
        mEdtTags.addTextChangedListener(new SimpleTextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Shows how many characters remain out of 16; typing "summer" gives 16 - 6 = 10,
                // so "10/16".
                int length = 16 - s.length();
                mTxtTagLengthHint.setText(length + "/16");
            }
        });
        edtDesc.addTextChangedListener(new SimpleTextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The same countdown for the description; 120 characters give "380/500", and the
                // cooperation field below counts from 300.
                int length = 500 - s.length();
                txtLengthHint.setText(length + "/500");
            }
        });
        edtCooperation.addTextChangedListener(new SimpleTextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int length = 300 - s.length();
                txtCooperationLengthHint.setText(length + "/300");
            }
        });

        mImagePickerHelper = new ImagePickerHelper(mContext);
        paths = new ArrayList<>();
        labels = new ArrayList<>();

        // The publishModel extra must be present, since its custom styles are read here before any
        // null test; saved tags are shown and the counter reads for example "风格标签（2/4）".
        if (publishModel.getCustomStyle() != null && publishModel.getCustomStyle().size() > 0) {
            labels.addAll(publishModel.getCustomStyle());
            mLabelsView.setLabels(labels);
            mTxtTagHint.setText(String.format("风格标签（%s/4）", labels.size()));
        }
        // Tapping a tag removes every entry equal to it, not just the tapped position, then
        // redraws the labels and the counter.
        mLabelsView.setOnLabelClickListener((view, data, position) -> {
            if (labels.size() > 0) {
                String remove = labels.get(position);
                Iterator<String> iterator = labels.iterator();
                while (iterator.hasNext()) {
                    if (remove.equals(iterator.next())) {
                        iterator.remove();
                    }
                }
            }
            mLabelsView.setLabels(labels);
            mTxtTagHint.setText(String.format("风格标签（%s/4）", labels.size()));
        });

        // The same paths list is handed to the adapter with a limit of 9 and an add icon; later
        // code changes paths and then calls notifyDataSetChanged.
        imageAdapter = new UploadImageAdapter(this, 9, paths, R.mipmap.add_c);
        imageAdapter.setonAddPicClickListener(this);

        // Saved description images go into paths so that uploadDescriptionImgs can compare them
        // with the model's list.
        if (publishModel != null && publishModel.getDescriptionImgs() != null) {
            paths.addAll(publishModel.getDescriptionImgs());
        }

        modelImageList.setAdapter(imageAdapter);
        // Four columns with 10 dp spacing for the image grid.
        modelImageList.setLayoutManager(new GridLayoutManager(mContext, 4));
        modelImageList.addItemDecoration(new GridSpacingItemDecoration(4, DimensUtils.dip2px(mContext, 10), false));

        modelImageList.setAdapter(imageAdapter);

        // Edit mode restores the saved inputs; a new entry gets the kind's code as data type and
        // type id 0, which matches radio1.
        if (isEditInfo) {
            //编辑
            getPublishInfo();
        } else {
            //非编辑
            publishModel.setDataType(publishType.getCode());
            publishModel.setTypeId(0);
        }

        // Maps the radio choice to the model's type id: radio1 gives 0, radio2 gives 2 and radio3
        // gives 1; only type 1 hides the style section, and checkInput skips the style check for
        // it.
        radioType.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.radio1) {
                publishModel.setTypeId(0);
                publishModel.setTypeName(radio1.getText().toString());
                ll_style_parent.setVisibility(View.VISIBLE);
            } else if (id == R.id.radio2) {
                publishModel.setTypeId(2);
                publishModel.setTypeName(radio2.getText().toString());
                ll_style_parent.setVisibility(View.VISIBLE);
            } else if (id == R.id.radio3) {
                publishModel.setTypeId(1);
                publishModel.setTypeName(radio3.getText().toString());
                ll_style_parent.setVisibility(View.GONE);
            }
        });
        // Sites show the third radio and relabel the choices, the style hint and the class hint,
        // and hide the negotiable switch.
        if (publishType == PublishType.发布场地) {
            radio3.setVisibility(View.VISIBLE);
            radio1.setText("内景");
            radio2.setText("外景");
            radio3.setText("无影棚");
            htv_style.setText("适合拍摄风格");
            txtClassifyHint.setText("场地面积");
            txtNegotiable.setVisibility(View.GONE);

            publishModel.setDataType(PublishType.发布场地.getCode());
        } else if (publishType == PublishType.发布模特) {
            radio1.setText("自由模特");
            radio2.setText("经纪公司");
            txtClassifyHint.setText("分类");
            txtAreaHint.setVisibility(View.GONE);
            edtArea.setVisibility(View.GONE);
            publishModel.setDataType(PublishType.发布模特.getCode());
        }

        mStyleLists.setLayoutManager(new GridLayoutManager(mContext, 4));
        mStyleLists.addItemDecoration(new GridSpaceItemDecoration(4, DimensUtils.dip2px(mContext, 4)));

        mClassityLists.setLayoutManager(new GridLayoutManager(mContext, 4));
        mClassityLists.addItemDecoration(new GridSpaceItemDecoration(4, DimensUtils.dip2px(mContext, 4)));

        // Asks for fine location and, if granted, fills province, city and district in the model.
        startLocation();

        // Team listings load styles and units with type id 2, replace the radio group with the
        // team type field, hide the class row and set data type 2; they fetch institutions and
        // posts instead of an area list.
        if (publishType == PublishType.发布团队) {

            //获取团队风格列表
            styleList(2);

            //获取价格列表
            getPriceUnitListType(2);


            radioType.setVisibility(View.GONE);
            edit_team_type.setVisibility(View.VISIBLE);
            rl_fenlei.setVisibility(View.GONE);
            publishModel.setDataType(2);

            // Fills institutionList and postList, which showSelectJob hands to the picker.
            getAuthenticationList();

        } else {
            //获取风格列表
            styleList(publishType.getCode());

            //获取分类列表
            getAreaList(publishType.getCode());

            //获取价格列表
            getPriceUnitListType(publishType.getCode());
        }

        // The price type field opens the price popup instead of taking typed input.
        txt_price_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceBottomPup();

            }
        });

        edit_team_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectJob();
            }
        });


    }

    /**
     * Loads the two lists for the team type picker one after the other: institutions first, then
     * posts, and the second request runs only when the first reply reports success.
     */
    private void getAuthenticationList() {
        MineRepository.getInstance().getAuthenticationList(ClickItemType.机构行业.getCode())
                .subscribe(new FastObserver<BaseEntity<ArrayList<ConfigModel>>>() {
                    @Override
                    public void _onNext(BaseEntity<ArrayList<ConfigModel>> entity) {
                        if (entity.isSuccess()) {
                            institutionList = entity.data;
                            // Nested so that postList is requested only after institutionList has
                            // been stored.
                            MineRepository.getInstance().getAuthenticationList(ClickItemType.职业分类.getCode())
                                    .subscribe(new FastObserver<BaseEntity<ArrayList<ConfigModel>>>() {
                                        @Override
                                        public void _onNext(BaseEntity<ArrayList<ConfigModel>> entity) {
                                            if (entity.isSuccess()) {
                                                postList = entity.data;

                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Opens the team type picker and merges its answer into the field text, which can hold a
     * single name or "institution/post". The callback gets item1 when an institution was picked
     * and item2 when a post was picked.
     */
    private void showSelectJob() {
        SelectJobPop selectJobPop = new SelectJobPop(PublishInfoActivity.this, getTeamString(), institutionList, postList, new ICallback2<ConfigModel, ConfigModel>() {
            @Override
            public void callback(ConfigModel item1, ConfigModel item2) {
                // A non-empty field is merged with the new pick; an empty field just takes the
                // picked name.
                if (!getTeamString().isEmpty()) {
                    String[] split = null;

                    // split stays null for a single name and holds both parts for
                    // "institution/post".
                    if (getTeamString().contains("/")) {

                        split = getTeamString().split("/");
                    }


                    // A post was picked: the institution part is kept and the post part replaced.
                    if (item1 == null) {
                        //当前切换职业分类
                        String trainee = "";
                        if (split != null) {
                            trainee = split[0];
                        } else {
                            trainee = edit_team_type.getText().toString();
                        }

                        // Finds the institution entry matching the current first part and keeps it
                        // as the chosen team type.
                        for (ConfigModel configModel : institutionList) {
                            if (configModel.getTypeName().equals(trainee)) {
                                mTeanConfigModel = configModel;
                                break;
                            }
                        }

                        boolean isInstitution = false;//是否是机构类型


                        // Checks whether the whole field text is an institution name, which means
                        // a post may be appended to it.
                        for (ConfigModel configModel : institutionList) {
                            if (configModel.getTypeName().equals(getTeamString())) {
                                isInstitution = true;
                                break;
                            }
                        }

                        if ((isInstitution || split != null) && !TextUtils.isEmpty(getTeamString())) {

                            // With "X/Q" and post P picked, trainee is "X" and the field becomes
                            // "X/P"; with the institution "X" alone it becomes "X/P" from the
                            // field text.
                            edit_team_type.setText(split == null ? edit_team_type.getText().toString() + "/" + item2.getTypeName() : trainee + "/" + item2.getTypeName());
                        } else {
                            edit_team_type.setText(item2.getTypeName());
                        }


                    } else {
                        // An institution was picked; it becomes the chosen team type before the
                        // text is rebuilt.
                        mTeanConfigModel = item1;
                        //当前切换机构行业


                        boolean isPost = false;//是否是职业分类

                        // Checks whether the field holds exactly one post name.
                        for (ConfigModel configModel : postList) {
                            if (configModel.getTypeName().equals(edit_team_type.getText().toString())) {
                                isPost = true;
                                break;
                            }
                        }

                        if (isPost) {
                            edit_team_type.setText(item1.getTypeName());
                        } else {
                            // A lone post name is replaced by the institution name; otherwise the
                            // institution goes in front, so "X/Q" with Y picked becomes "Y/Q".
                            edit_team_type.setText(item1.getTypeName() + "/" + (split != null ? split[1] : edit_team_type.getText().toString()));
                        }


                    }
                } else {
                    //初始为空的走这个
                    if (item1 != null) {
                        mTeanConfigModel = item1;
                        edit_team_type.setText(item1.getTypeName());
                    }
                    // When both items arrive on an empty field, the post is applied second, so it
                    // wins.
                    if (item2 != null) {
                        mTeanConfigModel = item2;
                        edit_team_type.setText(item2.getTypeName());
                    }
                }
            }
        });

        // The picker is built anew on each tap, so it always gets the current field text and
        // lists.
        new XPopup.Builder(PublishInfoActivity.this)
                .asCustom(selectJobPop)
                .show();

    }

    /**
     * Shows the price type popup and applies the picked type to the form and the model.
     */
    private void showPriceBottomPup() {

        // The popup is built once and kept in mBasePushPricePopup; later taps reuse it.
        if (mBasePushPricePopup == null) {
            SelectPushPricePop selectPushPricePop =
                    new SelectPushPricePop(mContext, "请选择价格类型", new ICallback1<AuthModel>() {
                        @Override
                        public void callback(AuthModel item) {
                            // priceType mirrors the picked id so that checkInput sees the choice.
                            priceType = item.getAuthId();
                            txt_price_type.setText(item.getAuthName());

                            // authId 0 means a price was entered. The unit defaults to the first
                            // entry of units when units holds at least one item. Every
                            // other type clears the price and sets the unit id to -1.
                            if (item.getAuthId() == 0) {

                                ll_zdy_price.setVisibility(View.VISIBLE);
                                if (units != null && !units.isEmpty()) {
                                    txtSelectUnit.setText(units.get(0).getTypeName());
                                    publishModel.setPriceUnitId(units.get(0).getId());
                                    publishModel.setUnitName(units.get(0).getTypeName());
                                }
                            } else {
                                // Clears the price and unit views along with the model's unit, so
                                // an old unit is not sent with a non-priced type.
                                txtMinPrice.setText("");
                                ll_zdy_price.setVisibility(View.GONE);
                                txtSelectUnit.setText("");
                                publishModel.setPriceUnitId(-1);
                                publishModel.setUnitName("");
                            }

                            // Stored last, after the unit fields have been set or cleared.
                            publishModel.setPriceType(item.getAuthId());
                        }
                    });

            // show returns the popup view, which is kept for the next tap.
            mBasePushPricePopup =
                    new XPopup.Builder(mContext).asCustom(selectPushPricePop).show();

        } else {
            mBasePushPricePopup.show();
        }


    }

    /**
     * Restores the form from the saved model in edit mode. It runs before the option lists load,
     * so styles and areas are marked later in styleList and getAreaList.
     */
    private void getPublishInfo() {
        // An edited entry starts as a non-draft; saveDraft sets 1 again before sending.
        publishModel.setDraft(0);//草稿箱

        // Sites check the radio that matches the saved type id, using the same 0, 2, 1 mapping as
        // the change listener, which then fires and writes the type name.
        if (publishType == PublishType.发布场地) {
            radio1.setChecked(publishModel.getTypeId() == 0);
            radio2.setChecked(publishModel.getTypeId() == 2);
            radio3.setChecked(publishModel.getTypeId() == 1);
        } else if (publishType == PublishType.发布模特) {
            // Models show radio2 only for type id 2; every other id checks radio1.
            if (publishModel.getTypeId() == 2) {
                //经纪公司模特
                radio2.setChecked(true);
                radio1.setChecked(false);
            } else {
                radio1.setChecked(true);
                radio2.setChecked(false);
            }

        } else {
            if (!TextUtils.isEmpty(publishModel.teamType)) {
                edit_team_type.setText(publishModel.teamType);
                // The saved type stands for a pick, so an edit can be published without picking again.
                mTeanConfigModel = new ConfigModel(0, publishModel.teamType);
            }
        }
        if (!TextUtils.isEmpty(publishModel.getAddress())) {
            txtSelectAddress.setText(publishModel.getAddress());
        }
        if (!TextUtils.isEmpty(publishModel.getAuthName())) {
            txtSelectAuthorization.setText(publishModel.getAuthName());
        }
        if (!TextUtils.isEmpty(publishModel.getPhoneAuthName())) {
            txtPhoneAuthorization.setText(publishModel.getPhoneAuthName());
        }

        // Empty saved prices give empty fields rather than null text.
        txtMinPrice.setText(TextUtils.isEmpty(publishModel.getMinPrice()) ? "" : publishModel.getMinPrice());
        txtMaxPrice.setText(TextUtils.isEmpty(publishModel.getMaxPrice()) ? "" : publishModel.getMaxPrice());

        if (publishModel.getCustomArea() != null && publishModel.getCustomArea().size() > 0) {
            // Only the last saved custom area is shown.
            edtArea.setText(publishModel.getCustomArea().get(publishModel.getCustomArea().size() - 1));
        }

        edtDesc.setText(TextUtils.isEmpty(publishModel.getDescription()) ? "" : publishModel.getDescription());
        edtCooperation.setText(TextUtils.isEmpty(publishModel.getCooperation()) ? "" : publishModel.getCooperation());

        // Shows the first saved cooperation image through the image URL helper.
        if (publishModel.getCooperationImgs() != null && publishModel.getCooperationImgs().size() > 0) {
            GlideManager.loadImg(ImageUrlHelper.buildImageUrl(publishModel.getCooperationImgs().get(0)), ivImage);
        }

        // A saved price type of 0 or more is copied into priceType so checkInput accepts it;
        // values 0 to 3 set the label, and 0 also shows the price row with the saved unit.
        if (publishModel.getPriceType() >= 0) {
            priceType = publishModel.getPriceType();
            switch (publishModel.getPriceType()) {

                case 0:
                    //价格类型 0指定价格 1:面议 2:互勉 3:免费
                    txt_price_type.setText("输入单价价格");
                    ll_zdy_price.setVisibility(View.VISIBLE);
                    txtSelectUnit.setText(publishModel.getUnitName());

                    break;
                case 1:
                    txt_price_type.setText("面议");
                    break;
                case 2:
                    txt_price_type.setText("互勉");
                    break;
                case 3:
                    txt_price_type.setText("免费");
                    break;
            }
        }

    }

    /**
     * Requests the location permission; a denial leaves the model's place fields unchanged.
     */
    private void startLocation() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    // A granted permission starts one high-accuracy fix with address details.
                    if (permission.granted) {
                        AMapRxHelper.createAMapLocation(aMapLocationClient -> {
                            AMapLocationClientOption option = new AMapLocationClientOption();
                            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                            // Takes a single fix, preferring the latest one, and stops.
                            option.setOnceLocation(true);
                            option.setOnceLocationLatest(true);
                            option.setNeedAddress(true);
                            aMapLocationClient.setLocationOption(option);
                            aMapLocationClient.startLocation();
                        })
                                .subscribe(aMapLocation -> {
                                    // The fix overwrites province, city and district in the model.
                                    publishModel.setProvince(aMapLocation.getProvince());
                                    publishModel.setCity(aMapLocation.getCity());
                                    publishModel.setDistrict(aMapLocation.getDistrict());
                                }, throwable -> {
                                    // A failed fix is only logged; the form still works without
                                    // it.
                                    Log.e("定位", "定位失败！" + throwable.getMessage());
                                });
                    }
                });
    }

    /**
     * Lets the user take or pick one cooperation image; the preview is shown at once while the
     * upload runs in the background.
     */
    private void chooseImage() {

        SelectPhotoPop selectPhotoPop = new SelectPhotoPop(PublishInfoActivity.this, new ICallBack() {
            @Override
            public void clickItem(ClickItemType type) {
                if (type == ClickItemType.拍摄) {
                    PictureSelector.create(PublishInfoActivity.this).openCamera(SelectMimeType.ofImage()).forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // An empty or missing camera result is ignored; otherwise the first
                            // item is shown and uploaded.
                            if (result != null && result.size() != 0) {
                                LocalMedia localMedia = result.get(0);
                                GlideManager.loadImg(ImageUrlHelper.buildImageUrl(localMedia.getPath()), ivImage);
                                // Uploads from the real path when one is given and falls back to
                                // the plain path.
                                if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                                    uploadImage(localMedia.getRealPath());
                                } else {
                                    uploadImage(localMedia.getPath());
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

                } else if (type == ClickItemType.选择相册) {
                    // Gallery picks come back through request code 1000; only the first image is
                    // used.
                    mImagePickerHelper.selectPicture(1000, (requestCode, result) -> {

                        if (result == null || result.size() == 0) return;
                        if (requestCode == 1000) {
                            GlideManager.loadImg(ImageUrlHelper.buildImageUrl(result.get(0)), ivImage);
                            uploadImage(result.get(0));
                        }
                    });
                }
            }
        });


        new XPopup.Builder(PublishInfoActivity.this)
                .asCustom(selectPhotoPop)
                .show();
    }

    /**
     * Chooses the title from publishType; any kind other than the site and team kinds gets the
     * model title.
     */
    @Override
    public void setTitleBar(TitleBarView titleBar) {
        if (publishType == PublishType.发布场地) {
            titleBar.setTitleMainText("发布场地租赁");
        } else if (publishType == PublishType.发布团队) {
            titleBar.setTitleMainText("发布团队");

        } else {
            titleBar.setTitleMainText("发布模特");
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Routes results by request code: gallery picks go to the picker helper, the address screen
     * fills the address and coordinates, and request 6 replaces one description image with an
     * edited file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 belongs to the image picker. Request 1 returns the chosen Tip under the
        // "address" key. Request 6 returns an edited description image.
        if (mImagePickerHelper != null && requestCode == 1000) {
            mImagePickerHelper.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                tip = data.getParcelableExtra("address");
                String concatAddress;
                // Uses the tip's address and falls back to its district; with address "A" and name
                // "B" the text becomes "AB".
                if (!TextUtils.isEmpty(tip.getAddress())) {
                    concatAddress = tip.getAddress();
                } else {
                    concatAddress = tip.getDistrict();
                }

                // A tip without a point is rejected with a toast, leaving the model's address
                // unchanged.
                if (tip.getPoint() != null) {
                    txtSelectAddress.setText(concatAddress + tip.getName());
                    publishModel.setLatitude(tip.getPoint().getLatitude());
                    publishModel.setLongitude(tip.getPoint().getLongitude());
                    publishModel.setAddress(concatAddress + tip.getName());
                } else {
                    ToastUtil.show("地址选择失败");
                }
            }
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            // The edited image replaces the entry at the returned index in paths, then the grid
            // redraws.
            paths.set(data.getIntExtra("index", -1), data.getStringExtra("result_image_save_path"));
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the image grid's add tile; picked images are appended to paths through request
     * code 1000.
     */
    @Override
    public void onAddPicClick() {
        // The limit is 9 minus the images already in paths. For example, with 3 present, up to 6
        // more can be picked.
        mImagePickerHelper.selectPicture(1000, 9 - paths.size(),
                new ImagePickerHelper.OnImageSelect() {
                    @Override
                    public void onImageSelect(int requestCode, List<String> result) {
                        if (result == null || result.size() == 0) return;
                        if (requestCode == 1000) {
                            // New picks go after the existing entries, keeping their order.
                            paths.addAll(result);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * All three kinds share one layout; initView hides the parts a kind does not use.
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_publish_model;
    }

    /**
     * Handles the form's buttons; publish and draft both end in uploadDescriptionImgs, but only
     * publish runs checkInput first.
     */
    @OnClick({R.id.txt_publish, R.id.iv_image, R.id.txt_add_tag, R.id.txt_select_address,
            R.id.txt_select_authorization, R.id.txt_phone_authorization, R.id.txt_style, R.id.txt_classify, R.id.txt_draft,
            R.id.txt_negotiable, R.id.txt_select_unit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                chooseImage();
                break;
            case R.id.txt_publish:
                // The send chain starts only when every check passes.
                if (checkInput()) {
                    uploadDescriptionImgs();
                }
                break;
            case R.id.txt_add_tag:
                // An empty tag input shows a toast and adds nothing.
                if (TextUtils.isEmpty(getTag())) {
                    showToast("请输入标签");
                    return;
                }
                addTags();
                break;
            // The address screen returns its result with request code 1, handled in
            // onActivityResult.
            case R.id.txt_select_address:
                //选择地址页面
                SelectAddressActivity.showSelectAddressActivity(mContext);
                break;
            // Both authorization fields use authType 0; the second argument picks which list is
            // shown.
            case R.id.txt_select_authorization:
                //选择作品授权
                publishAuthList(0, 0);
                break;
            case R.id.txt_phone_authorization:
                //选择电话授权
                publishAuthList(0, 1);
                break;
            // Toggles the style grid and swaps the arrow icon to match.
            case R.id.txt_style:
                if (mStyleLists.getVisibility() == View.VISIBLE) {
                    mStyleLists.setVisibility(View.GONE);
                    Drawable drawableL = getResources().getDrawable(R.mipmap.ic_next);
                    // setCompoundDrawables draws a drawable with its own bounds, so they are set
                    // to its size first.
                    drawableL.setBounds(0, 0, drawableL.getMinimumWidth(), drawableL.getMinimumHeight());
                    txtStyle.setCompoundDrawables(null, null, drawableL, null);
                } else {
                    mStyleLists.setVisibility(View.VISIBLE);
                    Drawable drawableL = getResources().getDrawable(R.mipmap.icon_down_gre);
                    drawableL.setBounds(0, 0, drawableL.getMinimumWidth(), drawableL.getMinimumHeight());
                    txtStyle.setCompoundDrawables(null, null, drawableL, null);
                }
                break;
            // Same toggle for the area or class grid.
            case R.id.txt_classify:
                if (mClassityLists.getVisibility() == View.VISIBLE) {
                    mClassityLists.setVisibility(View.GONE);
                    Drawable drawableL = getResources().getDrawable(R.mipmap.ic_next);
                    drawableL.setBounds(0, 0, drawableL.getMinimumWidth(), drawableL.getMinimumHeight());
                    txtClass.setCompoundDrawables(null, null, drawableL, null);
                } else {
                    mClassityLists.setVisibility(View.VISIBLE);
                    Drawable drawableL = getResources().getDrawable(R.mipmap.icon_down_gre);
                    drawableL.setBounds(0, 0, drawableL.getMinimumWidth(), drawableL.getMinimumHeight());
                    txtClass.setCompoundDrawables(null, null, drawableL, null);
                }
                break;
            // Asks for confirmation, then sends the model as a draft.
            case R.id.txt_draft:
                //保存草稿箱
                saveDraft();
                break;
            // Flips the negotiable switch's checked state.
            case R.id.txt_negotiable:
                txtNegotiable.toggle();
                break;
            case R.id.txt_select_unit:
                //选择价格单位
                if (publishType == PublishType.发布团队) {
                    // Team listings ask units with type id 1; the other kinds use their own code.
                    priceUnitList(1);
                } else {
                    priceUnitList(publishType.getCode());
                }

                break;
            default:
                break;

        }
    }

    /**
     * Field readers return the current text, which is empty rather than null when nothing was
     * typed.
     */
    private String getMinPrice() {
        return txtMinPrice.getText().toString();
    }

    private String getMaxPrice() {
        return txtMaxPrice.getText().toString();
    }

    private String getTag() {
        return mEdtTags.getText().toString();
    }

    private String getCooperation() {
        return edtCooperation.getText().toString();
    }

    private String getDesc() {

        return edtDesc.getText().toString();
    }

    /**
     * Team type text, either a single name or "institution/post".
     */
    private String getTeamString() {

        return edit_team_type.getText().toString();
    }

    /**
     * Checks the form in a fixed order and stops at the first gap with a toast, so the user sees
     * one message at a time.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(publishModel.getAddress())) {
            showToast("请选择地址");
            return false;
        }

        if (TextUtils.isEmpty(publishModel.getAuthName())) {
            showToast("请选择作品授权");
            return false;
        }
        if (TextUtils.isEmpty(publishModel.getPhoneAuthName())) {
            showToast("请选择电话授权");
            return false;
        }

        // priceType is still -1 when no price type was picked.
        if (priceType < 0) {
            showToast("请选择价格类型");
            return false;
        }

        // Type 0 needs a price; the other types don't.
        if (priceType == 0 && TextUtils.isEmpty(getMinPrice())) {
            showToast("请输入单价");
            return false;
        }

        // Type id 1 hides the style section, so only other types need a checked style; before
        // styles load, hasChecked returns false.
        if (publishModel.getTypeId() != 1 && !hasChecked(styles)) {
            showToast("请选择风格");
            return false;
        }

        // Sites and models need one checked area or class; teams need a picked team type and a
        // non-empty field.
        if (publishType != PublishType.发布团队) {
            if (!hasChecked(configModels)) {
                if (publishType == PublishType.发布场地) {
                    showToast("请选择面积");

                } else {
                    showToast("请选择类别");
                }
                return false;
            }
        } else {
            if (mTeanConfigModel == null || TextUtils.isEmpty(getTeamString())) {
                showToast("请选择所属类型");
                return false;
            }
        }

        // Either description text or at least one image is enough.
        if (TextUtils.isEmpty(getDesc()) && paths.size() == 0) {
            showToast("请输入详情内容或者添加详情图片");
            return false;
        }

        if (TextUtils.isEmpty(getCooperation())) {
            showToast("请输入合作须知");
            return false;
        }

        return true;
    }

    /** Whether the list has loaded and one of its entries is checked. */
    private static boolean hasChecked(List<ConfigModel> models) {
        if (models != null) {
            for (ConfigModel model : models) {
                if (model.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds the tag input as a custom style when fewer than 4 are present.
     */
    private void addTags() {
        String tag = getTag();

        // With 4 tags nothing changes and the input keeps its text.
        if (labels.size() < 4) {
            // A duplicate is not added, but the labels are redrawn and the input cleared anyway.
            if (!labels.contains(tag)) {
                labels.add(tag);
            }
            mLabelsView.setLabels(labels);
            mTxtTagHint.setText(String.format("风格标签（%s/4）", labels.size()));
            mEdtTags.setText("");
        }
    }


    /**
     * Shows the success popup; any choice ends by closing this screen.
     */
    private void showPublishSuccess() {
        PublishPop publishPop = new PublishPop(mContext, new ICallBack() {
            @Override
            public void clickItem(ClickItemType type) {
                if (type == ClickItemType.发布列表) {
                    Intent intent = new Intent(mContext, PublishListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (type == ClickItemType.继续发布) {
                    PublishFirstActivity.showPublishFirstActivity(mContext, publishType);
                }
                // Closes the screen after every choice, after starting the list or a new publish
                // screen where chosen.
                finish();
            }
        });
        new XPopup.Builder(mContext)
                .asCustom(publishPop)
                .show();
    }

    /**
     * Lets the user pick the work authorization and stores its id and name in the view tag and the
     * model.
     */
    private void showChoosePermission(ArrayList<AuthModel> authModels) {
        SelectPermissionPop selectPermissionPop = new SelectPermissionPop(mContext, "请选择授权权限", authModels, new ICallback1<AuthModel>() {
            @Override
            public void callback(AuthModel item) {
                txtSelectAuthorization.setText(item.getAuthName());
                txtSelectAuthorization.setTag(item.getAuthId());
                publishModel.setAuthName(item.getAuthName());
                publishModel.setAuthId(item.getAuthId());
            }
        });
        new XPopup.Builder(mContext)
                .asCustom(selectPermissionPop)
                .show();
    }

    //作品授权 / 电话授权
    private void publishAuthList(int authType, int pageType) {

        // Fetches the authorization lists on each tap and shows one of them; pageType 0 shows the
        // work list and 1 the phone list.
        PublishRepository.getInstance()
                .publishAuthList(authType)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<PublishAuthListModel>>() {
                    @Override
                    public void _onNext(BaseEntity<PublishAuthListModel> entity) {
                        if (ApiHelper.filterError(entity)) {
                            // Only a reply that passes ApiHelper.filterError opens a popup.
                            if (pageType == 0) {
                                showChoosePermission(entity.data.getAuthList());
                            } else {
                                showChoosePhonePermission(entity.data.getPhoneAuthList());
                            }

                        }
                    }
                });
    }

    /**
     * Shows the unit list when units is held; while it is null, the call only loads and stores the
     * list.
     */
    private void priceUnitList(int typeId) {
        if (this.units == null) {
            PublishRepository.getInstance()
                    .priceUnitList(typeId)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FastLoadingObserver<BaseEntity<ArrayList<ConfigModel>>>() {
                        @Override
                        public void _onNext(BaseEntity<ArrayList<ConfigModel>> entity) {
                            if (ApiHelper.filterError(entity)) {
                                units = entity.data;
                            }
                        }
                    });
        } else {
            showPrice(this.units);
        }

    }

    //获取价格单位
    private void getPriceUnitListType(int typeId) {

        // Loads the units at start and, for a priced entry without a unit name, defaults to the
        // first unit.
        PublishRepository.getInstance()
                .priceUnitList(typeId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<ArrayList<ConfigModel>>>() {
                    @Override
                    public void _onNext(BaseEntity<ArrayList<ConfigModel>> entity) {
                        if (ApiHelper.filterError(entity)) {
                            units = entity.data;

                            // Runs only when priceType is 0 and no unit was restored, so an edited
                            // entry keeps its saved unit.
                            if (priceType == 0 && TextUtils.isEmpty(publishModel.getUnitName()) && units != null && !units.isEmpty()) {
                                txtSelectUnit.setText(units.get(0).getTypeName());
                                publishModel.setPriceUnitId(units.get(0).getId());
                                publishModel.setUnitName(units.get(0).getTypeName());
                            }

                        }
                    }
                });
    }

    /**
     * Shows the unit names in a list attached to the unit field; a pick stores the unit at the
     * same position.
     */
    private void showPrice(ArrayList<ConfigModel> authModels) {

        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < authModels.size(); i++) {
            strings.add(authModels.get(i).getTypeName());
        }
        new XPopup.Builder(mContext)
                .hasShadowBg(false) // 去掉半透明背景
                .atView(txtSelectUnit)
                .asAttachList(ArrayUtils.getStringArray(strings),
                        null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                txtSelectUnit.setText(text);
                                // The position indexes authModels, which gave the names in the
                                // same order.
                                publishModel.setPriceUnitId(authModels.get(position).getId());
                                publishModel.setUnitName(authModels.get(position).getTypeName());
                            }
                        }, 0, 0)
                .show();
    }

    //风格
    private void styleList(int typeId) {

        // Loads the style options for typeId, marks the saved ones and builds the grid.
        PublishRepository.getInstance()
                .styleList(typeId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<ArrayList<ConfigModel>>>() {
                    @Override
                    public void _onNext(BaseEntity<ArrayList<ConfigModel>> entity) {
                        if (ApiHelper.filterError(entity)) {
                            styles = entity.data;

                            //处理风格
                            if (publishModel != null && publishModel.getStyleIdList() != null && styles != null) {
                                // Builds the comma-joined names of the saved styles in the order
                                // of the saved ids.
                                String styleName = "";
                                // Saved ids [5, 2] with names "A" for 5 and "B" for 2 give the
                                // text "A,B".
                                for (Integer id : publishModel.getStyleIdList()) {
                                    for (ConfigModel configModel : styles) {
                                        if (id.intValue() == configModel.getId()) {
                                            configModel.setChecked(true);
                                            if (TextUtils.isEmpty(styleName)) {
                                                styleName = configModel.getTypeName();
                                            } else {
                                                styleName = styleName + "," + configModel.getTypeName();
                                            }
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(styleName)) {
                                    txtStyle.setText(styleName);
                                }
                            }
                            // The grid is built even when nothing was saved.
                            showStyleList();
                        }
                    }
                });
    }

    /**
     * Builds the style grid; each tap toggles one style and rewrites the comma-joined names in
     * txtStyle.
     */
    private void showStyleList() {

        styleAdapter = new BaseQuickAdapter<ConfigModel, BaseViewHolder>(R.layout.item_style_layout, styles) {
            @Override
            protected void convert(BaseViewHolder helper, ConfigModel item) {
                CheckedTextView textView = helper.findView(R.id.check_view);
                textView.setText(item.getTypeName());
                textView.setChecked(item.isChecked());
            }
        };
        styleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ConfigModel configModel = (ConfigModel) adapter.getItem(position);
                // Unchecking is allowed at any count.
                if (configModel.isChecked()) {
                    configModel.toggle();
                    String styleName = "";
                    for (int i = 0; i < styles.size(); i++) {
                        if (styles.get(i).isChecked()) {
                            if (TextUtils.isEmpty(styleName)) {
                                styleName = styles.get(i).getTypeName();
                            } else {
                                styleName = styleName + "," + styles.get(i).getTypeName();
                            }
                        }
                    }
                    txtStyle.setText(styleName);
                    adapter.notifyItemChanged(position);
                } else {
                    // Counts the checked styles before checking another one.
                    int index = 0;
                    for (int i = 0; i < styles.size(); i++) {
                        if (styles.get(i).isChecked()) {
                            index++;
                        }
                    }
                    // With 8 already checked, a tap on an unchecked style does nothing; with 3
                    // checked it becomes the fourth.
                    if (index < 8) {//最多选择8个
                        configModel.toggle();
                        adapter.notifyItemChanged(position);
                        String styleName = "";
                        for (int i = 0; i < styles.size(); i++) {
                            if (styles.get(i).isChecked()) {
                                if (TextUtils.isEmpty(styleName)) {
                                    styleName = styles.get(i).getTypeName();
                                } else {
                                    styleName = styleName + "," + styles.get(i).getTypeName();
                                }
                            }
                        }
                        txtStyle.setText(styleName);
                    }
                }
            }
        });

        mStyleLists.setAdapter(styleAdapter);
    }

    /**
     * Unchecks every area or class and redraws each row, keeping the grid single-choice.
     */
    private void clearSelect() {
        for (int i = 0; i < configModels.size(); i++) {
            configModels.get(i).setChecked(false);
            ClassityAdapter.notifyItemChanged(i);
        }
    }

    /**
     * Loads area or class options for typeId and marks the one matching the saved name.
     */
    private void getAreaList(int typeId) {
        PublishRepository.getInstance()
                .getAreaList(typeId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<ArrayList<ConfigModel>>>() {
                    @Override
                    public void _onNext(BaseEntity<ArrayList<ConfigModel>> entity) {
                        if (ApiHelper.filterError(entity)) {
                            configModels = entity.data;
                            //处理分类
                            if (publishModel != null && !TextUtils.isEmpty(publishModel.getAreaName())) {
                                // Only the first option whose name matches is checked.
                                for (int i = 0; i < configModels.size(); i++) {
                                    if (publishModel.getAreaName().equals(configModels.get(i).getTypeName())) {
                                        configModels.get(i).toggle();
                                        txtClass.setText(configModels.get(i).getTypeName());
                                        break;
                                    }
                                }

                            }
                            // The grid is built whether or not a saved name matched.
                            showAreaList();
                        }
                    }
                });
    }

    /**
     * Builds the area or class grid, where a tap makes that option the only checked one.
     */
    private void showAreaList() {

        ClassityAdapter = new BaseQuickAdapter<ConfigModel, BaseViewHolder>(R.layout.item_style_layout, configModels) {
            @Override
            protected void convert(BaseViewHolder helper, ConfigModel item) {
                CheckedTextView textView = helper.findView(R.id.check_view);
                textView.setText(item.getTypeName());
                textView.setChecked(item.isChecked());
            }
        };
        ClassityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // All options are cleared first, so the toggle below always checks the tapped one.
            clearSelect();
            configModels.get(position).toggle();
            publishModel.setAreaId(configModels.get(position).getId());
            publishModel.setAreaName(configModels.get(position).getTypeName());
            txtClass.setText(configModels.get(position).getTypeName());
            adapter.notifyItemChanged(position);
        });

        mClassityLists.setAdapter(ClassityAdapter);
    }


    /**
     * The phone counterpart of showChoosePermission, storing the phone authorization id and name.
     */
    private void showChoosePhonePermission(ArrayList<AuthModel> authModels) {
        SelectPermissionPop selectPermissionPop = new SelectPermissionPop(mContext, "请选择电话权限", authModels, new ICallback1<AuthModel>() {
            @Override
            public void callback(AuthModel item) {
                txtPhoneAuthorization.setText(item.getAuthName());
                txtPhoneAuthorization.setTag(item.getAuthId());
                publishModel.setPhoneAuthId(item.getAuthId());
                publishModel.setPhoneAuthName(item.getAuthName());
            }
        });
        new XPopup.Builder(mContext)
                .asCustom(selectPermissionPop)
                .show();
    }


    /**
     * Sends the form as a draft after confirmation, without running checkInput.
     */
    private void saveDraft() {
        new XPopup.Builder(this).asConfirm("提示", "确认保存到草稿箱吗?",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Draft 1 makes publish show a toast and close instead of the success
                        // popup.
                        publishModel.setDraft(1);
                        uploadDescriptionImgs();
                    }
                }).show();
    }

    /**
     * Uploads one cooperation image; success replaces the model's cooperation list with the single
     * returned URL.
     */
    private void uploadImage(String path) {
        BaiduBucKet.uploadFile(new File(path), new BaiduBucKet.UploadCallback() {
            @Override
            public void OnSuccess(String data) {
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(data);
                // The new list holds only this image, dropping any earlier one.
                publishModel.setCooperationImgs(imgs);
            }

            @Override
            public void OnError() {
                ToastUtil.show("文件上传失败");
            }
        });
    }

    /**
     * Turns every description image into a URL and then calls publish; it also adds the custom
     * area text to the model.
     */
    private void uploadDescriptionImgs() {
        // In edit mode with the description images unchanged, the upload step is skipped. The
        // model's current image list is sent as it is. paths was seeded from this same list in
        // initView.
        if (isEditInfo && paths.equals(publishModel.getDescriptionImgs())) {
            //是否是在编辑下没有改变descriptionImgs
            if (!edtArea.getText().toString().isEmpty()) {
                mAreaList.add(edtArea.getText().toString());
                publishModel.setCustomArea(mAreaList);
            }
            publish();
            return;
        }

        // With images present, uploads run per image and publish waits for the last one.
        if (paths.size() > 0) {
            // temp starts with one null per image so each reply can be stored at its own index.
            ArrayList<String> temp = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                temp.add(null);
            }
            for (int i = 0; i < paths.size(); i++) {
                final int index = i;
                // Saved URLs (edit mode) are kept without an upload.
                BaiduBucKet.UploadCallback callback = new BaiduBucKet.UploadCallback() {
                    @Override
                    public void OnSuccess(String data) {
                        temp.set(index, data);
                        // Each URL is stored at its own position, so temp keeps paths order.
                        // Publishing starts only when every position is filled. If any upload
                        // reports OnError, its position stays empty and nothing is published.
                        if (!temp.contains(null)) {
                            //已经上传完了
                            publishModel.setDescriptionImgs(temp);

                            if (!edtArea.getText().toString().isEmpty()) {
                                mAreaList.add(edtArea.getText().toString());
                                publishModel.setCustomArea(mAreaList);
                            }

                            publish();
                        }
                    }

                    @Override
                    public void OnError() {
                        ToastUtil.show("文件上传失败");
                    }
                };
                // Entries that are files on the device are uploaded; anything else is treated as a
                // ready URL.
                if (new File(paths.get(i)).isFile()) {
                    BaiduBucKet.uploadFile(new File(paths.get(i)), callback);
                } else {
                    // Calls the success path at once; with only URLs in paths, the last one
                    // publishes.
                    callback.OnSuccess(paths.get(i));
                }
            }
        } else {
            // With no images, an empty list is sent and publish runs at once.
            publishModel.setDescriptionImgs(paths);

            if (!edtArea.getText().toString().isEmpty()) {
                mAreaList.add(edtArea.getText().toString());
                publishModel.setCustomArea(mAreaList);
            }

            publish();
        }
    }

    /**
     * Copies the typed text and the checked styles into the model and, for teams, derives the team
     * type and its type id.
     */
    private PublishModel getPublishModel() {
        publishModel.setMinPrice(getMinPrice());
        publishModel.setCooperation(getCooperation());
        publishModel.setDescription(getDesc());

        ArrayList<Integer> styleIds = new ArrayList<>();
        ArrayList<String> styleNames = new ArrayList<>();
        // Collects ids and names of the checked styles in list order.
        for (int i = 0; i < styles.size(); i++) {
            if (styles.get(i).isChecked()) {
                styleIds.add(styles.get(i).getId());
                styleNames.add(styles.get(i).getTypeName());
            }
        }
        publishModel.setStyleIdList(styleIds);
        publishModel.setStyleList(styleNames);
        // The tag list itself is stored in the model.
        publishModel.setCustomStyle(labels);
        if (publishType == PublishType.发布团队)

        {
            String teamTypestr = getTeamString();

            // "X/Q" stores "Q" as the team type, while a single name is stored as it stands.
            if (teamTypestr.contains("/")) {
                String[] teamTypes = teamTypestr.split("/");
                publishModel.teamType = teamTypes[1];

            } else {
                publishModel.teamType = teamTypestr;
            }
            publishModel.setTypeId(0);

            // Type id becomes 1 when the stored team type contains any institution name, and stays
            // 0 otherwise.
            if (institutionList != null && institutionList.size() > 0) {
                for (ConfigModel institution : institutionList) {
                    if (publishModel.teamType.contains(institution.getTypeName())) {
                        publishModel.setTypeId(1);
                        break;
                    }
                }
            }

        }


        return publishModel;

    }

    /**
     * Sends the model and reports the result; getPublishModel runs inside each branch, so the
     * logged text shows the model before the typed fields were copied in.
     */
    private void publish() {
        Log.e("PublishInfo", "参数 " + publishModel.toString());
        // Teams go to publishTeam; sites and models share publishSiteModel.
        if (publishType == PublishType.发布团队) {
            PublishRepository.getInstance()
                    .publishTeam(getPublishModel())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FastLoadingObserver<BaseEntity>() {
                        @Override
                        public void _onNext(BaseEntity entity) {

                            if (ApiHelper.filterError(entity)) {
                                // A team success posts the same refresh event as a model success.
                                RefreshEvent refreshEvent = new RefreshEvent(OperateType.发布模特成功);
                                EventBus.getDefault().post(refreshEvent);
                                // A draft shows a toast and closes; a publication shows the
                                // success popup.
                                if (publishModel.getDraft() == 1) {
                                    ToastUtil.show("保存草稿箱成功");
                                    finish();
                                } else {
                                    showPublishSuccess();
                                }
                            }
                        }
                    });
        } else {
            PublishRepository.getInstance()
                    .publishSiteModel(getPublishModel())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FastLoadingObserver<BaseEntity>() {
                        @Override
                        public void _onNext(BaseEntity entity) {

                            if (ApiHelper.filterError(entity)) {
                                // Sites post the site event and models the model event, so
                                // listeners can refresh the matching list.
                                if (publishType == PublishType.发布场地) {
                                    RefreshEvent refreshEvent = new RefreshEvent(OperateType.发布场地成功);
                                    EventBus.getDefault().post(refreshEvent);
                                } else {
                                    RefreshEvent refreshEvent = new RefreshEvent(OperateType.发布模特成功);
                                    EventBus.getDefault().post(refreshEvent);
                                }
                                if (publishModel.getDraft() == 1) {
                                    ToastUtil.show("保存草稿箱成功");
                                    finish();
                                } else {
                                    showPublishSuccess();
                                }
                            }
                        }
                    });
        }

    }


}

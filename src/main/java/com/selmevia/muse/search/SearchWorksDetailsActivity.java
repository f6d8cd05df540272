/*
 * Shows a search bar above a sliding tab pager whose pages depend on the dataType and
 * isSearchModel extras read in initView. A dataType of 1 gives ModelListFragment pages; any other
 * value gives PlaceListMoreFragment pages. In search mode a second UserListMoreFragment tab is
 * added, and the search button posts a SearchEvent carrying the typed text and dataType. In browse
 * mode the field is unfocusable, and taps on it, its container or the button open
 * SearchWorksActivity instead. The content field is shared: the text watcher keeps it as the
 * trimmed field text and toggles the clear icon, and the search button sends it.
 */
package com.selmevia.muse.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.tab.SlidingTabLayout;
import com.selmevia.common.basis.BasisActivity;
import com.selmevia.common.manager.TabLayoutManager;
import com.selmevia.muse.R;
import com.selmevia.muse.enums.PlaceType;
import com.selmevia.muse.event.SearchEvent;
import com.selmevia.muse.model.ModelListFragment;
import com.selmevia.muse.place.PlaceListMoreFragment;
import com.selmevia.muse.place.UserListMoreFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchWorksDetailsActivity extends BasisActivity {

    @BindView(R.id.txt_back)
    ImageView txtBack;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_contentFastLib)
    ViewPager vpContentFastLib;
    @BindView(R.id.txt_search)
    EditText txtSearch;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_btn_search)
    TextView tvBtnSearch;
    @BindView(R.id.rl_edit_parent)
    RelativeLayout rl_edit_parent;

    /**
     * Built in initView and handed, together with titles, to TabLayoutManager in a single
     * setSlidingTabData call per branch.
     */
    private List<Fragment> listFragments;
    private List<String> titles;
    /**
     * Current query: first the launch extra, then the trimmed field text after each edit. It is
     * null when the screen is started through the two-argument starter, which puts no content
     * extra.
     */
    private String content;
    /**
     * A value of 1 selects model pages; any other value selects place pages, including the default
     * 0 when the extra is missing.
     */
    private int dataType;
    // true: 在当前页搜索；false: 点击后跳转到搜索页
    private boolean isSearchModel = true;

    /**
     * Starts the screen in search mode: no isSearchModel extra is put, so initView falls back to
     * true, and content both prefills the field and is given to every fragment.
     */
    public static void showSearchWorksDetailsActivity(Activity activity, int dataType, String content) {
        Intent intent = new Intent(activity, SearchWorksDetailsActivity.class);
        intent.putExtra("dataType", dataType);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    /**
     * Starts the screen in browse mode with no content extra, so the field opens empty and every
     * fragment is created with a null query.
     */
    public static void showSearchWorksDetailsActivity(Activity activity, int dataType) {
        Intent intent = new Intent(activity, SearchWorksDetailsActivity.class);
        intent.putExtra("dataType", dataType);
        intent.putExtra("isSearchModel", false);
        activity.startActivity(intent);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_search_worksdetails_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras are read first because the page branch below and every click handler depend
        // on dataType and isSearchModel.
        dataType = getIntent().getIntExtra("dataType", 0);
        content = getIntent().getStringExtra("content");
        isSearchModel = getIntent().getBooleanExtra("isSearchModel", true);
        // The prefill happens before the TextWatcher is attached below, so it does not replace
        // content with a trimmed copy; the clear icon is set separately from the raw content.
        txtSearch.setText(content);
        listFragments = new ArrayList<>();
        if (dataType == 1) {
            if (isSearchModel) {
                titles = getTitles(R.array.new_search_publish_titles);
                listFragments.add(ModelListFragment.newInstance(PlaceType.推荐, content, true));
                listFragments.add(UserListMoreFragment.newInstance(PlaceType.用户, content, true));
                TabLayoutManager.getInstance().setSlidingTabData(this, tabLayout, vpContentFastLib, titles, listFragments);
            } else {
                // Made unfocusable so that a tap does not place a cursor in the field; it only
                // fires the click listener that opens SearchWorksActivity.
                txtSearch.setFocusable(false);
                titles = getTitles(R.array.model_titles);
                listFragments.add(ModelListFragment.newInstance(PlaceType.推荐, content, true));
                listFragments.add(ModelListFragment.newInstance(PlaceType.职业, content, true));
                listFragments.add(ModelListFragment.newInstance(PlaceType.机构, content, true));
                TabLayoutManager.getInstance().setSlidingTabData(this, tabLayout, vpContentFastLib, titles, listFragments);
            }
        } else {
            if (isSearchModel) {
                titles = getTitles(R.array.new_search_publish_titles);
                listFragments.add(PlaceListMoreFragment.newInstance(PlaceType.推荐, content, true));
                listFragments.add(UserListMoreFragment.newInstance(PlaceType.用户, content, true));
                TabLayoutManager.getInstance().setSlidingTabData(this, tabLayout, vpContentFastLib, titles, listFragments);
            } else {
                txtSearch.setFocusable(false);
                titles = getTitles(R.array.more_place_titles);
                listFragments.add(PlaceListMoreFragment.newInstance(PlaceType.推荐, content, false));
                listFragments.add(PlaceListMoreFragment.newInstance(PlaceType.内景, content, false));
                listFragments.add(PlaceListMoreFragment.newInstance(PlaceType.外景, content, false));
                listFragments.add(PlaceListMoreFragment.newInstance(PlaceType.无影棚, content, false));
                TabLayoutManager.getInstance().setSlidingTabData(this, tabLayout, vpContentFastLib, titles, listFragments);
            }
        }

        // In browse mode, taps on the field's container and on the field itself both open
        // SearchWorksActivity with the same dataType; in search mode both listeners do nothing.
        rl_edit_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSearchModel) {
                    SearchWorksActivity.showSearchWorksActivity(mContext, dataType);
                }
            }
        });
        txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSearchModel) {
                    SearchWorksActivity.showSearchWorksActivity(mContext, dataType);
                }
            }
        });
        txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The initial icon state follows the untrimmed extra. For example, content of two spaces
        // shows the icon until the first edit recomputes the state from the trimmed text, which is
        // empty.
        if (TextUtils.isEmpty(content)) {
            ivClean.setVisibility(View.GONE);
        } else {
            ivClean.setVisibility(View.VISIBLE);
        }
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so text of only spaces counts as empty: the icon hides, and
                // a later search posts an empty string.
                content = txtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });
        // Clearing the text also fires afterTextChanged, which sets content to an empty string and
        // hides the icon again.
        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivClean.setVisibility(View.GONE);
                txtSearch.setText("");
            }
        });
        // In search mode the query is broadcast to subscribers instead of the pages being rebuilt.
        // content is the latest trimmed text, or the launch extra if the field was never edited.
        tvBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSearchModel) {
                    EventBus.getDefault().post(new SearchEvent(content, dataType));
                } else {
                    SearchWorksActivity.showSearchWorksActivity(mContext, dataType);
                }
            }
        });

    }


    /**
     * Arrays.asList returns a fixed-size list backed by the resource array, so adding to the
     * returned titles would throw.
     */
    public List<String> getTitles(int id) {
        String[] titleNames = getResources().getStringArray(id);
        return Arrays.asList(titleNames);
    }
}

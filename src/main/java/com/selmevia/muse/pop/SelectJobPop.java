/*
 * onCreate wires both wheels. showPost then swaps the right wheel's adapter and, on first display,
 * positions both wheels from the select string. isInitIndex is set by showPost at first display
 * and by the left-wheel listener afterwards, and it decides which callback slot submit fills.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback2;
import com.selmevia.muse.publish.model.ConfigModel;

import java.util.ArrayList;

/**
 * Bottom picker with two wheels. The left one chooses between 职业 and 机构, and the right one lists
 * postList or institutionList to match. Submit reports one model and passes null for the other
 * argument: (institution, null) or (null, post), and (post, null) when select is exactly 职业.
 */
public class SelectJobPop extends BottomPopupView {

    private TextView btnCancel;
    private TextView btnSubmit;
    /**
     * menuView is the left category wheel and post is the right item wheel, whose adapter showPost
     * replaces.
     */
    private WheelView menuView, post;
    private ArrayList<ConfigModel> postList;
    private ArrayList<ConfigModel> institutionList;

    private ICallback2<ConfigModel, ConfigModel> callBack;
    private String select;
    /**
     * True while the left wheel shows its first entry, and submit reads it to pick the callback
     * slot. It starts true, so an untouched picker reports a post.
     */
    private boolean isInitIndex = true;

    public SelectJobPop(Context context, String select, ArrayList<ConfigModel> institutionList, ArrayList<ConfigModel> postList, ICallback2<ConfigModel, ConfigModel> callBack) {
        super(context);
        this.callBack = callBack;
        this.institutionList = institutionList;
        this.postList = postList;
        this.select = select;
    }

    public SelectJobPop(Context context, ArrayList<ConfigModel> institutionList, ArrayList<ConfigModel> postList, ICallback2<ConfigModel, ConfigModel> callBack) {
        super(context);
        this.callBack = callBack;
        this.institutionList = institutionList;
        this.postList = postList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        btnCancel = findViewById(R.id.btnCancel);
        btnSubmit = findViewById(R.id.btnSubmit);
        menuView = findViewById(R.id.menuView);
        post = findViewById(R.id.post);
        menuView.setCyclic(false);
        post.setCyclic(false);

        ArrayList<String> menus = new ArrayList<>();
        menus.add("职业");
        menus.add("机构");
        menuView.setAdapter(new ArrayWheelAdapter(menus));

        // This first adapter lists posts. The showPost call below may replace it before the popup
        // is seen.
        post.setAdapter(new ArrayWheelAdapter(postList));
        menuView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index 0 is the first menu entry, the posts; any other index selects
                // institutions.
                if (index == 0)
                    isInitIndex = true;
                else
                    isInitIndex = false;
                String menu = menus.get(index);
                // Passing false leaves the right wheel's position untouched by the select string
                // when the user switches category.
                showPost(menu, false);
            }
        });
        // A null list hides its wheel instead of leaving the wheel empty.
        if (institutionList == null)
            menuView.setVisibility(View.GONE);
        if (postList == null)
            post.setVisibility(View.GONE);
        menuView.setTextSize(18);
        post.setTextSize(18);
        // A select value containing either keyword opens on institutions. Anything else, including
        // null, opens on posts.
        if (select != null && (select.contains("公司") || select.contains("品牌方")))
            showPost("机构", true);
        else
            showPost("职业", true);

        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
        btnSubmit.setOnClickListener(view -> {
            if (callBack != null) {
                // The popup closes before the callback runs. Nothing is reported when postList is
                // null, even if institutions are shown.
                dismiss();
                if (postList != null) {
                    if (!TextUtils.isEmpty(select) && select.equals("职业")) {
                        // When select equals the posts label exactly, the wheel index is read from
                        // postList and sent in the first slot, whichever category is shown.
                        int index = post.getCurrentItem();
                        callBack.callback(postList.get(index), null);
                    } else {
                        // The same wheel index is looked up in whichever list isInitIndex names,
                        // so it has to match the list the right wheel currently shows.
                        int index = post.getCurrentItem();
                        if (isInitIndex)
                            callBack.callback(null, postList.get(index));
                        else
                            callBack.callback(institutionList.get(index), null);
                    }
                }
            }
        });
    }

    /**
     * Picks the adapter by label. Only the institutions label with a non-null list shows
     * institutions; every other case falls back to postList. isInit is true on first display, when
     * the wheels are positioned from select.
     */
    private void showPost(String item, boolean isInit) {
        if (item.equals("机构") && institutionList != null) {
            post.setAdapter(new ArrayWheelAdapter(institutionList));
            if (isInit) {
                // The right wheel lists institutions, so the left wheel and submit follow it.
                menuView.setCurrentItem(1);
                isInitIndex = false;
            }
            // Institution preselection expects a "category/name" string. select is non-null here,
            // because the first-display call reaches this branch only when select holds an
            // institution keyword.
            if (isInit && select.contains("/")) {
                String[] splitId = select.split("/");
                for (int i = 0; i < institutionList.size(); i++) {
                    // Compares the text after the first slash. For example "公司/X" matches an
                    // institution whose type name is "X".
                    if (institutionList.get(i).getTypeName().equals(splitId[1])) {
                        // If no institution matches, the wheel keeps its previous position.
                        post.setCurrentItem(i);
                        break;
                    }
                }
            }
        } else {
            post.setAdapter(new ArrayWheelAdapter(postList));
            // Post preselection needs the whole string to match a type name. For example, select
            // "X" selects the first post whose type name is "X".
            if (isInit && !TextUtils.isEmpty(select) && postList != null) {
                for (int i = 0; i < postList.size(); i++) {
                    if (postList.get(i).getTypeName().equals(select)) {
                        post.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_choose_occupation;
    }
}

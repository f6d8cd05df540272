package com.selmevia.muse.mine.set;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.pop.BlackListPop;
import com.selmevia.muse.pop.SelectListPop;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.PrivacyModel;

/**
 * Privacy settings: one row per item with its current choice. Who may reach me (电话, 分享, 评论)
 * is chosen in a BlackListPop, who may see my lists (浏览记录, 点赞, 粉丝, 关注) in a SelectListPop;
 * the pops save the choice, and the row shows it.
 */
public class SetPrivacyActivity extends FastTitleActivity {

    private static final String[] TITLES = {"电话", "分享", "评论", "浏览记录", "点赞", "粉丝", "关注"};
    /** Who may do it. */
    private static final String[] WHO = {"所有人", "我关注的人", "不允许"};
    /** Who may see it. */
    private static final String[] SEE = {"公开", "仅互相关注可见", "仅自己可见"};

    private LinearLayout mLayoutRows;
    private final TextView[] mValues = new TextView[TITLES.length];
    private PrivacyModel mPrivacyModel;

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("隐私设置");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_privacy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mLayoutRows = findViewById(R.id.layout_privacy_rows);
        for (int i = 0; i < TITLES.length; i++) {
            final int index = i;
            mValues[i] = addRow(TITLES[i]);
            ((View) mValues[i].getParent()).setOnClickListener(v -> showPop(index));
        }
    }

    @Override
    public void loadData() {
        UserRepository.getInstance().getUserYsSheZhi().subscribe(new FastObserver<BaseEntity<PrivacyModel>>() {
            @Override
            public void _onNext(BaseEntity<PrivacyModel> entity) {
                if (ApiHelper.filterError(entity) && entity.data != null) {
                    mPrivacyModel = entity.data;
                    for (int i = 0; i < TITLES.length; i++) {
                        showValue(i);
                    }
                }
            }
        });
    }

    private TextView addRow(String title) {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(mContext);
        label.setText(title);
        label.setTextSize(15);
        label.setTextColor(Color.parseColor("#333333"));
        TextView value = new TextView(mContext);
        value.setTextSize(14);
        value.setTextColor(Color.parseColor("#999999"));
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(value);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = (int) density;
        mLayoutRows.addView(row, params);
        return value;
    }

    private static boolean isWho(int index) {
        return index < 3;
    }

    /** Shows the stored 1-based choice; an unset (0) or unknown value shows the first option. */
    private void showValue(int index) {
        String[] items = isWho(index) ? WHO : SEE;
        int value = mPrivacyModel.getStatus(TITLES[index]);
        mValues[index].setText(items[value >= 1 && value <= items.length ? value - 1 : 0]);
    }

    private void showPop(int index) {
        if (mPrivacyModel == null) {
            showToast("正在加载设置");
            return;
        }
        String[] items = isWho(index) ? WHO : SEE;
        BasePopupView pop;
        if (isWho(index)) {
            pop = new BlackListPop(mContext, mPrivacyModel, TITLES[index], items,
                    position -> mValues[index].setText(items[position]));
        } else {
            pop = new SelectListPop(mContext, mPrivacyModel, TITLES[index], items, R.layout.list_pop_item_layout,
                    position -> mValues[index].setText(items[position]));
        }
        new XPopup.Builder(mContext).asCustom(pop).show();
    }
}

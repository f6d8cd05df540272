/*
 * Lists cities, shows a row's index label only on the first row that carries that pinyin, and
 * scrolls to a section by pinyin. Lookups and scrolling read areasEntities, which is the
 * constructor list until updateData swaps it. Scrolling and refreshLocationItem need the
 * LinearLayoutManager given to setLayoutManager. The stateChanged flag controls when row 0 is
 * repainted, both in refreshLocationItem and in the delayed task of scrollToSection.
 */
package com.selmevia.muse.search.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.muse.R;
import com.selmevia.muse.search.model.City;

import java.util.List;

public class SelectCityAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

    private List<City> areasEntities;

    private boolean stateChanged;
    private LinearLayoutManager mLayoutManager;

    public void setLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
    }

    public void updateData(List<City> areasEntities){
        this.areasEntities = areasEntities;
        notifyDataSetChanged();
    }

    /**
     * Requires setLayoutManager to have been called first. Rebinds row 0 only while stateChanged
     * is set and row 0 is the first visible row, then clears the flag so this happens once.
     */
    public void refreshLocationItem() {
        if (stateChanged && mLayoutManager.findFirstVisibleItemPosition() == 0) {
            stateChanged = false;
            notifyItemChanged(0);
        }
    }


    public SelectCityAdapter(List<City> data) {
        super(R.layout.item_city_text, data);
        areasEntities=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, City item) {
        TextView tv_index = helper.findView(R.id.tv_index);
        TextView txt_city_name = helper.findView(R.id.txt_city_name);
        final String name = item.getPinyin();
        // For pinyins A, A, B, rows 0 and 2 equal the first position of their section and show the
        // label; row 1 finds 0 and hides it.
        if (getItemPosition(item) == getPositionForSection(name)) {
            tv_index.setVisibility(View.VISIBLE);
            tv_index.setText(item.getPinyin());
        }else{
            tv_index.setVisibility(View.GONE);
        }
        txt_city_name.setText(item.getName());
    }

    /**
     * 获取首字母在定位列表中的位置
     */
    public int getPositionForSection(String targetPinYin) {
        // Case-insensitive linear scan that returns -1 when nothing matches.
        for (int i = 0; i < areasEntities.size(); i++) {
            String sortStr = areasEntities.get(i).getPinyin();
            if (targetPinYin.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Puts the first row whose pinyin equals section exactly (case-sensitive) at the top, counting
     * the header rows above the list. Does
     * nothing for an empty list, an empty section or a missing layout manager.
     */
    public void scrollToSection(String section) {
        if (areasEntities == null || areasEntities.isEmpty())
            return;
        if (TextUtils.isEmpty(section)) return;
        int size = areasEntities.size();
        for (int i = 0; i < size; i++) {
            City area = areasEntities.get(i);
            String userLetter = area.getPinyin();
            if (TextUtils.equals(section, userLetter)) {
                if (mLayoutManager != null) {
                    // Header views come before the data rows, so their count is added; offset 0
                    // puts the row at the top.
                    mLayoutManager.scrollToPositionWithOffset(i + getHeaderLayoutCount(), 0);

                    if (TextUtils.equals(userLetter.substring(0, 1), "定")) {
                        // Handler() uses the calling thread's looper. After 1000 ms, row 0 is
                        // rebound if stateChanged is set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (stateChanged) {
                                    notifyItemChanged(0);
                                }
                            }
                        }, 1000);

                    }
                    return;
                }
            }
        }
    }

}

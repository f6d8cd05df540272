/*
 * Lets the user pick a bank from the list returned by GetJsonDataUtil.getBankList and filters that
 * list by name as text is typed. Tapping a row posts an UpdateBankEvent carrying that bank and
 * finishes the screen. The choice therefore reaches other screens through EventBus, not through an
 * activity result.
 */
package com.selmevia.muse.mine.set;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.muse.R;
import com.selmevia.muse.event.UpdateBankEvent;
import com.selmevia.muse.mine.data.model.BankModel;
import com.selmevia.muse.utils.GetJsonDataUtil;
import com.selmevia.muse.widget.SimpleTextWatcherListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectBankActivity extends FastTitleActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.bank_list)
    RecyclerView bankList;
    private BaseQuickAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_select_bank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The adapter starts with the full list. Each text change replaces its data with the
        // filtered result.
        bankList.setLayoutManager(new LinearLayoutManager(mContext));

        edtContent.addTextChangedListener(new SimpleTextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchBank(s.toString());
            }
        });
        adapter = new BaseQuickAdapter<BankModel, BaseViewHolder>(R.layout.item_bank_layout, GetJsonDataUtil.getBankList()) {

            @Override
            protected void convert(BaseViewHolder holder, BankModel item) {
                TextView txt_bank_name = holder.findView(R.id.txt_bank_name);
                txt_bank_name.setText(item.getBankName());

            }
        };

        // getItem reads from the adapter's current, possibly filtered, data, so position i matches
        // the row the user tapped.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            BankModel model = (BankModel) baseQuickAdapter.getItem(i);
            EventBus.getDefault().post(new UpdateBankEvent(model));
            finish();
        });

        bankList.setAdapter(adapter);

    }

    /**
     * Fetches the full list again on every call and keeps the banks whose name contains txt as a
     * case-sensitive substring. An empty string matches every bank, so clearing the box restores
     * the full list. For example, with names "A Bank" and "B Bank", typing "A" keeps only the
     * first.
     */
    private void searchBank(String txt) {
        ArrayList<BankModel> bankList = GetJsonDataUtil.getBankList();
        ArrayList<BankModel> resultList = new ArrayList<>();
        for (int i = 0; i < bankList.size(); i++) {
            BankModel model = bankList.get(i);
            if (model.getBankName().contains(txt)) {
                resultList.add(model);
            }
        }
        adapter.setList(resultList);
    }

    /**
     * Sets only the title and a right-side search icon; no click handling is attached to the icon
     * here.
     */
    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("选择银行");
        titleBar.setRightTextDrawable(R.mipmap.search);
    }

}

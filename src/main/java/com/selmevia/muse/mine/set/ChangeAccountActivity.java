/*
 * Lists the accounts stored in the local database and switches the app to one of them when tapped.
 * loadData reads the list from MuseDBManager and hands it to the shared request-success handler.
 * The add-account row opens LoginActivity with isChange set and is hidden once seven or more
 * accounts exist. The title bar's right text toggles the adapter's delete mode, and a RefreshEvent
 * for account deletion reloads the list. Tapping an account marks it current, saves its token,
 * logs out of RongIM and logs in again, opening MainActivity on success.
 */
package com.selmevia.muse.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.common.FastManager;
import com.selmevia.common.module.activity.FastRefreshLoadActivity;
import com.selmevia.common.util.FastUtil;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.MainActivity;
import com.selmevia.muse.R;
import com.selmevia.muse.dao.MuseDBManager;
import com.selmevia.muse.entity.UserAccount;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.event.UpdateUserInfoEvent;
import com.selmevia.muse.helper.IMHelper;
import com.selmevia.muse.mine.adapter.AccountListAdapter;
import com.selmevia.muse.user.ui.LoginActivity;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeAccountActivity extends FastRefreshLoadActivity {

    /**
     * 添加新账户布局
     */
    private RadiusRelativeLayout mLayoutChange;

    /**
     * 添加新账户文本控件
     */
    private TextView mTxtAdd;

    private AccountListAdapter accountListAdapter;
    private MuseDBManager museDBManager;
    private List<UserAccount> accounts;
    private TextView alphaTextView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_account_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both gestures are off; the whole list comes from a single database query, with no
        // paging.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        museDBManager = MuseDBManager.getInstance(this);
        accounts = museDBManager.queryUserAccountList();
        mLayoutChange = findViewById(R.id.layout_add);
        mTxtAdd = findViewById(R.id.txt_add);
        // Seven is the cap: with 7 or more stored accounts the add row is hidden, and with 6 it
        // stays visible; loadData repeats this check after each reload.
        if(accounts!=null && accounts.size() >= 7){
            mLayoutChange.setVisibility(View.GONE);
        }else{
            mLayoutChange.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.layout_add).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isChange", true);
            FastUtil.startActivity(mContext, LoginActivity.class, bundle);
        });
        // 标题栏右侧文本
        alphaTextView = mTitleBar.getTextView(5);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts empty; loadData later replaces accounts with the database list and
        // passes it on through httpRequestSuccess.
        accounts = new ArrayList<>();
        accountListAdapter = new AccountListAdapter(accounts);
        return accountListAdapter;
    }

    @Override
    public void loadData(int page) {
        accounts = museDBManager.queryUserAccountList();
        // The database result goes to the shared FastManager success handler together with this
        // screen's request control.
        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), accounts);

        if(accounts!=null && accounts.size() >= 7){
            mLayoutChange.setVisibility(View.GONE);
        }else{
            mLayoutChange.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBar) {
        mTitleBar.setTitleMainText("切换账号");
        mTitleBar.setRightText("管理");
        mTitleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text also acts as the mode flag. "管理" means normal mode, so a tap
                // enters delete mode and disables the add row and its text. "完成" means delete
                // mode, so a tap leaves it. notifyDataSetChanged then redraws each item in the new
                // mode.
                if (alphaTextView.getText().equals("管理")) {
                    accountListAdapter.setDelete(true);
                    alphaTextView.setText("完成");
                    mLayoutChange.setEnabled(false);
                    mTxtAdd.setEnabled(false);
                } else {
                    accountListAdapter.setDelete(false);
                    mLayoutChange.setEnabled(true);
                    mTxtAdd.setEnabled(true);
                    alphaTextView.setText("管理");
                }
                accountListAdapter.notifyDataSetChanged();
            }
        });
        mTitleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(RefreshEvent event) {
        // Only deletion events reload the list; other RefreshEvent types are ignored here.
        if (event.getOperateType() == OperateType.删除账户) {
            loadData();
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int i) {
        super.onItemClicked(adapter, view, i);
        // The tapped item is marked current both locally and in the database, and every other
        // entry of accounts is cleared, so at most one shows as current; this relies on adapter
        // position i matching index i in accounts.
        UserAccount userAccount = (UserAccount) adapter.getItem(i);
        userAccount.setIsCurrent(true);
        museDBManager.setIsCurrent(userAccount.getId());
        for (int j = 0; j < accounts.size(); j++) {
            if (j != i) {
                accounts.get(j).setIsCurrent(false);
            }
        }
        adapter.notifyDataSetChanged();
        login(userAccount);
    }

    /**
     * The token is saved before UpdateUserInfoEvent is posted, so listeners that read the stored
     * token get the chosen account; the old IM session is logged out before loginIM starts a new
     * one.
     */
    private void login(UserAccount account){
        showLoadingDialog();
        AppContext.getInstance().getAppPref().saveUserToken(account.getUserToken());
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        RongIMClient.getInstance().logout();
        IMHelper.getInstance().loginIM(baseClass -> {
            hideLoadingDialog();
            // The loading dialog closes on any result, but MainActivity opens and the toast naming
            // the account appears only when the connection succeeds or is already up; any other
            // outcome leaves the user on this screen.
            if(baseClass == OperateType.融云连接成功 || baseClass == OperateType.融云已连接){
                FastUtil.startActivity(mContext, MainActivity.class);
                showToast(String.format("已切换到%s的账号",account.getUserName()));
            }
        });
    }
}

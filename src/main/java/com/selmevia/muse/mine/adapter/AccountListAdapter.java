/*
 * Renders the locally stored user accounts, with each row showing avatar, name and a check mark on
 * the current account. A delete mode, switched with setDelete, hides the check mark and shows a
 * delete icon, and the current account's row is disabled while it is on. Confirming deletion in a
 * popup removes the account from the held list and from the local database, then posts a
 * RefreshEvent so other components can react. The adapter itself does not notify the RecyclerView.
 */
package com.selmevia.muse.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.R;
import com.selmevia.muse.dao.MuseDBManager;
import com.selmevia.muse.entity.UserAccount;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.event.RefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountListAdapter extends BaseQuickAdapter<UserAccount, BaseViewHolder> {

    /**
     * Kept so the confirm callback can remove the deleted account from the list.
     */
    private List<UserAccount> data;
    private boolean isDelete;

    /**
     * These view fields are overwritten on every convert call, so they refer only to the row being
     * bound at that moment.
     */
    public ImageView mIvDelete;
    public CheckImageView mCheckView;
    public CircleImageView mIvHead;
    public TextView mTxtUserName;

    public AccountListAdapter(List<UserAccount> data) {
        super(R.layout.item_user_account, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAccount userAccount) {
        initView(helper);

        GlideManager.loadImg(userAccount.getPortrait(), mIvHead, R.mipmap.ic_default_head);
        mTxtUserName.setText(userAccount.getUserName());
        mCheckView.setChecked(userAccount.getIsCurrent());

        if (isDelete) {
            mCheckView.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.VISIBLE);
            // In delete mode the current account cannot be removed: its row, its name and its
            // delete icon are all disabled.
            mTxtUserName.setEnabled(!userAccount.getIsCurrent());
            helper.itemView.setEnabled(!userAccount.getIsCurrent());
            mIvDelete.setEnabled(!userAccount.getIsCurrent());
        } else {
            mCheckView.setVisibility(View.VISIBLE);
            mIvDelete.setVisibility(View.GONE);
            mTxtUserName.setEnabled(true);
            helper.itemView.setEnabled(true);
        }

        // The lambda captures this row's userAccount, so it deletes the right account even though
        // the view fields are shared between rows.
        mIvDelete.setOnClickListener(view -> new XPopup.Builder(getContext())
                .asConfirm("确定退出此账号?", "仅清除本地登录记录,不会注销账号", () -> {
                    data.remove(userAccount);
                    MuseDBManager.getInstance(getContext()).deleteUserAccount(userAccount);
                    EventBus.getDefault().post(new RefreshEvent(OperateType.删除账户));
                }).show());
    }

    private void initView(BaseViewHolder helper) {
        mIvHead = helper.findView(R.id.iv_head);
        mTxtUserName = helper.findView(R.id.txt_user_name);
        mCheckView = helper.findView(R.id.check_view);
        mIvDelete = helper.findView(R.id.iv_delete);
    }

    /**
     * Only changes the flag; rows use it the next time they are bound, so the caller must refresh
     * the adapter to see the change.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}

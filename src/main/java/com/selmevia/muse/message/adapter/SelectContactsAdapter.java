/*
 * Binds contact rows grouped by the first letter of each name. A row shows its letter header only
 * when it is the first item in the data with that letter, so the data must be sorted by letter for
 * each group to get exactly one header. The follow button reports the contact's id to an optional
 * callback, and tapping the avatar opens that user's home page unless it is the current user.
 */
package com.selmevia.muse.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.widget.CircleImageView;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.message.data.ContactsModel;
import com.selmevia.muse.mine.MineHomeActivity;

public class SelectContactsAdapter extends BaseQuickAdapter<ContactsModel, BaseViewHolder> {

    /**
     * Null when the no-argument constructor is used, in which case button clicks are ignored.
     */
    private ICallback1<String> callback1;

    public SelectContactsAdapter() {
        super(R.layout.item_contacts_layout);
    }


    public SelectContactsAdapter(ICallback1<String> callback1) {
        super(R.layout.item_contacts_layout);
        this.callback1 = callback1;
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactsModel contactsModel) {
        TextView tvIndex = (TextView) holder.findView(R.id.tv_index);
        TextView txtUserName = (TextView) holder.findView(R.id.txt_user_name);
        CircleImageView ivHead = (CircleImageView) holder.findView(R.id.iv_head);
        CheckedTextView ckAttention = (CheckedTextView) holder.findView(R.id.ck_attention);
        String firstName = contactsModel.getFirstName();
        // Compares this item's index with the first index sharing its letter. With letters [A, A,
        // B], the item at 1 has position 1 but section 0, so no header; the item at 2 matches
        // section 2 and shows B.
        int position = getItemPosition(contactsModel);
        int positionForSection = getPositionForSection(firstName);

        // Show the index letter only on the first item of each section
        if (position == positionForSection) {
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText(contactsModel.getFirstName());
        } else {
            tvIndex.setVisibility(View.GONE);
        }

        // Types 1 and 2 set the text and the checked state. Other types set the text and clear the checked state.
        int type = contactsModel.type;
        if (type == 1) {
            ckAttention.setText("回关");
            ckAttention.setChecked(true);
        } else if (type == 2) {
            ckAttention.setText("关注");
            ckAttention.setChecked(true);
        } else {
            ckAttention.setText("相互关注");
            ckAttention.setChecked(false);
        }
        txtUserName.setText(contactsModel.name);

        GlideManager.loadCircleImg(contactsModel.imgUrl, ivHead, R.mipmap.ic_default_head);

        ckAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback1 != null) {
                    // Only the contact id is passed, not the whole model.
                    callback1.callback(contactsModel.contactId);
                }
            }
        });


        ivHead.setOnClickListener(v -> {
            // Clicks on the current user's own avatar do nothing.
            if (!AppContext.getInstance().isMine(contactsModel.userId)) {
                MineHomeActivity.showMineHomeActivity(holder.itemView.getContext(), contactsModel.userId);
            }
        });


    }

    /**
     * Linear scan that ignores case and returns the first matching index, or -1 when no item has
     * the letter. The section argument must be non-null, since equalsIgnoreCase is called on it.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < getData().size(); i++) {
            if (section.equalsIgnoreCase(getData().get(i).getFirstName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike getPositionForSection, this match is case-sensitive, and empty data, an empty
     * character or no match all return 0, the same value as a match at the first item.
     */
    public int getSection(String character) {
        if (getData() == null || getData().isEmpty()) {
            return 0;
        }
        if (TextUtils.isEmpty(character)) {
            return 0;
        }
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(character, getData().get(i).getFirstName())) {
                return i;
            }
        }
        return 0;
    }
}

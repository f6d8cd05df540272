/*
 * Lists phone contacts that the server matched from the device address book, with a follow button
 * per contact and a local name search. loadData reads the address book in the background,
 * getPhoneContacts sends the numbers to the server, and the matched list is both shown and kept in
 * contactsModels. searchContactInfo then filters that kept list without another request. Following
 * a contact triggers a reload so follow states refresh.
 */
package com.selmevia.muse.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.common.FastManager;
import com.selmevia.common.module.activity.FastRefreshLoadActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.devicelibrary.data.ContactInfo;
import com.selmevia.devicelibrary.utils.ContactUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.message.adapter.SelectContactsAdapter;
import com.selmevia.muse.message.data.ContactsModel;
import com.selmevia.muse.message.data.UserContacts;
import com.selmevia.muse.message.repository.MessageRepository;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.utils.AsyncTaskUtils;

import java.util.ArrayList;

/**
 *
 * 手机聯系人列表
 */
public class PhoneContactsActivity extends FastRefreshLoadActivity {

    /**
     * Last list returned by the server; stays null until the first load returns and is the only
     * data the search reads.
     */
    private ArrayList<ContactsModel> contactsModels;

    @BindView(R.id.edt_content)
    EditText editText;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The back and search views are wired by id here, outside the ButterKnife binding used for
        // the text field.
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.txt_search).setOnClickListener(view -> {
            searchContactInfo(getContent());
        });
    }

    private String getContent() {
        return editText.getText().toString();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The follow button toggles the follow of the contact, then the list reloads its states.
        return new SelectContactsAdapter(contactId -> PublishRepository.getInstance().attention(contactId)
                .subscribe(new FastObserver<BaseEntity<Integer>>() {
                    @Override
                    public void _onNext(BaseEntity<Integer> entity) {
                        if (ApiHelper.filterError(entity)) {
                            loadData();
                        }
                    }
                }));
    }

    @Override
    public void loadData(int pageNum) {
        // The address book is read off the main thread, and a failure ends the refresh with an empty list. pageNum is
        // ignored, so every refresh reloads the whole contact list.
        AsyncTaskUtils.doAsync(mContext, "", "", () -> {
            //获取到手机通讯录联系人
            return ContactUtils.getContactList();
        }, list -> getPhoneContacts(list), e -> {
            e.printStackTrace();
            FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), null);
        }, true);
    }

    /**
     * Runs after the address book read succeeds; the loading dialog covers the server round trip.
     */
    private void getPhoneContacts(ArrayList<ContactInfo> list) {
        showLoadingDialog();
        UserContacts models = new UserContacts();
        // The read contact list is reduced to phone entries before being sent for matching.
        models.setPhones(ContactUtils.getContactList(list));
        MessageRepository.getInstance().getUserContacts(models)
                .subscribe(new FastLoadingObserver<BaseEntity<ArrayList<ContactsModel>>>() {
                    @Override
                    public void _onNext(BaseEntity<ArrayList<ContactsModel>> t) {
                        // Stored before the error check, so the search list follows whatever data
                        // the response carried.
                        contactsModels = t.data;
                        if (ApiHelper.filterError(t)) {
                            FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), t.data);
                        }
                        // The dialog is closed on success here and on failure in onError, so it
                        // does not stay open either way.
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                    }
                });
    }

    private void searchContactInfo(String param) {
        ArrayList<ContactsModel> list = new ArrayList<>();
        // An empty query restores the full stored list instead of filtering it.
        if (TextUtils.isEmpty(param)) {
            FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), contactsModels);
            hideLoadingDialog();
            return;
        }
        // 联系人尚未加载时没有可搜索的数据
        if (contactsModels != null) {
            for (int i = 0; i < contactsModels.size(); i++) {
                ContactsModel model = contactsModels.get(i);
                // Case-sensitive substring match on name: the query "An" keeps "Anna" but not
                // "anna".
                if (model.name.contains(param)){
                    list.add(model);
                }
            }
        }
        // With no matches, or no list loaded yet, an empty list is shown.
        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), list);
    }


    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("手机联系人");
        titleBarView.setRightTextDrawable(R.mipmap.ic_contacts_search);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_phone_contacts_list_refresh_layout;
    }
}

/*
 * A fragment that loads a user profile and writes selected fields into its TextViews. A non-empty
 * userId passed through newInstance selects the by-uid request; otherwise the current user's info
 * is requested. loadData drives getUserInfo, and both request paths call initUserInfo only when
 * the response reports success.
 */
package com.selmevia.muse.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.selmevia.common.basis.BasisFragment;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;

public class MineCompanyInfoFragment extends BasisFragment {


    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.txt_birthday)
    TextView txtBirthday;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.txt_school)
    TextView txtSchool;
    @BindView(R.id.txt_media)
    TextView txtMedia;
    @BindView(R.id.txt_people)
    TextView txtPeople;
    @BindView(R.id.txt_brand)
    TextView txtBrand;
    private String userId;


    public MineCompanyInfoFragment() {
    }

    public static MineCompanyInfoFragment newInstance() {
        return new MineCompanyInfoFragment();
    }

    /**
     * The id is kept in the arguments bundle under "userId", so it survives when the system
     * recreates the fragment from its arguments.
     */
    public static MineCompanyInfoFragment newInstance(String userId) {
        MineCompanyInfoFragment fragment = new MineCompanyInfoFragment();
        Bundle args = new Bundle();

        args.putString("userId", userId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no arguments, as from the no-arg newInstance, userId stays null, which getUserInfo
        // treats like an empty id.
        if(getArguments()!=null){
            userId = getArguments().getString("userId");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        getUserInfo();
    }

    private void getUserInfo() {
        // TextUtils.isEmpty is true for both null and "", so either value loads the current user's
        // info.
        if (TextUtils.isEmpty(userId)) {
            UserRepository.getInstance().getUserInfo().subscribe(new FastObserver<BaseEntity<LoggedInUser>>() {
                @Override
                public void _onNext(BaseEntity<LoggedInUser> loggedInUserBaseEntity) {
                    if (loggedInUserBaseEntity.isSuccess()) {
                        initUserInfo(loggedInUserBaseEntity.data);
                    }
                }
            });
        } else {
            UserRepository.getInstance()
                    .getUserInfovoByUid(userId)
                    .subscribe(new FastObserver<BaseEntity<LoggedInUser>>() {
                        @Override
                        public void _onNext(BaseEntity<LoggedInUser> loggedInUserBaseEntity) {
                            if (loggedInUserBaseEntity.isSuccess()) {
                                initUserInfo(loggedInUserBaseEntity.data);
                            }
                        }
                    });
        }

    }

    private void initUserInfo(LoggedInUser loggedInUser) {
        txtSex.setText(loggedInUser.getNickname());
        txtBirthday.setText(loggedInUser.getAddress());
        txtSchool.setText(loggedInUser.getSchoolName());
        // txtMedia changes only when companyProfession is 1; for any other value it keeps its
        // previous text.
        if (loggedInUser.companyProfession == 1) {
            txtMedia.setText("模特经济公司");
        }
        txtBrand.setText(loggedInUser.getBirthday());
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_company_info;
    }
}

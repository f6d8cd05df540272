/*
 * Shows a read-only personal profile, either the signed-in user's or the one for the userId
 * argument. initView reads the id from the arguments. loadData then calls getUserInfo when the id
 * is empty, or getUserInfovoByUid otherwise. A successful response fills eight text views through
 * initUserInfo.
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

/**
 * 个人资料
 */

public class MineInfoFragment extends BasisFragment {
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

    /**
     * With no arguments, userId stays null, which makes the page load the signed-in user's own
     * profile.
     */
    public static MineInfoFragment newInstance() {
        return new MineInfoFragment();
    }
    public static MineInfoFragment newInstance(String userId) {
        MineInfoFragment fragment = new MineInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Arguments are absent when the fragment comes from the no-argument newInstance, and
        // userId then stays null.
        if (getArguments()!=null){
            userId = getArguments().getString("userId");
        }

    }

    @Override
    public void loadData() {
        super.loadData();
        getUserInfo();
    }

    private void getUserInfo() {
        // A null id and an empty id both count as no id here.
        if (TextUtils.isEmpty(userId)) {
            UserRepository.getInstance().getUserInfo()
                    .subscribe(new FastObserver<BaseEntity<LoggedInUser>>() {
                        @Override
                        public void _onNext(BaseEntity<LoggedInUser> entity) {
                            if (entity.isSuccess()) {

                                initUserInfo(entity.data);

                            }
                        }
                    });
        } else {
            UserRepository.getInstance().getUserInfovoByUid(userId)
                    .subscribe(new FastObserver<BaseEntity<LoggedInUser>>() {
                        @Override
                        public void _onNext(BaseEntity<LoggedInUser> entity) {
                            if (entity.isSuccess()) {

                                initUserInfo(entity.data);
                            }
                        }
                    });
        }

    }

    private void initUserInfo(LoggedInUser userInfo) {
        // A null txtSex means the views are unbound, for example when the response arrives after
        // the view was destroyed. One field stands for all eight because unbind clears them
        // together.
        if (txtSex==null) return;
        txtSex.setText(userInfo.getUserSex());
        txtBirthday.setText(userInfo.getBirthday());
        txtArea.setText(userInfo.getAddress());
        txtYear.setText(userInfo.getGardenAge());
        txtSchool.setText(userInfo.getSchoolName());
        txtMedia.setText(userInfo.getMedia());
        txtPeople.setText(userInfo.getArtist());
        txtBrand.setText(userInfo.getBrand());
    }
}

/*
 * Lets the user save a remark for another user. The launcher passes a UserInfo, and the title
 * bar's right text validates the input and calls submitInfo, which sends the remark text, the
 * user's id and type "1" through MineRepository. On an accepted response it posts an
 * UpdateUserMark event with the new remark on the default EventBus, then closes.
 */
package com.selmevia.muse.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.mine.data.MineRepository;
import com.selmevia.muse.retrofit.data.ApiHelper;

import io.rong.imkit.event.UpdateUserMark;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class SetRemarkActivity extends FastTitleActivity {

    @BindView(R.id.edt_remark)
    EditText edtRemark;

    private UserInfo userInfo;


    public static void showSetRemarkActivity(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, SetRemarkActivity.class);
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("设置备注");
        // userInfo is read here rather than in initView; only the save click uses it, so it is set
        // before any click. The screen must be opened with the extra, or the click throws on
        // getUserId.
        userInfo = getIntent().getParcelableExtra("userInfo");
        titleBarView.setRightText("保存").setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a remark of only spaces is rejected.
                String content = edtRemark.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("备注内容不能为空");
                    return;
                }
                // The remark text goes in as name and the target user's id as value.
                submitInfo(content, userInfo.getUserId(), "1");
            }
        });
    }

    public void submitInfo(String name, String value, String type) {
        // The dialog shown here is hidden in both onComplete and onError, so it closes however the
        // request ends.
        showLoadingDialog();
        MineRepository.getInstance().addUserAuthInfo(name, value, type)
                .subscribe(new FastLoadingObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity entity) {
                        if (ApiHelper.filterError(entity)) {
                            // The event is posted before finish, so listeners get the new remark
                            // even though this screen is closing.
                            EventBus.getDefault().post(new UpdateUserMark(name));
                            showToast("提交成功");
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_remark_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}

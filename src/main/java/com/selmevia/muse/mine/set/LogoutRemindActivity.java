/*
 * First step of account cancellation: shows an agreement line with a highlighted notice title, a
 * check box and a next button. Next is refused with a toast while the box is unchecked. Once the
 * box is checked, next starts LogoutReasonActivity with this intent's extras, which carries the
 * "code" extra on, and finishes this screen so back does not return here.
 */
package com.selmevia.muse.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.widget.CheckImageView;
import com.selmevia.common.widget.richText.RichTextHelper;
import com.selmevia.muse.R;

public class LogoutRemindActivity extends FastTitleActivity {
  @BindView(R.id.check_view)
  public CheckImageView mCheckView;
  @BindView(R.id.txt_agreement)
  public TextView mTxtAgreement;
  @BindView(R.id.logout_remind_next)
  public TextView mLogoutRemindNext;

  @Override
  public int getContentLayout() {
    return R.layout.activity_logout_info;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // The highlighted part gets the color_DD5B59 color and a click handler that does nothing.
    RichTextHelper.build(mTxtAgreement)
        .setCommonText("我已阅读并知晓了")
        .setSpecialText("《创作营注销须知》", ContextCompat.getColor(this, R.color.color_DD5B59),
            false, view -> {
            });
  }

  @Override
  public void setTitleBar(TitleBarView titleBar) {
    titleBar.setTitleMainText("注销申请");
  }

  @OnClick({R.id.check_view, R.id.logout_remind_next})
  public void onBindClick(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.check_view:
        // The box changes state only here, and the next branch reads that state.
        mCheckView.toggle();
        break;
      case R.id.logout_remind_next:
        if (!mCheckView.isChecked()) {
          showToast("请勾选用户协议");
        } else {
          FastUtil.startActivity(mContext, LogoutReasonActivity.class, getIntent().getExtras());
          finish();
        }
        break;
    }
  }
}

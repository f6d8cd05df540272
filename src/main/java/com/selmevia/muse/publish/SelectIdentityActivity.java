/*
 * Offers identity choices before publishing. It opens PublishFirstActivity with the incoming
 * PublishType only when the chosen authorization check reports 审核通过. The PublishType comes from
 * the launching intent and shapes the title bar. A skip button that bypasses every check appears
 * only for 发布场地. For 发布模特, the label becomes "模特认证" and the layout_item_0 card is hidden. On
 * click, that label text is read back to choose between 模特认证 and 职业认证.
 */
package com.selmevia.muse.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.shadow.ShadowLayout;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.enums.AuthStatus;
import com.selmevia.muse.enums.IdentityType;
import com.selmevia.muse.enums.PublishType;
import com.selmevia.muse.helper.AuthStatusHelper;

public class SelectIdentityActivity extends FastTitleActivity implements View.OnClickListener {

    @BindView(R.id.txt_info)
    TextView mTxtInfo;
    private PublishType publishType;
    /**
     * Kept in a field because setTitleBar changes its visibility.
     */
    private ShadowLayout layout_item_0;

    public static void showSelectIdentityActivity(Context context, PublishType type) {
        Intent intent = new Intent(context, SelectIdentityActivity.class);
        intent.putExtra("publishType", type);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle bundle) {

        // Read once here; setTitleBar and every click handler use it.
        publishType = (PublishType) getIntent().getSerializableExtra("publishType");
        findViewById(R.id.layout_item).setOnClickListener(this);
        findViewById(R.id.layout_item1).setOnClickListener(this);
        layout_item_0 = findViewById(R.id.layout_item_0);
        layout_item_0.setOnClickListener(this);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("选择身份");

        LinearLayout linearLayout = titleBar.getLinearLayout(Gravity.RIGHT);
        // Inflating with a null parent drops the root's XML layout params, so wrap-content params
        // with a 10dp right margin are set below.
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.skip_button, null);
        int rightPadding = DimensUtils.dip2px(this, 10);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, rightPadding, 0);
        textView.setLayoutParams(lp);
        // Index 0 places the button before any views already on the right side.
        linearLayout.addView(textView, 0);
        // Skip opens the publish form directly, without any authorization check.
        textView.setOnClickListener(v -> {
            PublishFirstActivity.showPublishFirstActivity(mContext, publishType);
        });
        if (publishType == PublishType.发布场地) {
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setVisibility(View.GONE);
        }
        if (publishType == PublishType.发布模特){
            // This label is the only record of the model case; onClick compares against it to pick
            // which identity check to run.
            mTxtInfo.setText("模特认证");
            layout_item_0.setVisibility(View.GONE);
        }else {
            layout_item_0.setVisibility(View.VISIBLE);
        }
    }

    private String getTxtInfo(){
        return mTxtInfo.getText().toString();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_select_identity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_item:
                //个人职业
                AuthStatusHelper helper = new AuthStatusHelper(mContext);
                helper.professionAuthStatus(status -> {
                    // Only 审核通过 opens the form; any other status leaves the user on this screen.
                    if (status == AuthStatus.审核通过) {
                        PublishFirstActivity.showPublishFirstActivity(mContext, publishType);
                    }
                },getTxtInfo().equals("模特认证")?IdentityType.模特认证:IdentityType.职业认证);
                break;
            case R.id.layout_item1:
                //机构认证
                AuthStatusHelper helper1 = new AuthStatusHelper(mContext);
                helper1.enterpriseAuthStatus(status -> {
                    if (status == AuthStatus.审核通过) {
                        PublishFirstActivity.showPublishFirstActivity(mContext, publishType);
                    }
                });
                break;
            case R.id.layout_item_0:
                //用户认证
                AuthStatusHelper h = new AuthStatusHelper(mContext);
                h.userAuthStatus(status -> {
                    if (status == AuthStatus.审核通过) {
                        PublishFirstActivity.showPublishFirstActivity(mContext, publishType);
                    }
                });
                break;
        }
    }
}

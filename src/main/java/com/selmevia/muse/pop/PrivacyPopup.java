/*
 * Shows a centered consent dialog. Its body text is built from alternating plain and clickable
 * segments, and the two colored agreement titles report their item type through the callback.
 * Agreeing reports the confirm type and then closes the dialog. Declining closes the host activity
 * and does not notify the callback.
 */
package com.selmevia.muse.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.selmevia.common.widget.richText.RichTextHelper;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallBack;
import com.selmevia.muse.enums.ClickItemType;

public class PrivacyPopup extends CenterPopupView {
    private Activity context;
    private ICallBack iCallBack;

    public PrivacyPopup(Context context, ICallBack iCallBack) {
        super(context);
        // The cast requires an Activity. Any other Context fails here with a ClassCastException,
        // before the popup can be shown.
        this.context = (Activity) context;
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Segments render in the order they are appended, so the two colored link spans sit
        // between the plain sentences around them. Each link calls back only when a callback was
        // supplied.
        RichTextHelper.build(findViewById(R.id.protocol))
                .setCommonText("请您务必审慎阅读、充分理解“用户协议”各说明条款和事项，包括但不限于：" +
                        "为了向您提供即时定位，内容分享等服务，我们需要收集您的设备信息，操作日志等个人信息。" +
                        "您可以在“设置”中查看、变更、删除您的个人信息并管理您的授权。\n您可以阅读 ")
                .setSpecialText(" 《用户协议》 ", ContextCompat.getColor(getContext(), R.color.color_DD5B59),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (iCallBack != null)
                                    iCallBack.clickItem(ClickItemType.用户协议);
                            }
                        })
                .setCommonText(" 和 ")
                .setSpecialText(" 《隐私协议》 ", ContextCompat.getColor(getContext(), R.color.color_DD5B59),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (iCallBack != null)
                                    iCallBack.clickItem(ClickItemType.隐私协议);
                            }
                        })
                .setCommonText(" 了解详细信息，如果您同意，请点击同意开始接受我们的服务。")
        ;

        // The callback runs before dismiss, so the listener learns of the agreement while the
        // popup is still attached.
        findViewById(R.id.i_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iCallBack != null)
                    iCallBack.clickItem(ClickItemType.确定);
                dismiss();
            }
        });

        // Declining neither calls the callback nor dismisses. It finishes the activity passed to
        // the constructor, which takes the popup with it.
        findViewById(R.id.no_use).setOnClickListener(v ->
        {
            context.finish();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_privacy;
    }
}

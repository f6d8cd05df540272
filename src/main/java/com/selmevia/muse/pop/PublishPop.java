/*
 * Centered popup with two choices. Each button reports its own item type to the callback and then
 * closes the popup.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallBack;
import com.selmevia.muse.enums.ClickItemType;

public class PublishPop extends CenterPopupView {

    public TextView mTxtPublishList;
    public TextView mTxtPublish;
    private ICallBack callBack;

    public PublishPop(Context context, ICallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        // The views exist only after onCreate inflates the layout, so the public text-view fields
        // stay null until then.
        mTxtPublishList = findViewById(R.id.txt_publish_list);
        mTxtPublish = findViewById(R.id.txt_publish);
        // Dismissal sits inside the null check, so without a callback, taps on either button leave
        // the popup open.
        mTxtPublishList.setOnClickListener(l -> {
            if (null != callBack){
                callBack.clickItem(ClickItemType.发布列表);
                dismiss();
            }
        });
        mTxtPublish.setOnClickListener(l -> {
            if (null != callBack){
                callBack.clickItem(ClickItemType.继续发布);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_publish;
    }
}

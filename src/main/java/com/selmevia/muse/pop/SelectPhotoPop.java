/*
 * Shows a bottom sheet with take-photo, album and cancel entries and tells the ICallBack which one
 * was tapped, as a ClickItemType, before closing the sheet.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallBack;
import com.selmevia.muse.enums.ClickItemType;

public class SelectPhotoPop extends BottomPopupView {
    private ICallBack callBack;
    private TextView txtTakePhoto, txtAlbum, txtCancel;

    public SelectPhotoPop(Context context, ICallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        txtTakePhoto = findViewById(R.id.txt_take_photo);
        txtAlbum = findViewById(R.id.txt_album);
        txtCancel = findViewById(R.id.txt_cancel);

        txtCancel.setOnClickListener(view -> {
            dismiss();
        });

        txtTakePhoto.setOnClickListener(v -> {
            // With no callback the take-photo tap does nothing, and the sheet stays open.
            if (callBack != null) {
                callBack.clickItem(ClickItemType.拍摄);
                dismiss();
            }
        });

        txtAlbum.setOnClickListener(v -> {
            callBack.clickItem(ClickItemType.选择相册);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must hold txt_take_photo, txt_album and txt_cancel, or initView fails on a
        // null view.
        return R.layout.layout_choose;
    }
}

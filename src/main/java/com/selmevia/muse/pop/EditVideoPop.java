/*
 * Bottom sheet offering edit, delete and cancel actions; edit and delete report a ClickItemType to
 * the ICallBack and then dismiss, while cancel only dismisses.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallBack;
import com.selmevia.muse.enums.ClickItemType;

public class EditVideoPop extends BottomPopupView {
    private TextView txtEditVideo,txtDeleteVideo,txtCancel;
    private ICallBack callBack;
    public EditVideoPop(@NonNull Context context, ICallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();

    }


    private void initView() {
        txtEditVideo = findViewById(R.id.txt_edit_video);
        txtDeleteVideo = findViewById(R.id.txt_delete_video);
        txtCancel = findViewById(R.id.txt_cancel);

        txtCancel.setOnClickListener(v -> dismiss());
        // Delete reports and dismisses only when a callback was given; with none, the tap leaves
        // the sheet open.
        txtDeleteVideo.setOnClickListener(v -> {
            if (callBack != null){
                callBack.clickItem(ClickItemType.删除);
                dismiss();
            }
        });
        txtEditVideo.setOnClickListener(v -> {
            callBack.clickItem(ClickItemType.编辑);
            dismiss();
        });

    }


    /**
     * Relabels the two actions for an image; it only works after onCreate has looked up the views,
     * because before that the fields are still null.
     */
    public void setEditImageInfo(){
        txtDeleteVideo.setText("删除图片");
        txtEditVideo.setText("编辑图片");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_edit_video;
    }
}

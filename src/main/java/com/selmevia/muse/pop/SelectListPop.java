/*
 * Centered single-choice list for one privacy setting, picked by the title string. On open it
 * checks the row matching the model's current value for that title. A tap writes the new value
 * into the shared model, sends the model to the server, closes the popup and reports the row. If
 * the server refuses, the handler restores the previous value, checks it again and reports it, and
 * the restoring flag keeps that restore from being sent.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.ArrayUtils;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.pop.adapter.PrivacyAdapter;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.PrivacyModel;

import org.greenrobot.eventbus.EventBus;

public class SelectListPop extends CenterPopupView {

    public ListView mRecyclerView;
    public TextView mTvTitle;
    private ImageView iv_back;
    /**
     * These are the row labels; row position p corresponds to stored value p + 1.
     */
    private String[] items;
    private String title;
    private PrivacyAdapter privacyAdapter;
    private ICallback1<Integer> callback1;
    private PrivacyModel privacyModel;
    private int layoutResource = 0 ;
    /**
     * Holds the value from before the latest change, captured in setSelectStatus so that a failed
     * update can put it back.
     */
    private int previousStatus;
    /**
     * Set only during a rollback, so that setSelectStatus skips the network call while restoring.
     */
    private boolean restoring;

    public SelectListPop(Context context, PrivacyModel model, String title,String[] items, int layoutResource,ICallback1<Integer> callback1) {
        super(context);
        this.title = title;
        this.items = items;
        this.callback1 = callback1;
        this.layoutResource = layoutResource;
        // The model is kept by reference, so changes made here are visible to whoever passed it
        // in.
        this.privacyModel = model;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvTitle.setText(title);

        privacyAdapter = new PrivacyAdapter(getContext(), layoutResource, ArrayUtils.getStringList(items), mRecyclerView);
        mRecyclerView.setAdapter(privacyAdapter);
        mRecyclerView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                privacyAdapter.notifyDataSetChanged();
                // Rows are zero-based while stored values start at 1. Tapping the third row
                // (position 2) stores 3.
                setSelectStatus(position + 1);
                // The popup closes and the caller receives the row index before the server
                // answers. The result arrives later in updatePrivacy.
                dismiss();
                if (callback1 != null)
                    callback1.callback(position);
            }
        });

        setSelect(privacyModel);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Stored values start at 1, so each is shifted down by one to get a row index. A title
     * matching none of the seven labels checks nothing.
     */
    private void setSelect(PrivacyModel model) {

        if (title.equals("电话")) {
            mRecyclerView.setItemChecked(model.getTel() - 1, true);
        } else if (title.equals("分享")) {
            mRecyclerView.setItemChecked(model.getShare() - 1, true);
        } else if (title.equals("浏览记录")) {
            mRecyclerView.setItemChecked(model.getBrowse() - 1, true);
        } else if (title.equals("评论")) {
            mRecyclerView.setItemChecked(model.getComment() - 1, true);
        } else if (title.equals("点赞")) {
            mRecyclerView.setItemChecked(model.getFabulous() - 1, true);
        } else if (title.equals("粉丝")) {
            mRecyclerView.setItemChecked(model.getFans() - 1, true);
        } else if (title.equals("关注")) {
            mRecyclerView.setItemChecked(model.getFollow() - 1, true);
        }
        privacyAdapter.notifyDataSetChanged();
    }

    private void setSelectStatus(int status) {

        // This is read before the setter runs, so it holds the old value. During a rollback it is
        // overwritten with the value being undone.
        previousStatus = privacyModel.getStatus(title);
        if (title.equals("电话")) {
            privacyModel.setTel(status);
        } else if (title.equals("分享")) {
            privacyModel.setShare(status);
        } else if (title.equals("浏览记录")) {
            privacyModel.setBrowse(status);
        } else if (title.equals("评论")) {
            privacyModel.setComment(status);
        } else if (title.equals("点赞")) {
            privacyModel.setFabulous(status);
        } else if (title.equals("粉丝")) {
            privacyModel.setFans(status);
        } else if (title.equals("关注")) {
            privacyModel.setFollow(status);
        }

        if (!restoring)
            updatePrivacy(privacyModel, title.equals("浏览记录"));
        privacyAdapter.notifyDataSetChanged();
    }

    /**
     * The model is sent already changed. On failure the handler restores the previous value and
     * reports it to the caller.
     */
    private void updatePrivacy(PrivacyModel model, boolean isBrowse) {
        UserRepository.getInstance().updatePrivacy(model).subscribe(new FastObserver<BaseEntity>() {
            @Override
            public void _onNext(BaseEntity basicEntity) {
                if (basicEntity.isSuccess()) {
                    //浏览记录发布隐私更新刷新记录页面
                    if (isBrowse) {
                        EventBus.getDefault().post(new RefreshEvent(OperateType.浏览记录));
                    }
                    ToastUtil.show("更新成功");
                    SelectListPop.this.dismiss();
                } else {
                    // Copied first, because the nested setSelectStatus call replaces
                    // previousStatus.
                    int status = previousStatus;
                    restoring = true;
                    setSelectStatus(status);
                    restoring = false;
                    setSelect(privacyModel);
                    if (callback1 != null)
                        callback1.callback(status > 0 ? status - 1 : 0);
                    ToastUtil.show("更新失败");
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.center_impl_list;
    }
}

/*
 * Centered single-choice list popup that edits one privacy setting, selected by matching the title
 * against seven fixed strings. On open it checks the row for the stored status, where status n
 * maps to row n-1. Tapping a row writes position+1 into the shared PrivacyModel, sends the whole
 * model to the server, closes the popup and reports the row to the callback. If the server answers
 * without success, the earlier status is written back without a new request and the callback gets
 * that status's row.
 */
package com.selmevia.muse.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.ArrayUtils;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.pop.adapter.PrivacyAdapter;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.PrivacyModel;

public class BlackListPop extends CenterPopupView {
    public TextView mTvTitle;
    public ListView mRecyclerView;

    private String title;
    private String[] items;
    private ICallback1<Integer> callback1;
    private PrivacyAdapter privacyAdapter;
    /**
     * 隐私设置实体
     */
    private PrivacyModel privacyModel;
    /**
     * Filled from privacyModel.getStatus(title) just before each write; it is the value put back
     * when the server answers without success.
     */
    private int previousStatus;
    /**
     * True only around the rollback call, so setSelectStatus skips updatePrivacy then; without it
     * a rollback would send its own request and a further failure would roll back again.
     */
    private boolean restoring;

    public BlackListPop(Context context, PrivacyModel privacyModel, String title, String[] items, ICallback1<Integer> callback1) {
        super(context);
        this.title = title;
        this.items = items;
        this.callback1 = callback1;
        this.privacyModel=privacyModel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvTitle.setText(title);
        // The adapter is also given the ListView, which holds the checked-row state.
        privacyAdapter=new PrivacyAdapter(getContext(), R.layout.list_pop_item_layout, ArrayUtils.getStringList(items),mRecyclerView);
        mRecyclerView.setAdapter(privacyAdapter);

        // 设置选择
        mRecyclerView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                privacyAdapter.notifyDataSetChanged();
                // Row 0 is saved as status 1, row 2 as status 3.
                setSelectStatus(position+1);
                dismiss();
                if (callback1 != null) {
                    // The callback gets the 0-based row, not the saved status.
                    callback1.callback(position);
                }
            }
        });
        // 设置默认选择
        setSelect(privacyModel);
    }

    /**
     * 设置默认选择
     * @param data
     */
    private void setSelect(PrivacyModel data){
        // The title must equal one of these strings exactly; any other title checks no row. A
        // stored tel of 2 checks row 1.
        if (title.equals("电话")){
            mRecyclerView.setItemChecked(data.getTel()-1,true);
        }else if (title.equals("分享")){
            mRecyclerView.setItemChecked(data.getShare()-1,true);
        }else if (title.equals("浏览记录")){
            mRecyclerView.setItemChecked(data.getBrowse()-1,true);
        }else if (title.equals("评论")){
            mRecyclerView.setItemChecked(data.getComment()-1,true);
        }else if (title.equals("点赞")){
            mRecyclerView.setItemChecked(data.getFabulous()-1,true);
        }else if (title.equals("粉丝")){
            mRecyclerView.setItemChecked(data.getFans()-1,true);
        }else if (title.equals("关注")){
            mRecyclerView.setItemChecked(data.getFollow()-1,true);
        }
        privacyAdapter.notifyDataSetChanged();
    }

    private void setSelectStatus(int status){
        // During a rollback this replaces previousStatus with the value the server just rejected.
        previousStatus = privacyModel.getStatus(title);
        if (title.equals("电话")){
            privacyModel.setTel(status);
        }else if (title.equals("分享")){
            privacyModel.setShare(status);
        }else if (title.equals("浏览记录")){
            privacyModel.setBrowse(status);
        }else if (title.equals("评论")){
            privacyModel.setComment(status);
        }else if (title.equals("点赞")){
            privacyModel.setFabulous(status);
        }else if (title.equals("粉丝")){
            privacyModel.setFans(status);
        }else if (title.equals("关注")){
            privacyModel.setFollow(status);
        }
        if (!restoring)
            updatePrivacy(privacyModel);
        privacyAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.center_impl_list;
    }

    /**
     * A successful response shows the toast; any other response restores the previous value and
     * reports it to the caller.
     */
    private void updatePrivacy(PrivacyModel data){
        UserRepository.getInstance().updatePrivacy(data).subscribe(new FastObserver<BaseEntity>() {
            @Override
            public void _onNext(BaseEntity entity) {
                if (entity.isSuccess()){
                    ToastUtil.show("更新成功");
                    dismiss();
                }else {
                    // Copied into a local first, because setSelectStatus overwrites
                    // previousStatus.
                    int status = previousStatus;
                    restoring = true;
                    setSelectStatus(status);
                    restoring = false;
                    if (callback1 != null)
                        callback1.callback(status > 0 ? status - 1 : 0);
                    ToastUtil.show("更新失败");
                }
            }
        });
    }

}

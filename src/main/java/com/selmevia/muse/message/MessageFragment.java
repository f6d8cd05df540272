/*
 * Message tab screen: shows badge counts for follows, likes, comments and notices, a preview of
 * the newest system notice, and the IM conversation list below them. loadData and the return-path
 * in onResume both call getMessageCount and getSysMessageList, whose callbacks update the bound
 * views. The conversation list is attached only after the IM login callback fires. Tapping an
 * entry row opens its detail screen and sets isInitMessage, so the counts and preview reload once
 * when the fragment resumes.
 */
package com.selmevia.muse.message;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.tab.widget.MsgView;
import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.module.fragment.FastTitleFragment;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.callback.ICallback1;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.helper.IMHelper;
import com.selmevia.muse.message.data.MessageCount;
import com.selmevia.muse.message.data.SystemMessageModel;
import com.selmevia.muse.message.repository.MessageRepository;
import com.selmevia.muse.retrofit.data.ApiHelper;

import io.rong.imkit.conversationlist.ConversationListFragment;

import java.util.ArrayList;

public class MessageFragment extends FastTitleFragment {

    @BindView(R.id.txt_message_num)
    MsgView mTxtMessageNum;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_message)
    TextView mTxtMessage;
    @BindView(R.id.txt_time)
    TextView mTxtMessageTime;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.layout_system_message)
    RelativeLayout mLayoutSystemMessage;
    @BindView(R.id.txt_attention_num)
    MsgView mTxtAttentionNum;
    @BindView(R.id.txt__prize_num)
    MsgView mTxtPrizeNum;
    @BindView(R.id.txt_comment_num)
    MsgView mTxtCommentNum;
    @BindView(R.id.content)
    FrameLayout mFrameLayout;

    /**
     * Created inside the IM login callback, so it stays null until login reports back.
     */
    private ConversationListFragment conversationListFragment;
    //用于判断是否刷新数据
    private boolean isInitMessage = false;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setLeftVisible(false);
        titleBarView.setTitleMainText("消息");
        titleBarView.setRightTextDrawable(R.mipmap.xx_c);
        titleBarView.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FastUtil.startActivity(mContext, ContactsListActivity.class);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The callback ignores the OperateType it receives and attaches the list on any reported
        // outcome.
        IMHelper.getInstance().loginIM(new ICallback1<OperateType>() {
            @Override
            public void callback(OperateType operateType) {
                conversationListFragment = new ConversationListFragment();
                conversationListFragment.setEmptyView(R.layout.conversationlist_empty_view);
                // replace into the content frame means a repeated callback swaps in a new list
                // instead of stacking fragments.
                getChildFragmentManager().beginTransaction().replace(R.id.content, conversationListFragment).commit();
            }
        });
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void loadData() {
        getMessageCount();
        getSysMessageList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after onClick set the flag; the first resume and resumes after other
        // navigation skip the requests that loadData already made.
        if (isInitMessage) {
            getMessageCount();
            getSysMessageList();
        }
        // Cleared each time so only one resume after a tap triggers the reload.
        isInitMessage = false;
    }

    private void getMessageCount() {
        MessageRepository.getInstance().getMessageCount().subscribe(new FastObserver<BaseEntity<MessageCount>>() {
            @Override
            public void _onNext(BaseEntity<MessageCount> t) {
                if (ApiHelper.filterError(t)) {
                    setMessageCount(t.data);
                }
            }
        });
    }

    private void setMessageCount(MessageCount count) {
        // Each badge shows only for a count above zero; the text is set anyway. For follow 3 and
        // fabulous 0, the attention badge shows "3" and the prize badge is hidden.
        mTxtAttentionNum.setVisibility(count.getFollow()>0? View.VISIBLE:View.GONE);
        mTxtAttentionNum.setText(""+count.getFollow());
        mTxtPrizeNum.setVisibility(count.getFabulous()>0? View.VISIBLE:View.GONE);
        mTxtPrizeNum.setText(""+count.getFabulous());
        mTxtCommentNum.setVisibility(count.getComment()>0? View.VISIBLE:View.GONE);
        mTxtCommentNum.setText(""+count.getComment());
        mTxtMessageNum.setVisibility(count.getNotice()>0? View.VISIBLE:View.GONE);
        mTxtMessageNum.setText(""+count.getNotice());
    }

    /**
     * The flag is set before launching, so returning from any of the four screens refreshes the
     * read counts.
     */
    @OnClick({R.id.layout_system_message, R.id.layout_attention, R.id.layout_prize, R.id.layout_comment})
    public void onClick(View view) {
        isInitMessage = true;
        switch (view.getId()) {
            case R.id.layout_system_message:
                FastUtil.startActivity(mContext, SystemMessageActivity.class);
                break;
            case R.id.layout_attention:
                FastUtil.startActivity(mContext, AttentionActivity.class);
                break;
            case R.id.layout_prize:
                FastUtil.startActivity(mContext, PrizeActivity.class);
                break;
            case R.id.layout_comment: //评论我的界面
                FastUtil.startActivity(mContext, MessageCommentActivity.class);
                break;
        }
    }

    /**
     * 获取到系统通知第一条信息
     */
    private void getSysMessageList() {
        // Requests with arguments 1 and 1 and uses only row 0, which serves as the preview of the
        // newest notice.
        MessageRepository.getInstance().getSystemMessage(1, 1)
                .subscribe(new FastObserver<BaseListEntity<ArrayList<SystemMessageModel>>>() {
                    @Override
                    public void _onNext(BaseListEntity<ArrayList<SystemMessageModel>> t) {
                        if (ApiHelper.filterError(t)) {
                            // An empty or null row list hides both the notice block and its
                            // divider; a rejected response leaves them unchanged.
                            if (t.rows != null && t.rows.size() > 0) {
                                //初始化数据
                                SystemMessageModel model = t.rows.get(0);
                                initSystemMessage(model);
                            } else {
                                mLayoutSystemMessage.setVisibility(View.GONE);
                                mIvLine.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void initSystemMessage(SystemMessageModel model) {
        // Showing the block and divider here undoes an earlier hide when a notice arrives on a
        // later refresh.
        mLayoutSystemMessage.setVisibility(View.VISIBLE);
        mIvLine.setVisibility(View.VISIBLE);
        mTxtTitle.setText(model.getTitle());
        mTxtMessage.setText(model.getContent());
        mTxtMessageTime.setText(model.getGmtCreate());
    }
}

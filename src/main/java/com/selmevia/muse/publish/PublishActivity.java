/*
 * Shows the publish menu. On opening, it checks the user's shop window status and loads the user's
 * profile in parallel. The window check may show a popup that offers to claim the window for free,
 * or one that warns it is about to expire and leads to the deposit screen. Confirming the claim
 * calls collectWindow. The profile is kept in mLoggedInUser and decides whether the team and model
 * cards respond and where the model card leads. Each request is tied to the activity's destroy
 * event, so no callback runs on a destroyed screen.
 */
package com.selmevia.muse.publish;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.lxj.xpopup.XPopup;
import com.selmevia.common.manager.RxJavaManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastLoadingObserver;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallBack;
import com.selmevia.muse.enums.ClickItemType;
import com.selmevia.muse.enums.PublishType;
import com.selmevia.muse.mine.CashDepositActivity;
import com.selmevia.muse.pop.CashDepositPop;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.CheckWindowModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.user.data.UserRepository;
import com.selmevia.muse.user.data.model.LoggedInUser;
import com.trello.rxlifecycle3.android.ActivityEvent;

public class PublishActivity extends FastTitleActivity {
    @BindView(R.id.layout_place)
    CardView cardPlace;

    @BindView(R.id.layout_model)
    CardView cardModel;

    @BindView(R.id.layout_team)
    CardView layout_team;

    /**
     * Null until getUserInfo returns a non-error result with data; while it is null, taps on the
     * team and model cards do nothing.
     */
    private LoggedInUser mLoggedInUser;

    @Override
    public int getContentLayout() {
        return R.layout.activity_publish;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The two requests are independent; neither waits for the other.
        checkShopWindow();
        getUserInfo();
    }

    private void checkShopWindow() {
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so a
        // late response never reaches a finished screen.
        PublishRepository.getInstance().checkShopwindow().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastLoadingObserver<BaseEntity<CheckWindowModel>>() {
            @Override
            public void _onNext(BaseEntity<CheckWindowModel> checkWindowModelBaseEntity) {
                // A result that is not a success shows no popup at all.
                if (checkWindowModelBaseEntity.isSuccess()) {
                    CheckWindowModel checkWindowModel = checkWindowModelBaseEntity.data;
                    showCashDeposit(checkWindowModel);

                }
            }
        });
    }

    private void getUserInfo() {
        UserRepository.getInstance().getUserInfo().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastObserver<BaseEntity<LoggedInUser>>() {
            @Override
            public void _onNext(BaseEntity<LoggedInUser> loggedInUserBaseEntity) {
                if (ApiHelper.filterError(loggedInUserBaseEntity) && loggedInUserBaseEntity.data != null) {
                    mLoggedInUser = loggedInUserBaseEntity.data;
                }
            }
        });
    }

    /**
     * received=1 and remind=1 shows the expiry reminder. received=1 with any other remind value
     * leaves this screen open for the type choice. Any other received value shows the free-claim
     * popup.
     */
    private void showCashDeposit(CheckWindowModel checkWindowModel) {
        // Confirm claims the free window when received is 0 and otherwise opens
        // CashDepositActivity; the other button and any other item type do nothing here.
        CashDepositPop cashDepositPop = new CashDepositPop(mContext, new ICallBack() {
            @Override
            public void clickItem(ClickItemType type) {
                if (type == ClickItemType.确认) {
                    if (checkWindowModel.getReceived()==0) {
                        collectWindow();
                    }else {
                        FastUtil.startActivity(mContext, CashDepositActivity.class);
                    }

                }
            }
        });

        int received=checkWindowModel.getReceived();
        int remind=checkWindowModel.getRemind();
        if (remind == 1&&received==1) {
            // Both popups ignore back presses and outside touches, so the user has to press one of
            // the two buttons to close them.
            new XPopup.Builder(mContext)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(cashDepositPop)
                    .show();
            // short delay so the popup's views exist before its texts are set
            RxJavaManager.getInstance().setTimer(50).subscribe(new FastObserver<Long>() {
                @Override
                public void _onNext(Long aLong) {

                    cashDepositPop.setTxtHint("您限时领取的橱窗铺位还有1天即将\n到期，过期橱窗铺位即将关闭，为了避免\n您的正常使用，你可以提前缴纳平台保证\n金或过期后重新开通橱窗铺位");
                    cashDepositPop.setLeftTxt("取消缴纳");
                    cashDepositPop.setRightTxt("确认缴纳");

                }
            });
        } else if (received == 1) {
            // the window is open: the user chooses a type on this screen
        }else {
            new XPopup.Builder(mContext)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(cashDepositPop)
                    .show();
            RxJavaManager.getInstance().setTimer(50).subscribe(new FastObserver<Long>() {
                @Override
                public void _onNext(Long aLong) {

                    cashDepositPop.setTxtHint("限时免费领取橱窗铺位功能");
                    cashDepositPop.setLeftTxt("取消领取");
                    cashDepositPop.setRightTxt("确认领取");

                }
            });
        }
    }

    private void collectWindow() {
        PublishRepository.getInstance().collectWindow().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastLoadingObserver<BaseEntity>() {
            @Override
            public void _onNext(BaseEntity baseEntity) {
                // On an error result filterError returns false and no toast appears; the window
                // state is not fetched again either way.
                if (ApiHelper.filterError(baseEntity)) {
                    ToastUtil.show("领取成功");
                }
            }
        });
    }

    @Override
    public void setTitleBar(TitleBarView bar) {
        bar.setTitleMainText("");
    }

    @OnClick({R.id.layout_place, R.id.layout_model, R.id.layout_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_place:
                // Place publishing works even before the profile has loaded.
                PublishFirstActivity.showPublishFirstActivity(mContext, PublishType.发布场地);
                break;
            case R.id.layout_team:
                // Team publishing needs the profile to be loaded but does not look at the level.
                if (mLoggedInUser != null) {
                    PublishFirstActivity.showPublishFirstActivity(mContext, PublishType.发布团队);
                }
                break;
            case R.id.layout_model:
                if (mLoggedInUser != null) {
                    // Levels 0 and 1 go through identity selection first, level 2 is refused with
                    // a toast, and levels 3 and 4 go straight to the model publish form; any other
                    // level does nothing.
                    switch (mLoggedInUser.getLevel()) {
                        case 0:
                        case 1:
                            SelectIdentityActivity.showSelectIdentityActivity(mContext, PublishType.发布模特);
                            break;
                        case 2:
                            ToastUtil.show("您已职业认证，如需发布模特请重新认证");
                            break;
                        case 3:
                        case 4:
                            PublishFirstActivity.showPublishFirstActivity(mContext, PublishType.发布模特);

                            break;
                    }
                }

                break;
        }
    }
}

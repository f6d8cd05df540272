package com.selmevia.common.basis;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.selmevia.common.FastManager;
import com.selmevia.common.immersive.ImmersionBar;
import com.selmevia.common.util.ArrayUtils;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.common.widget.FastLoadDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate runs the hooks in this order: beforeSetContentView,
 * setContentView(getContentLayout()), ButterKnife.bind, initImmersionBar, beforeInitView,
 * initView, loadData. Screens with @Subscribe methods are registered with EventBus while alive.
 */
public abstract class BasisActivity extends RxAppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    protected View mContentView;
    private boolean mEventBusRegistered;
    private FastLoadDialog mLoadingDialog;

    /** Layout of the screen's content. */
    public abstract int getContentLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        beforeSetContentView();
        mContentView = createContentView();
        setContentView(mContentView);
        ButterKnife.bind(this);
        if (FastUtil.hasSubscribeMethod(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            mEventBusRegistered = true;
        }
        initImmersionBar();
        beforeInitView(savedInstanceState);
        initView(savedInstanceState);
        afterInitView();
        loadData();
    }

    /** Builds the content view; title screens wrap it under their title bar. */
    protected View createContentView() {
        return getLayoutInflater().inflate(getContentLayout(), null);
    }

    /** Runs before the content view is set (the screen may finish here). */
    public void beforeSetContentView() {
    }

    /** Runs after binding and before initView. */
    public void beforeInitView(Bundle savedInstanceState) {
    }

    /** Runs right after initView (base classes finish their set-up here). */
    protected void afterInitView() {
    }

    /** Loads the screen's data; runs after initView and whenever a screen wants to reload. */
    public void loadData() {
    }

    /** Status / navigation bar look; the default asks for dark status bar text. */
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /** Whether a swipe from the left edge closes the screen. */
    public boolean isSwipeEnable() {
        return true;
    }

    public void showToast(CharSequence message) {
        ToastUtil.show(message);
    }

    public void showToast(int messageRes) {
        ToastUtil.show(getString(messageRes));
    }

    /** Shows the modal loading dialog (one at a time) until {@link #hideLoadingDialog()}. */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = FastManager.getInstance().getLoadingDialog().createLoadingDialog(this);
        }
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** Entries of a string-array resource. */
    public List<String> getTitles(int arrayRes) {
        return ArrayUtils.getList(getResources().getStringArray(arrayRes));
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        if (mEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            mEventBusRegistered = false;
        }
        super.onDestroy();
    }
}

package com.selmevia.common.basis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmevia.common.util.ArrayUtils;
import com.selmevia.common.util.FastUtil;
import com.selmevia.common.util.ToastUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every fragment. onCreateView inflates getContentLayout(), binds ButterKnife and runs
 * beforeInitView and initView; loadData runs once, the first time the fragment is shown (resumed,
 * not hidden, parents shown too). onVisibleChanged reports every change of that visibility.
 */
public abstract class BasisFragment extends RxFragment {

    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    protected View mContentView;
    private boolean mLoaded;
    private boolean mVisible;
    private boolean mEventBusRegistered;

    public abstract int getContentLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FastUtil.hasSubscribeMethod(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            mEventBusRegistered = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContentView = createContentView(inflater, container);
        ButterKnife.bind(this, mContentView);
        mLoaded = false;
        mVisible = false;
        beforeInitView(savedInstanceState);
        initView(savedInstanceState);
        afterInitView();
        return mContentView;
    }

    /** Builds the content view; title fragments wrap it under their title bar. */
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getContentLayout(), container, false);
    }

    public void beforeInitView(Bundle savedInstanceState) {
    }

    /** Runs right after initView (base classes finish their set-up here). */
    protected void afterInitView() {
    }

    /** Loads the fragment's data: first when it is first shown, then whenever callers ask. */
    public void loadData() {
    }

    /** Called when the fragment becomes shown to the user or stops being shown. */
    protected void onVisibleChanged(boolean isVisible) {
    }

    public void showToast(CharSequence message) {
        ToastUtil.show(message);
    }

    public List<String> getTitles(int arrayRes) {
        return ArrayUtils.getList(getResources().getStringArray(arrayRes));
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible();
    }

    /** Whether this fragment and all its parents are resumed and not hidden. */
    public boolean isShownToUser() {
        Fragment f = this;
        while (f != null) {
            if (!f.isResumed() || f.isHidden() || f.getView() == null) {
                return false;
            }
            f = f.getParentFragment();
        }
        return true;
    }

    private void dispatchVisible() {
        boolean visible = isShownToUser();
        if (visible != mVisible) {
            mVisible = visible;
            onVisibleChanged(visible);
            if (visible && !mLoaded) {
                mLoaded = true;
                loadData();
            }
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BasisFragment) {
                    ((BasisFragment) child).dispatchVisible();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            mEventBusRegistered = false;
        }
        super.onDestroy();
    }
}

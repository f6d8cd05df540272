/**
 * Stand-in for XPopup's BasePopupView (the library is not served): a full-screen FrameLayout that
 * inflates the subclass's impl layout once (then calls onCreate) and, on show(), lays itself over
 * the Activity's content (android.R.id.content), optionally dimmed. A touch on the background
 * outside the content or the back key dismisses it (as the PopupInfo options allow); dismiss()
 * removes it again. Subclasses decide where the content sits (placeContent).
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    /** The inflated impl layout (null until the first show). */
    protected View implView;
    private boolean created;
    private FrameLayout.LayoutParams implParams;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** The layout the popup shows; subclasses override it. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the impl layout has been inflated. */
    protected void onCreate() {
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * Where the content goes: sets the layout params of this popup inside the Activity content
     * (overlay) and of the impl view inside this popup (content). The default centres it.
     */
    protected void placeContent(ViewGroup root, FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams content) {
        content.gravity = Gravity.CENTER;
    }

    public BasePopupView show() {
        if (showing) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        Activity activity = findActivity(getContext());
        if (activity == null) throw new IllegalStateException("A popup needs an Activity context");
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (!created) {
            created = true;
            int id = getImplLayoutId();
            implView = id != 0 ? LayoutInflater.from(getContext()).inflate(id, this, false) : new FrameLayout(getContext());
            addView(implView);
            ViewGroup.LayoutParams lp = implView.getLayoutParams();
            implParams = lp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) lp : new FrameLayout.LayoutParams(lp);
            onCreate();
            if (callback() != null) callback().onCreated(this);
        }
        if (callback() != null) callback().beforeShow(this);
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        FrameLayout.LayoutParams overlay = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams content = new FrameLayout.LayoutParams(implParams);
        placeContent(root, overlay, content);
        implView.setLayoutParams(content);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        root.addView(this, overlay);
        showing = true;
        requestFocus();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (callback() != null && callback().onBackPressed(BasePopupView.this)) return;
                    if (popupInfo.dismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (callback() != null) callback().onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        if (callback() != null) callback().beforeDismiss(this);
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (callback() != null) callback().onDismiss(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) return true;
        Rect r = new Rect();
        implView.getHitRect(r);
        if (r.contains((int) ev.getX(), (int) ev.getY())) return true;
        for (View v : popupInfo.notDismissWhenTouchInView) {
            if (inView(v, ev.getRawX(), ev.getRawY())) return !popupInfo.isClickThrough;
        }
        if (callback() != null) callback().onClickOutside(this);
        // dismissed after this touch is dispatched, so the parent's child list is not changed mid-dispatch
        if (popupInfo.dismissOnTouchOutside) post(this::dismiss);
        return !popupInfo.isClickThrough;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (implView == null) return;
        int w = implView.getMeasuredWidth(), h = implView.getMeasuredHeight();
        int maxW = getMaxWidth(), maxH = popupInfo != null && popupInfo.maxHeight > 0 ? popupInfo.maxHeight : 0;
        if (maxW > 0 && w > maxW) {
            // narrower content wraps onto more lines: its height is measured again at that width
            w = maxW;
            implView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, implView.getLayoutParams().height));
            h = implView.getMeasuredHeight();
        }
        if (maxH > 0 && h > maxH) {
            implView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.EXACTLY));
        }
    }

    /** Widest the content may be (0: no limit). */
    protected int getMaxWidth() {
        return 0;
    }

    private XPopupCallback callback() {
        return popupInfo == null ? null : popupInfo.xPopupCallback;
    }

    private static boolean inView(View v, float rawX, float rawY) {
        if (v == null || !v.isShown()) return false;
        int[] p = new int[2];
        v.getLocationOnScreen(p);
        return rawX >= p[0] && rawX < p[0] + v.getWidth() && rawY >= p[1] && rawY < p[1] + v.getHeight();
    }

    /** Anchor bounds relative to root: left, top, right, bottom. */
    protected static Rect anchorRect(View anchor, ViewGroup root) {
        int[] a = new int[2], r = new int[2];
        anchor.getLocationInWindow(a);
        root.getLocationInWindow(r);
        int left = a[0] - r[0], top = a[1] - r[1];
        return new Rect(left, top, left + anchor.getWidth(), top + anchor.getHeight());
    }

    protected static int screenWidth(Context c) {
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    protected static int rootHeight(ViewGroup root) {
        return root.getHeight() > 0 ? root.getHeight() : root.getResources().getDisplayMetrics().heightPixels;
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}

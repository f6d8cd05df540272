/** Stand-in for XPopup's XPopupCallback (the library is not served): life-cycle events of a popup. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** After the popup's layout was inflated and its onCreate ran (once). */
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** Return true to consume the back key yourself. */
    boolean onBackPressed(BasePopupView popupView);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    /** A touch landed on the popup's background, outside its content. */
    void onClickOutside(BasePopupView popupView);
}

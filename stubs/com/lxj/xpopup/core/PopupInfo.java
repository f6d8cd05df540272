/** Stand-in for XPopup's PopupInfo (the library is not served): the options an XPopup.Builder collects for one popup. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;
import java.util.List;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean isClickThrough = false;
    public boolean moveUpToKeyboard = true;
    public boolean isDarkTheme = false;
    public View atView;
    public int offsetY;
    public int maxHeight;
    public XPopupCallback xPopupCallback;
    /** Touches inside these views never dismiss the popup. */
    public List<View> notDismissWhenTouchInView = new ArrayList<>();
}

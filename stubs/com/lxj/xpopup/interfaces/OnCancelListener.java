/** Stand-in for XPopup's OnCancelListener (the library is not served): the cancel button of a confirm popup. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}

/** Stand-in for the Android-PickerView WheelView listener (com.contrarywind, not served): the item a wheel settled on. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

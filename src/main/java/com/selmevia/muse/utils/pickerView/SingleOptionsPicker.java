package com.selmevia.muse.utils.pickerView;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * A one-wheel picker in a bottom dialog.
 */
public class SingleOptionsPicker {

    /** The chosen index comes in options1; option2 and options3 are always 0. */
    public interface OnPickerOptionsClickListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private WheelDialog wheelDialog;

    /**
     * @param selected the item to start on (none or unknown: the first)
     */
    public SingleOptionsPicker(Activity activity, String title, String selected, List<String> items,
                               OnPickerOptionsClickListener listener) {
        wheelDialog = new WheelDialog(activity, title, 1, button -> {
            if (listener != null && !items.isEmpty()) {
                listener.onOptionsSelect(wheelDialog.wheels[0].getCurrentItem(), 0, 0, button);
            }
        });
        wheelDialog.wheels[0].setAdapter(new ArrayWheelAdapter<>(items));
        int index = selected == null ? -1 : items.indexOf(selected);
        wheelDialog.wheels[0].setCurrentItem(Math.max(index, 0));
    }

    public void show() {
        wheelDialog.show();
    }

    /** Opens a picker over items that starts on the target's text and writes the choice into it. */
    public static void openOptionsPicker(Activity activity, String title, String[] items, TextView target) {
        List<String> list = Arrays.asList(items);
        new SingleOptionsPicker(activity, title, target.getText().toString(), list,
                (options1, option2, options3, v) -> target.setText(list.get(options1))).show();
    }
}

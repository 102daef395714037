// Stand-in for the Android-PickerView WheelOptions, written from its callers.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One wheel of options with a label beside it.
 */
public class WheelOptions {

    private final LinearLayout view;
    private final NumberPicker wheel;
    private final TextView label;

    public WheelOptions(Context context) {
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        label = new TextView(context);
        view.addView(wheel);
        view.addView(label);
    }

    public View getView() {
        return view;
    }

    public void setPicker(ArrayList<String> options) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, options.size() - 1));
        wheel.setDisplayedValues(options.isEmpty() ? null : options.toArray(new String[options.size()]));
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setCurrentItem(int option) {
        wheel.setValue(option);
    }

    public int getCurrentItem() {
        return wheel.getValue();
    }
}

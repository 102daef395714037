// Stand-in for the Android-PickerView OptionsPopupWindow, written from its callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelOptions;

import java.util.ArrayList;

/**
 * A popup with one wheel of options under a 取消/确定 bar. 确定 hands the chosen index to the
 * listener (the second and third indexes are 0, there being one wheel) and closes the popup.
 * The boolean the callers pass (always false) has no use visible from them.
 */
public class OptionsPopupWindow extends PopupWindow {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(WheelOptions wheelOptions, int option1, int option2, int option3);
    }

    private final WheelOptions wheelOptions;
    private OnOptionsSelectListener listener;

    public OptionsPopupWindow(Context context, boolean flag) {
        super(context);
        wheelOptions = new WheelOptions(context);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(context, "取消", Gravity.LEFT), new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(context, "确定", Gravity.RIGHT), new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionsSelect(wheelOptions, wheelOptions.getCurrentItem(), 0, 0);
                }
                dismiss();
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheelOptions.getView());
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private static TextView button(Context context, String text, int gravity) {
        TextView button = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(gravity);
        button.setText(text);
        return button;
    }

    public void setPicker(ArrayList<String> options) {
        wheelOptions.setPicker(options);
    }

    public void setLabels(String label) {
        wheelOptions.setLabel(label);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItem(option1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }
}

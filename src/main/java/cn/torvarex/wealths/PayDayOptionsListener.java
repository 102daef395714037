/*
 * Applies the day picked on the first wheel: the pay date row shows it wrapped as monthly day
 * text, and the raw item is stored as the activity's pay date.
 */
package cn.torvarex.wealths;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.bigkoo.pickerview.lib.WheelOptions;

import java.util.ArrayList;

class PayDayOptionsListener implements OptionsPopupWindow.OnOptionsSelectListener {
    final CreateCustomHouseFundActivity activity;
    private final ArrayList items;

    PayDayOptionsListener(CreateCustomHouseFundActivity createCustomHouseFundActivity, ArrayList items) {
        this.activity = createCustomHouseFundActivity;
        this.items = items;
    }

    @Override
    public void onOptionsSelect(WheelOptions wheelOptions, int option1, int option2, int option3) {
        // Only option1 is used. Because items is a raw list, each entry must be a String or the
        // cast fails.
        this.activity.payDateItem.setUIAndSubmitData("每月" + ((String) this.items.get(option1)) + "号", true);
        this.activity.payDate = (String) this.items.get(option1);
    }
}

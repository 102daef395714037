/*
 * Turns the first wheel's selected index into a pay date string from the given list and submits it
 * for the housing fund record.
 */
package cn.torvarex.wealths.detail;

import cn.torvarex.modal.KPHouseFundWealth;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.bigkoo.pickerview.lib.WheelOptions;

import java.util.ArrayList;

class PayDateSelectListener implements OptionsPopupWindow.OnOptionsSelectListener {
    final DetailCustomHouseFundWidget widget;
    /**
     * Raw list of pay dates, indexed by the first wheel's position; each item is cast to String
     * when it is read.
     */
    private final ArrayList dates;

    PayDateSelectListener(DetailCustomHouseFundWidget widget, ArrayList dates) {
        this.widget = widget;
        this.dates = dates;
    }

    @Override
    public void onOptionsSelect(WheelOptions wheelOptions, int options1, int option2, int options3) {
        // Only options1 is used; for example, index 2 of ["1","2","3"] gives "3", which is sent as
        // {'paydate':3}.
        String paydate = (String) dates.get(options1);
        ((WealthDetailFragment) widget.getContext()).submitVerifyData("HOUSEFUND", ((KPHouseFundWealth) widget.houseFundWealth).identify, "", String.format("{'paydate':%s}", paydate));
    }
}

/*
 * Switches the visible section of the wealth form when a radio button is checked. Buttons 1, 2 and
 * 3 show sections 1, 2 and 3, and any other checked id changes nothing.
 */
package cn.torvarex.wealths;

import android.widget.RadioGroup;

import cn.ixvevel.app.assistant.R;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final CreateWealthCommonFragment fragment;

    RadioCheckListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
        if (paramInt == R.id.check_radio_btn1) {
            this.fragment.showSection(1);
        } else if (paramInt == R.id.check_radio_btn2) {
            this.fragment.showSection(2);
        } else if (paramInt == R.id.check_radio_btn3) {
            this.fragment.showSection(3);
        }
    }
}

/*
 * A text watcher for an optional wealth field. Each text change restores the field's deep text
 * colour and stores an empty string under "optional" in the fragment's formData. The before and
 * after callbacks do nothing.
 */
package cn.torvarex.wealths;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ixvevel.app.assistant.R;

class OptionalFieldWatcher implements TextWatcher {
    final CreateWealthCommonFragment fragment;
    private final WealthItemInput inputWidget;

    OptionalFieldWatcher(CreateWealthCommonFragment create_wealth_common_fragment, WealthItemInput paramWealthItemInput) {
        this.fragment = create_wealth_common_fragment;
        this.inputWidget = paramWealthItemInput;
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        this.inputWidget.getRightEditText().setTextColor(this.fragment.getResources().getColor(R.color.text_color_item_deep));
        // Each edit overwrites any earlier "optional" value with "", so a value set elsewhere does
        // not survive a later edit.
        this.fragment.formData.put("optional", "");
    }
}

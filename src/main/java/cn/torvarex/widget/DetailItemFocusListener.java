/*
 * Clears the widget's edit-text hint while it has focus and restores the stored hint when focus
 * leaves; a null hint comes back as the text "null".
 */
package cn.torvarex.widget;

import android.view.View;

class DetailItemFocusListener implements View.OnFocusChangeListener {
	final CreateWealthItemWidget widget;
	private final String hint;

	DetailItemFocusListener(CreateWealthItemWidget widget, String hint) {
		this.widget = widget;
		this.hint = hint;
	}

	@Override
	public void onFocusChange(View view, boolean isFocus) {
		if (isFocus)
			widget.rightEditText.setHint(null);
		else
			widget.rightEditText.setHint((new StringBuilder(String.valueOf(hint))).toString());
	}
}

/*
 * Only afterTextChanged acts: the clear button follows the raw text length, while the listener
 * gets the text trimmed.
 */
package cn.torvarex.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Reports every change of the old search box's text to its listener and shows the clear button
 * only while there is text.
 */
class SearchBakTextWatcher implements TextWatcher {
	final SearchWidgetBak searchWidget;

	SearchBakTextWatcher(SearchWidgetBak searchWidget) {
		this.searchWidget = searchWidget;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		searchWidget.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		if (searchWidget.listener != null) {
			// Text of only spaces shows the clear button yet reports an empty string.
			searchWidget.listener.onTextChanged(s.toString().trim());
		}
	}
}

/*
 * Only afterTextChanged acts, so the button is updated once per edit with the final text.
 */
package cn.torvarex.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the search box only while it holds text.
 */
class SearchTextWatcher implements TextWatcher {
	final SearchWidget searchWidget;

	SearchTextWatcher(SearchWidget searchWidget) {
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
		// The raw length counts spaces; GONE also frees the button's layout space.
		searchWidget.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}

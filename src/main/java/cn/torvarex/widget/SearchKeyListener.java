package cn.torvarex.widget;

import android.view.KeyEvent;
import android.view.View;

import cn.torvarex.framework.BaseFragment;

/**
 * On an Enter or Search key-down, sends the trimmed text to the listener's onSearchText and hides
 * the keyboard. With no listener set, nothing happens.
 */
class SearchKeyListener implements View.OnKeyListener {
    final SearchWidget searchWidget;

    SearchKeyListener(SearchWidget searchWidget) {
        this.searchWidget = searchWidget;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keywords = searchWidget.editText.getText().toString().trim();
            if (searchWidget.searchListener != null) {
                searchWidget.searchListener.onSearchText(keywords);
                BaseFragment.hideKeyboard(searchWidget.getContext(), searchWidget.editText);
            }
        }
        // Returning false leaves the event unconsumed, so the field's default key handling still
        // runs.
        return false;
    }
}

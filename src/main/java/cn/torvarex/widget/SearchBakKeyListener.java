package cn.torvarex.widget;

import android.view.KeyEvent;
import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;

/**
 * On an Enter key-down, passes the trimmed field text to the listener and hides the keyboard.
 * Without a listener nothing happens, and the keyboard stays open.
 */
class SearchBakKeyListener implements View.OnKeyListener {
    final SearchWidgetBak searchWidget;

    SearchBakKeyListener(SearchWidgetBak searchWidget) {
        this.searchWidget = searchWidget;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keywords = searchWidget.editText.getText().toString().trim();
            if (searchWidget.listener != null) {
                searchWidget.listener.onTextChanged(keywords);
                BaseFragmentActivity.hideKeyboard(searchWidget.getContext(), searchWidget.editText);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own key handling still runs.
        return false;
    }
}

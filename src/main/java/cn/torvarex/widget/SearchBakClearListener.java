/*
 * Empties the SearchWidgetBak text field and, when a listener is set, reports the empty string as
 * the new text.
 */
package cn.torvarex.widget;

import android.view.View;

class SearchBakClearListener implements View.OnClickListener {
    final SearchWidgetBak searchWidget;

    SearchBakClearListener(SearchWidgetBak searchWidget) {
        this.searchWidget = searchWidget;
    }

    @Override
    public void onClick(View v) {
        searchWidget.editText.setText("");
        if (searchWidget.listener != null) {
            searchWidget.listener.onTextChanged("");
        }
    }
}

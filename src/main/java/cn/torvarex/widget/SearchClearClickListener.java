/*
 * Empties the search field and, when a search listener is set, tells it that the search was
 * cleared.
 */
package cn.torvarex.widget;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchWidget searchWidget;

    SearchClearClickListener(SearchWidget searchWidget) {
        this.searchWidget = searchWidget;
    }

    @Override
    public void onClick(View v) {
        searchWidget.editText.setText("");
        if (searchWidget.searchListener != null) {
            searchWidget.searchListener.onSearchClear();
        }
    }
}

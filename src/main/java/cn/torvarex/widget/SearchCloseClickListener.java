package cn.torvarex.widget;

import android.view.View;

/**
 * In automatic mode a click hides the search through the widget. With searchManual set, it only
 * calls the listener's onSearchStart and leaves the layout to the host.
 */
class SearchCloseClickListener implements View.OnClickListener {
    final SearchWidget searchWidget;

    SearchCloseClickListener(SearchWidget searchWidget) {
        this.searchWidget = searchWidget;
    }

    @Override
    public void onClick(View v) {
        if (!searchWidget.searchManual) {
            searchWidget.hideSearch();
        } else {
            if (searchWidget.searchListener != null) {
                searchWidget.searchListener.onSearchStart();
            }
        }
    }
}

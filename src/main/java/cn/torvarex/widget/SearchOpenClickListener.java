package cn.torvarex.widget;

import android.view.View;

/**
 * In automatic mode a click shows the search through the widget. With searchManual set, it only
 * calls the listener's onSearchCancel and leaves the layout to the host.
 */
class SearchOpenClickListener implements View.OnClickListener {
    final SearchWidget searchWidget;

    SearchOpenClickListener(SearchWidget searchWidget) {
        this.searchWidget = searchWidget;
    }

    @Override
    public void onClick(View v) {
        if (!searchWidget.searchManual) {
            searchWidget.showSearch();
        } else {
            if (searchWidget.searchListener != null) {
                searchWidget.searchListener.onSearchCancel();
            }
        }
    }
}

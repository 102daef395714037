/*
 * Opens the detail screen for a tapped news list row and logs the view with that news item's id.
 */
package cn.torvarex.news;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.modal.KPNews;
import cn.torvarex.util.EventLogger;

import java.util.HashMap;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

    final NewsFragment fragment;

    NewsItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KPNews news = (KPNews) fragment.newsAdapter.getItem(position);
        // The params map is created once and cleared on each later tap, so only this tap's id is
        // sent.
        if (fragment.requestParams == null) {
            fragment.requestParams = new HashMap<String, String>();
        } else {
            fragment.requestParams.clear();
        }
        // pageIndex is recorded even when the adapter has no item at this position.
        fragment.pageIndex = position;
        if (news != null) {
            fragment.requestParams.put("id", news.identify);
            EventLogger.uploadEvent("viewIxvevelNewsPage", fragment.requestParams);
            fragment.openDetail(news.toJson().toString(), false);
        }
    }
}

/*
 * Supplies KPNews items to a ListView. addItems either appends to or replaces the backing list and
 * then notifies the view. getView reuses recycled rows by storing each NewsItemView as its own
 * tag.
 */
package cn.torvarex.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPNews;

import java.util.ArrayList;

/**
 * 文章列表Adapter
 */
public class NewsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<KPNews> items;

    public NewsAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Passing isAdd false clears the list first, so false replaces the content and true appends;
     * false with null newItems empties the list.
     */
    public void addItems(ArrayList<KPNews> newItems, boolean isAdd) {
        if (items == null) {
            items = new ArrayList<KPNews>();
        }

        if (!isAdd) {
            items.clear();
        }
        if (newItems != null) {
            for (int i = 0; i < newItems.size(); i++) {
                items.add(newItems.get(i));
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // Before the first addItems call, items is null and the list reports zero rows.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsItemView itemView;
        if (convertView == null) {
            itemView = new NewsItemView(context);
            // The view is its own tag, so a recycled convertView is cast straight back to
            // NewsItemView in the else branch.
            itemView.setTag(itemView);
            convertView = itemView;
        } else {
            itemView = (NewsItemView) convertView.getTag();
        }
        KPNews news = this.items.get(position);
        // For a null item, setNews is not called, so a recycled row keeps whatever the previous
        // item left in it.
        if (news != null) {
            itemView.setNews(news);
        }
        return convertView;
    }
}

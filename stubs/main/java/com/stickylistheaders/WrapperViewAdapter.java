// Part of the StickyListHeaders stand-in: wraps each row of the adapter in a WrapperView.
package com.stickylistheaders;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class WrapperViewAdapter extends BaseAdapter {

    private final StickyListHeadersAdapter adapter;

    WrapperViewAdapter(StickyListHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WrapperView wrapper = convertView instanceof WrapperView
                ? (WrapperView) convertView : new WrapperView(parent.getContext());
        View item = adapter.getView(position, wrapper.getItem(), wrapper);
        View header = null;
        if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
            header = adapter.getHeaderView(position, wrapper.getHeader(), wrapper);
        }
        wrapper.update(item, header);
        return wrapper;
    }
}

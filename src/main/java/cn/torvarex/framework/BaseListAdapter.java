/*
 * Abstract list adapter that owns a growable item list and answers the count, item and id queries,
 * leaving row views to subclasses. Callers fill it through setItems, which notifies attached views
 * after every change.
 */
package cn.torvarex.framework;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected ArrayList<T> items;
    protected Context context;
    
    public BaseListAdapter(Context context) {
        this.context = context;
        initInflater();
    }

    private void initInflater() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    /**
     * With isAppended false the list is emptied first, and a null argument adds nothing, so
     * setItems(null, false) empties the adapter. The incoming items are copied into the adapter's
     * own list.
     */
    public void setItems(ArrayList<T> items, boolean isAppended) {
        if(this.items == null) {
            this.items = new ArrayList<T>();
        }
        if(! isAppended) {
            this.items.clear();
        }
        if(items != null) {
            this.items.addAll(items);    
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        if(this.items != null && position >= 0 && position < this.items.size()) {
            return this.items.get(position);
        } else {
            return null;
        }
    }

    
    @Override
    public long getItemId(int position) {
        return position;
    }

}

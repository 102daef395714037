/*
 * Base for in-memory message lists: subclasses fill items in load(), while getCount and getItem
 * treat a null list as empty.
 */
package cn.torvarex.cache;

import android.content.Context;

import java.util.ArrayList;

public abstract class BaseMessageList {

    public Context context;
    public String prefsName;
    public ArrayList<Object> items;

    public BaseMessageList(Context context) {
        this.context = context;
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public abstract void load();

    public Object getItem(int index) {
        return items != null ? items.get(index) : null;
    }
}

/*
 * Feeds a dynamic grid from a JSONArray. Each cell is a ResourceGridItem filled from one
 * JSONObject and told whether to show its arrow.
 */
package cn.torvarex.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.askerov.dynamicgrid.BaseDynamicGridAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceGridAdapter extends BaseDynamicGridAdapter {

    private JSONArray data;
    /**
     * Read on each getView. Setting it does not call notifyDataSetChanged, so cells already bound
     * keep the old value until they are drawn again.
     */
    private boolean showArrow;

    protected ResourceGridAdapter(Context context, int columnCount) {
        super(context, columnCount);
    }

    public void setData(JSONArray data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the grid shows nothing before setData is called.
        return data != null ? data.length() : 0;
    }

    @Override
    public Object getItem(int i) {
        return data != null ? data.opt(i) : null;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View resultView = view;
        // Recycled views are reused as they are, which assumes they are ResourceGridItem instances
        // made here.
        if (view == null) {
            resultView = new ResourceGridItem(getContext());
        }
        JSONObject json = (JSONObject) data.opt(i);
        // opt gives null when nothing is at i. The view is then returned unchanged and keeps
        // whatever it showed before.
        if (json != null) {
            ((ResourceGridItem) resultView).setResourceItem(json);
            ((ResourceGridItem) resultView).setShowArrow(showArrow);
            resultView.setVisibility(View.VISIBLE);
        }
        return resultView;
    }
}

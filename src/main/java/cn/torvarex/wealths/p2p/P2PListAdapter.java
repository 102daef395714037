/*
 * Adapts a P2PPlatformLoader to a ListView whose rows are section headers and platforms, with
 * every row drawn by a P2PListItemView. Row count, items and header positions all come from the
 * loader, and setDataSource is what makes the list show new data.
 */
package cn.torvarex.wealths.p2p;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.wealths.housefund.IndexSection;

public class P2PListAdapter extends BaseAdapter {

    private Context context;
    private P2PPlatformLoader dataSource;

    public P2PListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Notifies the list after swapping the source, so counts and rows are read again from the new
     * loader.
     */
    public void setDataSource(P2PPlatformLoader dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts one row for each section header plus one for each platform.
        return dataSource != null ? dataSource.getTotalCount4() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataSource != null ? dataSource.getItemAt(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, because setP2P and setIndexPath each reset which
        // part of the layout shows.
        View view = (convertView != null ? convertView : new P2PListItemView(context));
        Object obj = dataSource.getItemAt(position);
        if (obj instanceof KPP2PPlatform) {
            KPP2PPlatform platform = (KPP2PPlatform) obj;
            if (platform != null) {
                ((P2PListItemView) view).setP2P(platform);
            }
        } else if (obj instanceof IndexSection) {
            IndexSection section = (IndexSection) obj;
            ((P2PListItemView) view).setIndexPath(section);
            ((P2PListItemView) view).setBackgroundColor(context.getResources().getColor
                    (R.color.title_gap));
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows return false, so the list treats them as not clickable and
        // P2PItemClickListener sees only platform rows.
        return dataSource != null && !(dataSource.getItemAt(position) instanceof IndexSection);
    }
}

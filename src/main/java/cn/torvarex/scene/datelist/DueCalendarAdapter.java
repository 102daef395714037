/*
 * Feeds a PinnedSectionListView with due events. Each DueEvent's viewType picks its row: 0 is a
 * date header showing dateKey, and 1 is an event row drawn by DueListItemView. setItems keeps the
 * given list reference and refreshes the view. Header rows are both pinned and disabled.
 */
package cn.torvarex.scene.datelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.widget.PinnedSectionListView;

import java.util.ArrayList;

public class DueCalendarAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Null until setItems runs; getCount then returns 0, so the list asks no position-based
     * questions.
     */
    private ArrayList<DueCalendarFragment.DueEvent> items;
    private LayoutInflater inflater;
    private Context context;


    public DueCalendarFragment.DueEvent getItemAt(int i) {
        if (items != null) {
            return (DueCalendarFragment.DueEvent) items.get(i);
        } else {
            return null;
        }
    }

    public void setItems(ArrayList<DueCalendarFragment.DueEvent> arraylist) {
        items = arraylist;
        notifyDataSetChanged();
    }

    public DueCalendarAdapter(Context context1) {
        inflater = LayoutInflater.from(context1);
        context = context1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Receives a view type, not a position, so only header rows (type 0) are pinned.
     */
    @Override
    public boolean isItemViewTypePinned(int i) {
        return i == 0;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        return items.get(i).viewType;
    }

    /**
     * ListView recycles views per view type. A reused type 1 view is therefore a DueListItemView,
     * and a reused type 0 view still carries the DueSectionViewHolder tag set when it was
     * inflated.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        DueSectionViewHolder dueholder = null;
        if (view == null) {
            if (getItemViewType(i) == 1) {
                view = new DueListItemView(context);
            } else if (getItemViewType(i) == 0) {
                dueholder = new DueSectionViewHolder();
                view = inflater.inflate(R.layout.frag_due_pinned_list_section, viewgroup, false);
                dueholder.titleView = (TextView) view.findViewById(R.id.due_list_date_section);
                view.setTag(dueholder);
            }
        } else if (getItemViewType(i) == 0) {
            dueholder = (DueSectionViewHolder) view.getTag();
        }
        if (getItemViewType(i) == 1) {
            ((DueListItemView) view).setData(items.get(i));
        } else if (getItemViewType(i) == 0) {
            dueholder.titleView.setText(items.get(i) == null ? "" : ((DueCalendarFragment.DueEvent) items.get(i)).dateKey);
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int i) {
        return items.get(i).viewType == 0 ? false : true;
    }

    static class DueSectionViewHolder {

        TextView titleView;

    }

}

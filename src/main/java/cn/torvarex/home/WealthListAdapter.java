/*
 * Feeds a sticky-header list of KPWealth items that arrive grouped by catid, serving rows, sticky
 * headers and fast-scroll sections from one list. setData2 is the only way data enters: it
 * replaces the list, rebuilds the section starts, the per-position header map and the section
 * names, then notifies the list. Headers and sections both come from runs of equal catid. setData2
 * must run before the list asks for headers or sections, since those fields start null. Each row
 * bind attaches a delete listener that reports back through the hosting activity.
 */
package cn.torvarex.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import cn.torvarex.modal.KPWealth;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class WealthListAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    /**
     * The list passed to setData2, kept by reference; every position indexes into it.
     */
    private ArrayList<KPWealth> items;
    /**
     * The first position of each run of equal catid, in order; index i is section i.
     */
    private int[] sectionStarts;
    /**
     * Maps every position to the first position of its run. These values are the sticky header
     * ids, so all rows of one run share a header.
     */
    private HashMap<Integer, Integer> headerPositions;
    /**
     * Each section's catName, taken from the item at that section's start.
     */
    private String[] sectionNames;

    /**
     * Items must arrive grouped; a null or empty list gives no sections. Example:
     * catids 3,3,5,3 give starts [0,2,3] and header ids 0,0,2,3.
     */
    private int[] computeSectionStarts() {
        if (items != null && !items.isEmpty()) {
            ArrayList<Integer> positions = new ArrayList<Integer>();
            int cat = items.get(0).catid;
            int lastPos = 0;
            positions.add(0);
            headerPositions.put(0, 0);
            for (int ii = 1; ii < items.size(); ii++) {
                // Only a change from the previous item starts a section, so a catid that returns
                // after a different one opens a new section, as 3 after 5 does.
                if (cat != items.get(ii).catid) {
                    cat = items.get(ii).catid;
                    positions.add(ii);
                    lastPos = ii;
                }
                headerPositions.put(ii, lastPos);
            }
            int[] ret = new int[positions.size()];
            for (int i = 0; i < positions.size(); i++) {
                ret[i] = positions.get(i);
            }
            return ret;
        }
        return new int[0];
    }

    /**
     * Needs sectionStarts to be computed first; its length sets how many names there are. A null
     * item at a section start leaves that name null.
     */
    private String[] computeSectionNames() {
        String[] ret = new String[sectionStarts.length];
        for (int i = 0; i < sectionStarts.length; i++) {
            KPWealth wealth = items.get(sectionStarts[i]);
            if (wealth != null) {
                ret[i] = wealth.catName;
            }
        }
        return ret;
    }

    Context context;

    public WealthListAdapter(Context context) {
        this.context = context;
    }

    public KPWealth getWealth(int i) {
        return items != null ? items.get(i) : null;
    }

    /**
     * Order matters: headerPositions is emptied before computeSectionStarts refills it, and the
     * names need the new starts. Passing null or an empty list leaves an empty map and no
     * sections.
     */
    public void setData2(ArrayList<KPWealth> newItems) {
        items = newItems;
        headerPositions = new HashMap<Integer, Integer>();
        sectionStarts = computeSectionStarts();
        sectionNames = computeSectionNames();
        notifyDataSetChanged();
    }


    public String[] getSectionNames() {
        return sectionNames;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public long getHeaderId(int position) {
        // Returns the stored run start for the position. With catids 3,3,5,3, positions 0 and 1
        // give 0, position 2 gives 2, and position 3 gives 3.
        return headerPositions.get(position);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HomeCategoryListItemView itemView = null;
        if (convertView == null) {
            itemView = new HomeCategoryListItemView(context);
            convertView = itemView;
        } else {
            itemView = (HomeCategoryListItemView) convertView;
        }
        // Headers and rows use the same view class; headers bind the item at position in mode 0,
        // and rows use mode 1.
        itemView.setData(items.get(position), 0);
        return convertView;
    }

    @Override
    public Object getItem(int i) {
        return getWealth(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // With no sections, every index maps to position 0. Otherwise the index is clamped, so
        // with starts [0,2,3] section 7 gives 3 and section -1 gives 0.
        if (sectionStarts.length == 0)
            return 0;
        if (section >= sectionStarts.length) {
            section = sectionStarts.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionStarts[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Scans in order for the first start past the position, and the section before it wins.
        // With starts [0,2,3], position 1 stops at i=1 and returns 0, while position 3 passes
        // every start and returns 2.
        for (int i = 0; i < sectionStarts.length; i++) {
            if (position < sectionStarts[i]) {
                return i - 1;
            }
        }
        return sectionStarts.length - 1;
    }

    @Override
    public Object[] getSections() {
        return getSectionNames();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HomeCategoryListItemView itemView = null;
        if (view == null) {
            itemView = new HomeCategoryListItemView(context);
            view = itemView;
        } else {
            itemView = (HomeCategoryListItemView) view;
        }
        KPWealth item = items.get(i);
        itemView.setData(items.get(i), 1);
        if (item != null) {
            // A new listener is built on each bind because recycled views move between rows. It
            // captures this item and index i for the later delete call.
            itemView.setDeleteListener(new WealthDeleteListener(this, itemView, item, i));
        }
        return view;
    }

}

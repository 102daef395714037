// Stand-in for the StickyListHeaders WrapperView, written from its callers.
package com.stickylistheaders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One list row: the adapter's item view, with its section header above it when the row starts a
 * section.
 */
public class WrapperView extends LinearLayout {

    private View item;
    private View header;

    WrapperView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public View getItem() {
        return item;
    }

    View getHeader() {
        return header;
    }

    void update(View item, View header) {
        if (this.item != item) {
            if (this.item != null) {
                removeView(this.item);
            }
            addView(item);
            this.item = item;
        }
        if (this.header != header) {
            if (this.header != null) {
                removeView(this.header);
            }
            if (header != null) {
                addView(header, 0);
            }
            this.header = header;
        }
    }
}

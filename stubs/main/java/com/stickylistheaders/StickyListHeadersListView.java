// Stand-in for the StickyListHeaders StickyListHeadersListView, written from its callers.
package com.stickylistheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

/**
 * A list that shows each section's header above the section's first row. With sticky headers the
 * header of the top section is also drawn pinned at the top until the next section pushes it up.
 */
public class StickyListHeadersListView extends ListView {

    private StickyListHeadersAdapter adapter;
    private boolean areHeadersSticky = true;
    private View stickyHeader;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        this.areHeadersSticky = areHeadersSticky;
        invalidate();
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter == null ? null : new WrapperViewAdapter(adapter));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int position = getFirstVisiblePosition();
        if (!areHeadersSticky || adapter == null || getChildCount() == 0 || position >= adapter.getCount()) {
            return;
        }
        stickyHeader = adapter.getHeaderView(position, stickyHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        stickyHeader.layout(0, 0, width, stickyHeader.getMeasuredHeight());
        int top = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WrapperView && ((WrapperView) child).getHeader() != null) {
                top = Math.min(0, child.getTop() - stickyHeader.getMeasuredHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        stickyHeader.draw(canvas);
        canvas.restore();
    }
}

// Stand-in for the DragSortListView library's DragSortListView, written from its callers.
package com.mobeta.android.dslv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.ixvevel.app.assistant.R;

/**
 * A list whose rows are dragged by their handle (the view named by drag_handle_id, or the whole
 * row without one). Dropping calls DropListener.drop(from, to), where to is the row under the
 * finger; a row slid sideways by more than half the width calls RemoveListener.remove instead.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private final int handleId;
    private DropListener dropListener;
    private RemoveListener removeListener;
    private int dragFrom = INVALID_POSITION;
    private View dragRow;
    private Bitmap floatBitmap;
    private float downX;
    private float grabY;
    private float touchX;
    private float touchY;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragSortListView);
        handleId = a.getResourceId(R.styleable.DragSortListView_drag_handle_id, 0);
        a.recycle();
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    private boolean startDrag(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        View handle = handleId != 0 ? row.findViewById(handleId) : row;
        if (handle == null || row.getWidth() == 0 || row.getHeight() == 0) {
            return false;
        }
        Rect bounds = new Rect();
        handle.getDrawingRect(bounds);
        offsetDescendantRectToMyCoords(handle, bounds);
        if (!bounds.contains(x, y)) {
            return false;
        }
        floatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(floatBitmap));
        row.setVisibility(INVISIBLE);
        dragRow = row;
        dragFrom = position;
        downX = touchX = e.getX();
        touchY = e.getY();
        grabY = touchY - row.getTop();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(e);
        }
        touchX = e.getX();
        touchY = e.getY();
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            endDrag(action == MotionEvent.ACTION_UP);
        }
        invalidate();
        return true;
    }

    private void endDrag(boolean drop) {
        int from = dragFrom;
        dragFrom = INVALID_POSITION;
        dragRow.setVisibility(VISIBLE);
        dragRow = null;
        floatBitmap = null;
        if (!drop) {
            return;
        }
        // Here a row is removed whenever a RemoveListener is set and the row is slid past half the
        // view width, unlike the library, where removal must also be switched on through its
        // remove_enabled setting and follows the chosen remove_mode.
        if (removeListener != null && Math.abs(touchX - downX) > getWidth() / 2) {
            removeListener.remove(from);
            return;
        }
        int to = getLastVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            if (touchY < getChildAt(i).getBottom()) {
                to = getFirstVisiblePosition() + i;
                break;
            }
        }
        to = Math.min(to, getCount() - 1);
        if (to != from && dropListener != null) {
            dropListener.drop(from, to);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatBitmap != null) {
            // Only the snapshot moves here and the other rows stay where they are, unlike the
            // library, which slides neighbouring rows aside during the drag to open a gap where
            // the row will land.
            canvas.drawBitmap(floatBitmap, touchX - downX, touchY - grabY, null);
        }
    }
}

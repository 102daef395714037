// Stand-in for the DynamicGrid DynamicGridView, written from its callers.
package com.askerov.dynamicgrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * A grid whose cells can be dragged to new places. startEditMode(position) picks up that cell;
 * it follows the finger, the cells swap as it passes over them, and lifting the finger drops it.
 */
public class DynamicGridView extends GridView {

    public interface OnDropListener {
        void onActionDrop();
    }

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    private OnDropListener dropListener;
    private OnDragListener dragListener;
    private boolean wobbleInEditMode = true;
    private boolean editMode;
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    private float touchX;
    private float touchY;
    private float grabX;
    private float grabY;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWobbleInEditMode(boolean wobbleInEditMode) {
        this.wobbleInEditMode = wobbleInEditMode;
    }

    public void setOnDropListener(OnDropListener listener) {
        this.dropListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void startEditMode(int position) {
        editMode = true;
        tiltCells(2f);
        View cell = getChildAt(position - getFirstVisiblePosition());
        if (cell == null || cell.getWidth() == 0 || cell.getHeight() == 0) {
            return;
        }
        dragBitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(dragBitmap));
        grabX = touchX - cell.getLeft();
        grabY = touchY - cell.getTop();
        cell.setVisibility(INVISIBLE);
        dragPosition = position;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (dragListener != null) {
            dragListener.onDragStarted(position);
        }
        invalidate();
    }

    public void stopEditMode() {
        editMode = false;
        tiltCells(0f);
    }

    /**
     * Takes the item at position out of the grid's adapter.
     */
    public void removeItems(int position) {
        ((BaseDynamicGridAdapter) getAdapter()).remove(position);
    }

    private void tiltCells(float degrees) {
        if (!wobbleInEditMode) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setRotation(i % 2 == 0 ? degrees : -degrees);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        touchX = e.getX();
        touchY = e.getY();
        if (dragPosition == INVALID_POSITION) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragOver(pointToPosition((int) touchX, (int) touchY));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View cell = getChildAt(dragPosition - getFirstVisiblePosition());
                if (cell != null) {
                    cell.setVisibility(VISIBLE);
                }
                dragPosition = INVALID_POSITION;
                dragBitmap = null;
                invalidate();
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                if (dropListener != null) {
                    dropListener.onActionDrop();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void dragOver(int target) {
        if (target == INVALID_POSITION || target == dragPosition) {
            return;
        }
        BaseDynamicGridAdapter adapter = (BaseDynamicGridAdapter) getAdapter();
        adapter.move(dragPosition, target);
        if (dragListener != null) {
            dragListener.onDragPositionsChanged(dragPosition, target);
        }
        dragPosition = target;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (dragPosition != INVALID_POSITION) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(getFirstVisiblePosition() + i == dragPosition ? INVISIBLE : VISIBLE);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchX - grabX, touchY - grabY, null);
        }
    }
}

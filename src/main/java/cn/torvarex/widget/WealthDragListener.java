/*
 * Drop-target handler for panels in a WealthContainerWidget. A target fades to half opacity while
 * a drag is over it and returns to full opacity when the drag exits or ends. Every event returns
 * true, so the view keeps receiving the rest of the drag.
 */
package cn.torvarex.widget;

import android.view.DragEvent;
import android.view.View;

class WealthDragListener implements View.OnDragListener {
    final WealthContainerWidget container;

    WealthDragListener(WealthContainerWidget container) {
        this.container = container;
    }

    @Override
    public boolean onDrag(View v, DragEvent dragEvent) {
        switch (dragEvent.getAction()) {
        case DragEvent.ACTION_DRAG_STARTED:
            break;

        case DragEvent.ACTION_DRAG_ENTERED:
            v.setAlpha(0.5f);
            break;

        case DragEvent.ACTION_DRAG_LOCATION:
            break;

        case DragEvent.ACTION_DRAG_ENDED:
            v.setAlpha(1.0f);
            break;

        case DragEvent.ACTION_DRAG_EXITED:
            v.setAlpha(1.0f);
            break;

        case DragEvent.ACTION_DROP:
            // The dragged panel arrives as local state, and each view's tag must hold an Integer
            // position or the cast fails. Dropping a panel on itself (equal tags) changes nothing.
            // Otherwise the panel moves to the target's index.
            View droppedView = (View) dragEvent.getLocalState();
            int dest = (Integer) v.getTag();
            int src = (Integer) droppedView.getTag();
            if (dest != src) {
                container.movePanel((WealthPanel) droppedView, dest);
                container.invalidate();
            }
            break;
        }

        return true;
    }
}

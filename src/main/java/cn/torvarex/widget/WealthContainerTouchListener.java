/*
 * Records the touched view on the container and then hands the event to the container's gesture
 * detector. The detector's result decides whether the touch is consumed.
 */
package cn.torvarex.widget;

import android.view.MotionEvent;
import android.view.View;

class WealthContainerTouchListener implements View.OnTouchListener {
    final WealthContainerWidget container;

	WealthContainerTouchListener(WealthContainerWidget container) {
        this.container = container;
    }

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		container.touchedView = view;

		return container.gestureDetector.onTouchEvent(event);
	}
}

/*
 * Swallows every touch on the view it is set on by returning true, so that view never reacts to
 * taps or drags.
 */
package cn.torvarex.scene.datelist;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final DueCalendarFragment fragment;

    ConsumeTouchListener(DueCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

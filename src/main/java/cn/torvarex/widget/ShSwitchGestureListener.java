/*
 * Turns touch gestures into ShSwitchView state and animations. onDown records the state at the
 * start of the touch in wasOn. Scrolling across centerX flips knobOn and animates the knob toward
 * rate 1 or 0. A press expands the knob and hides the inner content. A tap-up commits knobOn into
 * isOn, settles every animator and calls the listener. Each animator is retargeted from the view's
 * current rate, so an interrupted animation carries on from where it is.
 */
package cn.torvarex.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ShSwitchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ShSwitchView switchView;

    ShSwitchGestureListener(ShSwitchView shSwitchView) {
        this.switchView = shSwitchView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A disabled switch reports the down as unhandled, and wasOn keeps its old value.
        if(!switchView.isEnabled()) {
            return false;
        } else {
            switchView.wasOn = switchView.isOn;
            return true;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only the side of centerX under the finger counts, not the scroll distance. Because
        // knobOn is checked first, the knob flips once per crossing rather than on every scroll
        // event.
        if(e2.getX() > (float)switchView.centerX) {
            if(!switchView.knobOn) {
                switchView.knobOn = !switchView.knobOn;
                switchView.knobMoveAnimator.setFloatValues(new float[]{switchView.knobMoveRate, 1.0F});
                switchView.knobMoveAnimator.start();
                switchView.innerContentAnimator.setFloatValues(new float[]{switchView.innerContentRate, 0.0F});
                switchView.innerContentAnimator.start();
            }
        } else if(switchView.knobOn) {
            switchView.knobOn = !switchView.knobOn;
            switchView.knobMoveAnimator.setFloatValues(new float[]{switchView.knobMoveRate, 0.0F});
            switchView.knobMoveAnimator.start();
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        switchView.innerContentAnimator.setFloatValues(new float[]{switchView.innerContentRate, 0.0F});
        switchView.innerContentAnimator.start();
        switchView.knobExpandAnimator.setFloatValues(new float[]{switchView.knobExpandRate, 1.0F});
        switchView.knobExpandAnimator.start();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Example: wasOn is false and knobOn is still false after a plain tap, so both are
        // inverted and the switch turns on. If knobOn is already true from a crossing, it is kept
        // as it is.
        switchView.isOn = switchView.knobOn;
        if(switchView.wasOn == switchView.isOn) {
            switchView.isOn = !switchView.isOn;
            switchView.knobOn = !switchView.knobOn;
        }

        if(switchView.knobOn) {
            switchView.knobMoveAnimator.setFloatValues(new float[]{switchView.knobMoveRate, 1.0F});
            switchView.knobMoveAnimator.start();
            switchView.innerContentAnimator.setFloatValues(new float[]{switchView.innerContentRate, 0.0F});
            switchView.innerContentAnimator.start();
        } else {
            switchView.knobMoveAnimator.setFloatValues(new float[]{switchView.knobMoveRate, 0.0F});
            switchView.knobMoveAnimator.start();
            switchView.innerContentAnimator.setFloatValues(new float[]{switchView.innerContentRate, 1.0F});
            switchView.innerContentAnimator.start();
        }

        // In every case the knob shrinks back, undoing onShowPress.
        switchView.knobExpandAnimator.setFloatValues(new float[]{switchView.knobExpandRate, 0.0F});
        switchView.knobExpandAnimator.start();
        // After the step above, isOn always differs from wasOn, so a listener that is set is
        // always called.
        if(switchView.onSwitchChangeListener != null && switchView.isOn != switchView.wasOn) {
            switchView.onSwitchChangeListener.onSwitchChanged(this.switchView.isOn);
        }

        return true;
    }
}

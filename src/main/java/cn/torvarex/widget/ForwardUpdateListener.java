/*
 * Relays each tick of a forward sweep to the owning FrameAnimator's handler as a what=1 message
 * carrying the animated frame index in arg1, so the image changes on the handler's thread.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;
import android.os.Message;

class ForwardUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FrameAnimator frameAnimator;

    ForwardUpdateListener(FrameAnimator loading) {
        frameAnimator = loading;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Message message = new Message();
        message.what = 1;
        message.arg1 = (Integer)animation.getAnimatedValue();
        frameAnimator.handler.sendMessage(message);
    }
}

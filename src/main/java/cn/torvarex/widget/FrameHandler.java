/*
 * Applies frame messages from FrameAnimator to its ImageView. what=1 shows the given index once.
 * what=2 shows the index and queues the next one after frameDelay, wrapping to 0 at lastFrame when
 * loop is set and ending the chain when it is not.
 */
package cn.torvarex.widget;

import android.os.Handler;
import android.os.Message;

class FrameHandler extends Handler {
    final FrameAnimator frameAnimator;

    FrameHandler(FrameAnimator loading) {
        frameAnimator = loading;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (frameAnimator.imageView != null)
                    frameAnimator.imageView.setImageResource(frameAnimator.frameIds[msg.arg1]);
                break;
            case 2:
                // Drops other queued steps so only one chain survives.
                removeMessages(2);
                if (frameAnimator.imageView != null) {
                    frameAnimator.imageView.setImageResource(frameAnimator.frameIds[msg.arg1]);
                    Message frameMessage = new Message();
                    frameMessage.what = 2;

                    // Example with 4 frames: arg1 3 equals lastFrame, so the next step is 0 if
                    // looping; otherwise the chain stops.
                    if (msg.arg1 == frameAnimator.lastFrame) {
                        if (frameAnimator.loop) { //循环的开启
                            frameMessage.arg1 = 0;
                            sendMessageDelayed(frameMessage, frameAnimator.frameDelay);
                        } else {
                            // Ending a non-looping chain also discards any queued what=1 sweep
                            // frames.
                            removeCallbacksAndMessages(null);
                        }
                        return;
                    }
                    frameMessage.arg1 = msg.arg1 + 1;
                    sendMessageDelayed(frameMessage, frameAnimator.frameDelay);
                }
                break;
        }
    }
}

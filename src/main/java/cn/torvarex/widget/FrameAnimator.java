/*
 * Plays an image sequence on an ImageView in two ways that share one handler. The first is a chain
 * of delayed what=2 messages that FrameHandler keeps rescheduling to step through frameIds. The
 * second is a pair of 700 ms linear ValueAnimators that sweep the frame index from 0 to lastFrame
 * or back, posting what=1 messages. Each animator is created on first use and reused after that,
 * and starting one direction cancels the other. stop() clears the handler's queued messages but
 * leaves a running animator alone.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/** 播放序列帧动画的组件 */
public class FrameAnimator {
    boolean loop = true;//是否循环

    int frameDelay;
    int[] frameIds;
    /**
     * Index of the final frame. frameIds must hold at least one id, or the constructor's
     * frameIds[0] throws.
     */
    int lastFrame;

    ImageView imageView;
    Handler handler = new FrameHandler(this);

    private ValueAnimator inAnimator;
    private ValueAnimator outAnimator;
    private long startDelay;

    public FrameAnimator(ImageView imageView, int[] frameIds, int frameDelay) {
        this.imageView = imageView;
        this.frameIds = frameIds;
        this.frameDelay = frameDelay;
        this.lastFrame = this.frameIds.length - 1;
        this.imageView.setImageResource(this.frameIds[0]);
    }

    public FrameAnimator(ImageView imageView, int[] frameIds, int frameDelay, long startDelay) {
        this.imageView = imageView;
        this.frameIds = frameIds;
        this.frameDelay = frameDelay;
        this.lastFrame = this.frameIds.length - 1;
        this.startDelay = startDelay;
        this.imageView.setImageResource(this.frameIds[0]);
        //启动循环播放
        scheduleFrame(0);
    }

    public void playForward() {
        if (inAnimator == null) {
            inAnimator = ValueAnimator.ofInt(0, lastFrame);
            inAnimator.setDuration(700L);
            inAnimator.setInterpolator(new LinearInterpolator());
            inAnimator.addUpdateListener(new ForwardUpdateListener(this));
            inAnimator.start();
        } else {
            // A running forward sweep is cancelled first so that start() replays it from frame 0,
            // and a reverse sweep is stopped so the two cannot alternate frames.
            if (inAnimator.isRunning()) {
                inAnimator.cancel();
            }
            if (outAnimator != null && outAnimator.isRunning()) {
                outAnimator.cancel();
            }
            inAnimator.start();
        }
    }

    //启动播放序列帧
    public void scheduleFrame(int frameIndex) {
        Message message = new Message();
        message.what = 2;
        message.arg1 = frameIndex;
        // The first frame shows after frameDelay ms. If this is called twice, two messages are
        // queued, but the first to fire removes the other, so only one chain runs.
        handler.sendMessageDelayed(message, frameDelay);
    }

    public void playReverse() {
        if (outAnimator == null) {
            outAnimator = ValueAnimator.ofInt(lastFrame, 0);
            outAnimator.setDuration(700L);
            outAnimator.setInterpolator(new LinearInterpolator());
            outAnimator.addUpdateListener(new ReverseUpdateListener(this));
            outAnimator.start();
        } else {
            if (outAnimator.isRunning()) {
                // A running reverse sweep restarts from lastFrame, and any forward sweep is
                // stopped first.
                outAnimator.cancel();
            }
            if (inAnimator != null && inAnimator.isRunning()) {
                inAnimator.cancel();
            }
            outAnimator.start();
        }
    }

    //停止播放, 移除所有消息
    public void stop() {
        // A null token removes every queued callback and message on this handler, both the
        // frame-chain steps and any pending sweep frames.
        handler.removeCallbacksAndMessages(null);
    }
}

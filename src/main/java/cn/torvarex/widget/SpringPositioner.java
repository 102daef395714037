/*
 * Tracks a 2-D position with two Rebound springs, one per axis, created from one SpringSystem.
 * moveTo animates from an old point to a new one, and flingTo lets both axes coast from a start
 * velocity. applyBounds pulls an out-of-range axis back using a stiffer rubber-band config.
 * Callers read the rounded position with getX and getY and poll isMoving or isSettled. The
 * listener callbacks are empty, so nothing is pushed to callers.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.animation.Interpolator;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringConfigRegistry;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

public class SpringPositioner implements SpringListener {

    // SpringConfigs
    private static final SpringConfig coastingConfig = SpringConfig.fromOrigamiTensionAndFriction(0, 0.5);
    /**
     * Tension 20 with friction 9 gives a firm, damped pull toward a bound. The coasting config has
     * tension 0 and friction 0.5, so a fling has almost no pull toward its end value and mainly
     * slows from friction.
     */
    private static final SpringConfig rubberBandConfig = SpringConfig.fromOrigamiTensionAndFriction(20, 9);


    private final SpringSystem springSystem;

    private final Spring xSpring;
    private final Spring ySpring;


    public SpringPositioner(Context context) {
        this(context, null);
    }


    public SpringPositioner(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }

    public SpringPositioner(Context context, Interpolator interpolator, boolean flywheel) {
        // Starting with some defaults

        springSystem = SpringSystem.create();
        // Both springs report to this object, but its listener callbacks do nothing.
        xSpring = springSystem.createSpring().addListener(this);
        ySpring = springSystem.createSpring().addListener(this);

        // setting up the configs
        SpringConfigRegistry.getInstance().addSpringConfig(rubberBandConfig, "rubber-banding");
        SpringConfigRegistry.getInstance().addSpringConfig(coastingConfig, "coasting");
    }

    public void moveTo(int oldX, int oldY, int newX, int newY) {
        // moveTo keeps whichever config each spring last had, so after a fling or a bounds check
        // the move uses coasting or rubber-band behaviour.
        xSpring.setCurrentValue(oldX).setEndValue(newX);
        ySpring.setCurrentValue(oldY).setEndValue(newY);
    }

    public void flingTo(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Only the start point, the velocity and the coasting config are set here. The end value
        // stays at whatever it was before.
        xSpring.setSpringConfig(coastingConfig).setCurrentValue(startX).setVelocity(velocityX);
        ySpring.setSpringConfig(coastingConfig).setCurrentValue(startY).setVelocity(velocityY);
    }

    public final boolean isSettled() {
        return xSpring.isAtRest() && ySpring.isAtRest();
    }

    public boolean applyBounds(int currentX, int currentY, int minX, int maxX, int minY, int maxY) {
        // Passing false moves the spring to the new value without putting it at rest, so its
        // velocity and end value are kept.
        xSpring.setCurrentValue(currentX, false);
        ySpring.setCurrentValue(currentY, false);

        boolean springActive = false;

        // Y is only checked when X is within its bounds
        if (currentX > maxX || currentX < minX) {
            // Example: currentX 120 with maxX 100 sets the X end to 100 under the rubber-band
            // config, and Y is not examined in that call.
            if (currentX > maxX) {
                xSpring.setEndValue(maxX);
            } else if (currentX < minX) {
                xSpring.setEndValue(minX);
            }
            xSpring.setSpringConfig(rubberBandConfig);
            springActive = true;
        } else if (currentY > maxY || currentY < minY) {
            if (currentY > maxY) {
                ySpring.setEndValue(maxY);
            } else if (currentY < minY) {
                ySpring.setEndValue(minY);
            }
            ySpring.setSpringConfig(rubberBandConfig);
            springActive = true;
        }

        // True only when this call retargeted a spring toward a bound.
        return springActive;
    }


    public final int getX(){
        // Rounds the spring's double value to the nearest int, for example 10.5 to 11 and 10.4 to
        // 10.
        return (int) Math.round(xSpring.getCurrentValue());
    }

    public final int getY(){
        return (int) Math.round(ySpring.getCurrentValue());
    }

    public boolean isMoving() {
        // Moving while either axis is active. isSettled is its exact opposite.
        return !xSpring.isAtRest() || !ySpring.isAtRest();
    }

    public void stopSprings() {
        xSpring.setAtRest();
        ySpring.setAtRest();
    }

    @Override
    public void onSpringUpdate(Spring spring) {
    }

    @Override
    public void onSpringAtRest(Spring spring) {
    }

    @Override
    public void onSpringActivate(Spring spring) {
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
    }
}

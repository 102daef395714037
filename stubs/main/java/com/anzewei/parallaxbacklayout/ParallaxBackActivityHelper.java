// Stand-in for the ParallaxBackLayout library's ParallaxBackActivityHelper, written from its callers.
package com.anzewei.parallaxbacklayout;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/**
 * Gives an activity swipe-back: onPostCreate puts its window content into a ParallaxBackLayout.
 * The helpers' activities are kept in order of creation, so the layout can show the one below.
 */
public class ParallaxBackActivityHelper {

    private static final ArrayList<Activity> ACTIVITIES = new ArrayList<Activity>();

    private final Activity activity;
    private final ParallaxBackLayout backLayout;

    public ParallaxBackActivityHelper(Activity activity) {
        this.activity = activity;
        this.backLayout = new ParallaxBackLayout(activity, this);
        ACTIVITIES.add(activity);
    }

    public void setBackEnable(boolean enable) {
        backLayout.backEnable = enable;
    }

    public ParallaxBackLayout getBackLayout() {
        return backLayout;
    }

    public void onPostCreate() {
        backLayout.attach();
    }

    /**
     * Slides the page out to the right, then finishes the activity.
     */
    public void scrollToFinishActivity() {
        backLayout.slideOut();
    }

    public void onActivityDestroy() {
        ACTIVITIES.remove(activity);
    }

    View previousView() {
        int index = ACTIVITIES.indexOf(activity);
        return index > 0 ? ACTIVITIES.get(index - 1).getWindow().getDecorView() : null;
    }
}

/*
 * Turns each spring update into a vertical translation sized by the sort menu layout's height.
 */
package cn.torvarex.home;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

class SpringTranslationListener extends SimpleSpringListener {
    final SpringShowRunnable runnable;
    private final View view;

    SpringTranslationListener(SpringShowRunnable show, View view) {
        this.runnable = show;
        this.view = view;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // slides the view from one menu height above into place
        float mappedValue = (float) spring.getCurrentValue() * this.runnable.homeFragment.sortMenuLayout.getHeight()
                - this.runnable.homeFragment.sortMenuLayout.getHeight();
        // For a 300 px menu, a value of 0 gives -300, 0.5 gives -150 and 1 gives 0. Values above 1
        // while the spring overshoots push the view slightly below its resting place.
        this.view.setTranslationY(mappedValue);
    }
}

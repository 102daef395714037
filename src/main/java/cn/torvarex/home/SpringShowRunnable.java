/*
 * Shows a view and animates it in with a spring. The view is made visible and a new spring with
 * tension 200 and friction 18 is created. SpringTranslationListener turns each value into a
 * vertical offset, and setting the end value to 1 starts the motion.
 */
package cn.torvarex.home;

import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

class SpringShowRunnable implements Runnable {
    final HomeFragment homeFragment;
    private final View view;

    SpringShowRunnable(HomeFragment homeFragment, View view) {
        this.homeFragment = homeFragment;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setVisibility(View.VISIBLE);
        SpringSystem springsys = SpringSystem.create();
        Spring spring = springsys.createSpring();
        SpringConfig springconfig = new SpringConfig(200.0d, 18.0d);
        spring.setSpringConfig(springconfig);
        spring.addListener(new SpringTranslationListener(this, this.view));
        spring.setEndValue(1.0d);
    }
}

/*
 * Gives the splash image a pressed look and goes home on release. Down (0) darkens the image by an
 * offset of -40. Up (1) restores it, goes home and clears firstLaunch. Cancel (3) only restores
 * it.
 */
package cn.torvarex.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.torvarex.framework.UMApp;

class SplashTouchListener implements View.OnTouchListener {
    final SplashActivity owner;

    SplashTouchListener(SplashActivity splashActivity) {
        this.owner = splashActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                this.owner.setColorOffset((ImageView) view, -40);
                break;
            case 1:
                this.owner.setColorOffset((ImageView) view, 0);
                this.owner.gotoHome();
                UMApp.getInstance().firstLaunch = false;
                break;
            case 3:
                this.owner.setColorOffset((ImageView) view, 0);
                break;
        }
        // Returning true consumes the down event, which lets the later up event reach this
        // listener.
        return true;
    }
}

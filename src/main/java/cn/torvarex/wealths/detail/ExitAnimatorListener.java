/*
 * When the exit animation ends, hides the panel widget, calls exitUnlocked on the fragment and
 * asks for a 0, 0 transition, so no extra window animation plays after this one.
 */
package cn.torvarex.wealths.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ExitAnimatorListener extends AnimatorListenerAdapter {
    final WealthDetailFragment fragment;

    ExitAnimatorListener(WealthDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.panelWidget.setVisibility(View.GONE);
        fragment.exitUnlocked();
        fragment.overridePendingTransition(0, 0);
        super.onAnimationEnd(animation);
    }
}

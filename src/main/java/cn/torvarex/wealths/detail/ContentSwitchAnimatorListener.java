package cn.torvarex.wealths.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

class ContentSwitchAnimatorListener extends AnimatorListenerAdapter {
    final WealthDetailFragment fragment;

    ContentSwitchAnimatorListener(WealthDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Swaps the loading backdrop for the content: hides both backgrounds, shows refreshLayout and
     * removes panelWidget. The 200 ms fade-in of the detail and the amount runs only when
     * detailWidget exists, while the refresh animation is set up either way.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.bgImage.setVisibility(View.INVISIBLE);
        fragment.bgMaskImage.setVisibility(View.INVISIBLE);
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        fragment.parentView.removeView(fragment.panelWidget);
        AnimatorSet animatorSet = new AnimatorSet();
        if (fragment.detailWidget != null) {
            ObjectAnimator animatorDetail = ObjectAnimator.ofFloat(fragment.detailWidget, "Alpha", new float[]{0.0F, 1.0F});
            ObjectAnimator animatorWealthPanel = ObjectAnimator.ofFloat(fragment.wealthPanel.getMoneyTextView(), "Alpha", new float[]{0.0F, 1.0F});
            animatorSet.play(animatorDetail).with(animatorWealthPanel);
            animatorSet.setDuration(200);
            animatorSet.start();
        }
        fragment.startRefreshAnimation(fragment.refreshLayout);
        super.onAnimationEnd(animation);
    }
}

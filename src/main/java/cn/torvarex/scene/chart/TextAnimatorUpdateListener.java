/*
 * Copies each animated integer into the given TextView as decimal text, producing the count-down
 * that animateNumber starts; a null value or a null view skips the update.
 */
package cn.torvarex.scene.chart;

import android.animation.ValueAnimator;
import android.widget.TextView;

class TextAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AnalysisFragment fragment;
    private final TextView textView;

    TextAnimatorUpdateListener(AnalysisFragment fragment, TextView percentText) {
        this.fragment = fragment;
        textView = percentText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        if (value != null && textView != null) {
            textView.setText(value + "");
        }
    }
}

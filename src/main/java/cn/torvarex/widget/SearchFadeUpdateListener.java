package cn.torvarex.widget;

import android.animation.ValueAnimator;

/**
 * Forwards each integer value of the fade animator to the search listener's onSearchMove. The
 * value comes from the animator given at construction, not the callback argument, and it must be
 * an Integer.
 */
class SearchFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SearchWidget searchWidget;
    private final ValueAnimator valueAnimator;

    SearchFadeUpdateListener(SearchWidget searchWidget, ValueAnimator animator) {
        this.searchWidget = searchWidget;
        valueAnimator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Integer v = (Integer)valueAnimator.getAnimatedValue();
        if (searchWidget.searchListener != null) {
            searchWidget.searchListener.onSearchMove(v);
        }
    }
}

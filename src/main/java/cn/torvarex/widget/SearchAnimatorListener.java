/*
 * When the search expand animation ends or is cancelled, swaps the placeholder layout for the real
 * one and sets the widget state to 1. It then focuses the text field and shows the keyboard.
 */
package cn.torvarex.widget;

import android.animation.Animator;
import android.view.View;

import cn.torvarex.framework.BaseFragment;

class SearchAnimatorListener implements Animator.AnimatorListener {
    final SearchWidget searchWidget;

    SearchAnimatorListener(SearchWidget searchWidget) {
        this.searchWidget = searchWidget;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        searchWidget.fakerLayout.setVisibility(View.GONE);
        searchWidget.realLayout.setVisibility(View.VISIBLE);
        searchWidget.state = 1;
        //自动打开输入法
        searchWidget.editText.requestFocus();
        BaseFragment.showKeyboard(searchWidget.getContext(), searchWidget.editText);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancelling still finishes the switch, so the widget is never left between the two
        // layouts.
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

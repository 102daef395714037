/*
 * Jumps the money fund list to the section of a letter picked on the letter bar and shows that
 * section's letter briefly in an overlay. It works through the fragment's fundIndex, listView,
 * overlayView and handler.
 */
package cn.torvarex.wealths.moneyfund;

import android.view.View;

import cn.torvarex.widget.LetterNavListView;

class MoneyFundLetterListener implements LetterNavListView.LetterSelectListener {
    final MoneyFundListFragment fragment;

    MoneyFundLetterListener(MoneyFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterSelected(String letter) {
        if (fragment.fundIndex.hasSectionFor(letter)) {
            int start = fragment.fundIndex.getSectionPosition(letter);
            fragment.listView.setSelection(start);
            fragment.overlayView.setText(fragment.fundIndex.getSectionLetter(start));
            fragment.overlayView.setVisibility(View.VISIBLE);
            // Removing the pending hider first restarts the one-second timer, so quick successive
            // picks keep the overlay up instead of letting an earlier timer hide it.
            fragment.handler.removeCallbacks(fragment.overlayHider);
            fragment.handler.postDelayed(fragment.overlayHider, 1000);
        }
    }

}

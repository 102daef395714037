/*
 * Handles a letter touched on the navigation bar. If a section matches, the bank list jumps to
 * that section's header and the overlay shows the letter for one second. Letters with no matching
 * section are ignored.
 */
package cn.torvarex.wealths.finance;

import android.view.View;

import cn.torvarex.widget.LetterNavListView;

class LetterIndexListener implements LetterNavListView.LetterSelectListener {
    final FinanceBankListFragment fragment;

    LetterIndexListener(FinanceBankListFragment financeBankListFragment) {
        this.fragment = financeBankListFragment;
    }

    @Override
    public void onLetterSelected(String letter) {
        if (this.fragment.provider.hasLetter(letter)) {
            int nav_position = this.fragment.provider.letterPosition(letter);
            this.fragment.listView.setSelection(nav_position);
            // letterAt gives the letter of the header row just found. Each touch cancels the
            // pending hide and schedules a new one, so the overlay stays up while touches
            // continue.
            this.fragment.overlayView.setText(this.fragment.provider.letterAt(nav_position));
            this.fragment.overlayView.setVisibility(View.VISIBLE);
            this.fragment.handler.removeCallbacks(this.fragment.overlayHider);
            this.fragment.handler.postDelayed(this.fragment.overlayHider, 1000L);
        }
    }
}

/*
 * Moves the P2P list to the section of the letter picked on the letter bar. It shows that
 * section's letter in the overlay and schedules overlayHider to hide it after one second, all
 * through fields of P2PListFragment.
 */
package cn.torvarex.wealths.p2p;

import android.view.View;

import cn.torvarex.widget.LetterNavListView;

class P2PLetterListener implements LetterNavListView.LetterSelectListener {
    final P2PListFragment fragment;

    P2PLetterListener(P2PListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLetterSelected(String letter) {
        if (fragment.dataLoader.hasLetter(letter)) {
            // getPositionForLetter returns a section start, which is that section's header row, so
            // getSectionLetter finds the matching section for it.
            int start = fragment.dataLoader.getPositionForLetter(letter);
            fragment.listView.setSelection(start);
            fragment.overlayView.setVisibility(View.VISIBLE);
            fragment.overlayView.setText(fragment.dataLoader.getSectionLetter(start));
            fragment.handler.removeCallbacks(fragment.overlayHider);
            fragment.handler.postDelayed(fragment.overlayHider, 1000);
        }
    }
}

/*
 * Scrolls the city list to the section of the letter picked on the letter bar, and briefly shows
 * that letter in the fragment's overlay. Letters with no matching section do nothing.
 */
package cn.torvarex.wealths.housefund;

import android.view.View;

import cn.torvarex.widget.LetterNavListView;

class LetterNavListener implements LetterNavListView.LetterSelectListener {

	final HouseFundCityListFragment fragment;

	LetterNavListener(HouseFundCityListFragment f) {
		fragment = f;
	}

	@Override
	public void onLetterSelected(String s) {

		if (fragment.fundManager.hasLetter(s)) {
			int position = fragment.fundManager.getPositionForLetter(s);

			fragment.listView.setSelection(position);
			fragment.overlayView.setText(fragment.fundManager.getLetterAt(position));
			fragment.overlayView.setVisibility(View.VISIBLE);
			// Removing the pending hider first makes each new pick restart the 1000 ms timer.
			fragment.handler.removeCallbacks(fragment.overlayHider);
			fragment.handler.postDelayed(fragment.overlayHider, 1000L);
		}

	}

}

/*
 * Scrolls the business list to the section for a letter touched on the navigation bar and briefly
 * shows that letter in an overlay.
 */
package cn.torvarex.wealths.security;

import android.view.View;

import cn.torvarex.widget.LetterNavListView;

class LetterNavListener implements LetterNavListView.LetterSelectListener {

	// Outer instance
	final BusinessListFragment fragment;

	LetterNavListener(BusinessListFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onLetterSelected(String selectedCode) {

		// Letters with no section are ignored, leaving the list and the overlay unchanged.
		if (fragment.indexAdapter.hasSection(selectedCode)) {

			int selectIndex = fragment.indexAdapter.getSectionPosition(selectedCode);
			fragment.listView.setSelection(selectIndex);
			fragment.overlayView.setText(fragment.indexAdapter
					.getSectionTitle(selectIndex));
			fragment.overlayView.setVisibility(View.VISIBLE);
			// Removing any pending hider before posting a new one restarts the timer, so quick
			// successive touches keep the overlay visible until 1000 ms after the last touch.
			fragment.handler.removeCallbacks(fragment.overlayHider);
			fragment.handler.postDelayed(fragment.overlayHider, 1000);
		}
	}
}

/*
 * Attached to the FixStepSeekBar's inner SeekBar. It reads the bar's dues and listener at release
 * time, so a list or listener set later is picked up.
 */
package cn.torvarex.widget;

import android.widget.SeekBar;

/**
 * Snaps the FixStepSeekBar thumb to the nearest term when it is let go and reports that term.
 */
class FixStepChangeListener implements SeekBar.OnSeekBarChangeListener {
	final FixStepSeekBar bar;

	FixStepChangeListener(FixStepSeekBar bar) {
		this.bar = bar;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// With no terms there is nothing to report, and dues.get would throw.
		if (bar.dues.isEmpty()) {
			return;
		}
		// The progress is divided by STEP and rounded. For example, progress 240 is 2.4, which
		// becomes term 2 and snaps to 200; progress 250 rounds up to term 3. The max is (size - 1)
		// * STEP, so the index never passes the last term.
		int position = Math.round((float) seekBar.getProgress() / FixStepSeekBar.STEP);
		seekBar.setProgress(position * FixStepSeekBar.STEP);
		if (bar.listener != null) {
			bar.listener.onSeekChange(position, bar.dues.get(position));
		}
	}
}

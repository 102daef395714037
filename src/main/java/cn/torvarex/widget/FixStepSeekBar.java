/*
 * Inflates seekbar_fixstep and wires the inner SeekBar to a FixStepChangeListener. That listener
 * shares this bar's dues and listener fields. setDesData must run before the terms can be chosen,
 * because it fills the labels and sets the range to one STEP per gap between terms.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPDepositDue;

import java.util.ArrayList;

/**
 * A seek bar with one stop per deposit term, named below the bar. Releasing the thumb snaps it to
 * the nearest term and reports that term to the listener.
 */
public class FixStepSeekBar extends LinearLayout {
	/**
	 * STEP is the progress units per term, which gives the thumb room to move smoothly between
	 * stops before it snaps.
	 */
	static final int STEP = 100;

	SeekBar seekBar;
	ArrayList<KPDepositDue> dues = new ArrayList<KPDepositDue>();
	OnSeekChangeListener listener;
	private LinearLayout labelLayout;

	public FixStepSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.seekbar_fixstep, this);
		seekBar = (SeekBar) findViewById(R.id.fixstep_seekbar);
		labelLayout = (LinearLayout) findViewById(R.id.fixstep_seekbar_down_ll);
		seekBar.setOnSeekBarChangeListener(new FixStepChangeListener(this));
	}

	public void setOnSeekChangeListener(OnSeekChangeListener listener) {
		this.listener = listener;
	}

	public void setDesData(ArrayList<KPDepositDue> dues) {
		// null is replaced by an empty list, so the listener's isEmpty check always has a list to
		// read.
		this.dues = dues == null ? new ArrayList<KPDepositDue>() : dues;
		labelLayout.removeAllViews();
		for (KPDepositDue due : this.dues) {
			TextView label = new TextView(getContext());
			label.setText(due.name);
			label.setGravity(Gravity.CENTER);
			// Each label takes an equal share of the width through weight 1 with width 0.
			labelLayout.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// For example, 4 terms give a max of 300, with stops at 0, 100, 200 and 300. With 0 or 1
		// term the max is 0.
		seekBar.setMax(Math.max(0, this.dues.size() - 1) * STEP);
		// This reset reaches no listener, because terms are reported only when the thumb is
		// released.
		seekBar.setProgress(0);
	}

	public interface OnSeekChangeListener {
		void onSeekChange(int position, KPDepositDue due);
	}
}

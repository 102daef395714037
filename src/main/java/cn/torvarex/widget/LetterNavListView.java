/*
 * Draws the letters in equal-height slots that fill the view. Each touch maps its y position to a
 * slot. choose holds the highlighted slot, or -1 for none, and both drawing and touch read it.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical index bar of letters. Touching or dragging over it reports each newly touched letter
 * to the listener and highlights it.
 */
public class LetterNavListView extends View {
	private String[] navArray = new String[0];
	private LetterSelectListener listener;
	/**
	 * -1 means no letter is touched.
	 */
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LetterNavListView(Context context) {
		super(context);
	}

	public LetterNavListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNavArray(String[] navArray) {
		this.navArray = navArray == null ? new String[0] : navArray;
	}

	public void setOnTouchingLetterChangedListener(LetterSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (navArray.length == 0) {
			return;
		}
		// For example, a height of 520 px with 26 letters gives 20 px slots.
		float itemHeight = (float) getHeight() / navArray.length;
		// The text is 80% of a slot, but never larger than 12sp. For the 20 px slot that is at
		// most 16 px.
		paint.setTextSize(Math.min(itemHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < navArray.length; i++) {
			paint.setColor(i == choose ? 0xff3f8ae0 : Color.GRAY);
			paint.setFakeBoldText(i == choose);
			// ascent is negative, so this baseline puts the text's middle at the middle of slot i.
			float y = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(navArray[i], getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (navArray.length == 0) {
			return false;
		}
		// The touch position is scaled to a slot. For example, y = 250 of 520 px with 26 letters
		// gives 12.5, which truncates to slot 12.
		int index = (int) (event.getY() / getHeight() * navArray.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			break;
		default:
			// A drag above or below the bar gives an index out of range, and it is ignored. A
			// touch still on the same letter is not reported again.
			setBackgroundColor(0x22000000);
			if (index != choose && index >= 0 && index < navArray.length) {
				choose = index;
				// The bar shows the sections' keys upper-cased; the lists key them lower-case.
				if (listener != null) {
					listener.onLetterSelected(navArray[index].toLowerCase());
				}
				invalidate();
			}
			break;
		}
		// Returning true keeps the move and up events of this touch coming to the view.
		return true;
	}

	public interface LetterSelectListener {
		void onLetterSelected(String letter);
	}
}

/*
 * dispatchTouchEvent sees every touch before normal scrolling. Moves shift the only child by half
 * the finger travel while the scroll sits at an edge, and release animates that shift back.
 * onScrollChanged reports the top or bottom to the border listener, and SavedState carries the
 * scroll offset through state saving and restoring.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that stretches its content when pulled past the top or bottom and springs it back
 * on release. A border listener hears when the scroll reaches the top or the bottom.
 */
public class SpringScrollView extends ScrollView {
	private static final int SPRING_DURATION = 300;

	private ScrollBoundaryListener borderListener;
	private float lastY;

	public SpringScrollView(Context context) {
		super(context);
	}

	public SpringScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnBorderListener(ScrollBoundaryListener listener) {
		borderListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View child = getChildCount() > 0 ? getChildAt(0) : null;
		if (child != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Sets the reference point so the first move's delta starts at the touch point.
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - lastY;
				lastY = ev.getY();
				float translation = child.getTranslationY();
				// The maximum scroll; it is 0 when the content is shorter than the view, so both
				// edges apply at once.
				int range = Math.max(0, child.getHeight() - getHeight());
				// Half the finger travel stretches the content while it is held past an edge.
				if ((getScrollY() <= 0 && (dy > 0 || translation > 0))
						|| (getScrollY() >= range && (dy < 0 || translation < 0))) {
					float next = translation + dy / 2;
					// The product test stops a stretch from crossing 0 in one step: translation 10
					// and dy -30 give next -5, which becomes 0.
					child.setTranslationY(translation * next < 0 ? 0 : next);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (child.getTranslationY() != 0) {
					child.animate().translationY(0).setDuration(SPRING_DURATION).start();
				}
				break;
			}
		}
		// Always passed on, so the ScrollView still scrolls and flings.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (borderListener == null || getChildCount() == 0) {
			return;
		}
		// Top is any offset at or below 0; bottom is when the visible bottom reaches the child's
		// measured height, e.g. t 600, height 400, child 1000.
		if (t <= 0) {
			borderListener.onTop();
		} else if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
			borderListener.onBottom();
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.scrollPosition = getScrollY();
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast relies on the state coming from onSaveInstanceState above.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		scrollTo(0, savedState.scrollPosition);
	}

	public interface ScrollBoundaryListener {
		void onTop();

		void onBottom();
	}

	/**
	 * Keeps the scroll position over a configuration change.
	 */
	static class SavedState extends BaseSavedState {
		/**
		 * Android looks up this static field to recreate the state from a parcel.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		int scrollPosition;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			scrollPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Written after the superclass fields, in the same order the Parcel constructor reads
			// them.
			out.writeInt(scrollPosition);
		}
	}
}

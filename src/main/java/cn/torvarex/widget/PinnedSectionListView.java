/*
 * The pinned header is a separately built copy of the header row, drawn over the rows after they
 * are drawn. Each draw calls findPinnedSection, which walks back from the first visible position
 * to the nearest pinned view type. It builds and lays out that header's view only when the section
 * changes, and computes how far the next header pushes it up. pinnedView, pinnedPosition and
 * pinnedOffset carry that result between draws.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the header of the section being scrolled pinned at its top, pushed up by
 * the next header as it arrives. The adapter tells which view types are headers by implementing b.
 */
public class PinnedSectionListView extends ListView {
	private View pinnedView;
	/**
	 * -1 means no section is cached, which forces the next lookup to build a view.
	 */
	private int pinnedPosition = -1;
	/**
	 * Zero or negative: how many pixels the copy is drawn above the list's top padding.
	 */
	private int pinnedOffset;
	private boolean shadowVisible = true;
	private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[] { 0x33000000, 0x00000000 });

	public PinnedSectionListView(Context context) {
		super(context);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShadowVisible(boolean visible) {
		shadowVisible = visible;
		invalidate();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		pinnedView = null;
		pinnedPosition = -1;
		// Posted so the lookup runs after the new adapter's rows have been laid out.
		post(new PinnedSectionTask(this));
	}

	/**
	 * Finds the header of the first visible row's section and redraws the list with it.
	 */
	public void updatePinnedSection() {
		findPinnedSection();
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		findPinnedSection();
		if (pinnedView == null) {
			return;
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
		pinnedView.draw(canvas);
		if (shadowVisible) {
			// The shadow height scales with screen density, e.g. 480 dpi gives 12 px.
			int height = getResources().getDisplayMetrics().densityDpi / 40;
			shadow.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(), pinnedView.getHeight() + height);
			shadow.draw(canvas);
		}
		canvas.restore();
	}

	private void findPinnedSection() {
		ListAdapter adapter = getAdapter();
		// The framework wrapper added for header or footer views does not implement the interface,
		// so view types are tested on the wrapped adapter while positions and types are still read
		// from the outer one.
		ListAdapter sections = adapter instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
		int first = getFirstVisiblePosition();
		if (!(sections instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
			pinnedView = null;
			return;
		}
		int section = -1;
		// Clamped to the last index; with an empty adapter the loop never runs and section stays
		// -1.
		for (int i = Math.min(first, adapter.getCount() - 1); i >= 0; i--) {
			if (((PinnedSectionListAdapter) sections).isItemViewTypePinned(adapter.getItemViewType(i))) {
				section = i;
				break;
			}
		}
		// A header that is itself fully shown at the top needs no copy over it.
		if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
			pinnedView = null;
			return;
		}
		if (section != pinnedPosition || pinnedView == null) {
			// Passing null asks the adapter for a new view rather than reusing a visible row.
			View view = adapter.getView(section, null, this);
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			// Exact content width and free height, so the header keeps its natural height.
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			pinnedView = view;
			pinnedPosition = section;
		}
		// The next header pushes the pinned one up as it reaches it.
		pinnedOffset = 0;
		// Starts at the second child, since the first is the row the copy covers.
		for (int i = 1; i < getChildCount(); i++) {
			int position = first + i;
			if (position < adapter.getCount() && ((PinnedSectionListAdapter) sections).isItemViewTypePinned(adapter.getItemViewType(position))) {
				int top = getChildAt(i).getTop() - getPaddingTop();
				if (top < pinnedView.getHeight()) {
					// E.g. a 40 px header with the next header 25 px below the padding gives
					// offset -15, drawing the copy 15 px higher.
					pinnedOffset = top - pinnedView.getHeight();
				}
				break;
			}
		}
	}

	/**
	 * Implemented by the adapter: isItemViewTypePinned(viewType) is true for the view types that are
	 * section headers.
	 */
	public interface PinnedSectionListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}
}

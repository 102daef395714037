/*
 * Builds the header and the content from the style attributes, then starts with the content
 * hidden. A header tap goes through ExpandToggleClickListener, which is handed this layout. expand
 * and collapse both run animateHeight. The ExpandHeightListener created there writes the content's
 * height on every frame and settles the final state. The duration applies to both directions.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.ixvevel.app.assistant.R;

/**
 * A header with a content part below it. Tapping the header expands or collapses the content by
 * animating its height. The two parts are the layouts named by el_headerLayout and
 * el_contentLayout; the content starts collapsed.
 */
public class ExpandableLayout extends RelativeLayout {
	boolean animating;
	View content;
	Integer duration;

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		View root = View.inflate(context, R.layout.view_expandable, this);
		FrameLayout headerLayout = (FrameLayout) root.findViewById(R.id.view_expandable_headerlayout);
		FrameLayout contentLayout = (FrameLayout) root.findViewById(R.id.view_expandable_contentLayout);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
		int headerId = a.getResourceId(R.styleable.ExpandableLayout_el_headerLayout, 0);
		int contentId = a.getResourceId(R.styleable.ExpandableLayout_el_contentLayout, 0);
		// The animation length is in milliseconds and is 200 unless el_duration is set.
		duration = a.getInt(R.styleable.ExpandableLayout_el_duration, 200);
		a.recycle();
		// An id of 0 means the attribute was not given, and that frame is then left empty.
		if (headerId != 0) {
			View.inflate(context, headerId, headerLayout);
		}
		if (contentId != 0) {
			View.inflate(context, contentId, contentLayout);
		}
		content = contentLayout;
		content.setVisibility(View.GONE);
		headerLayout.setOnClickListener(new ExpandToggleClickListener(this));
	}

	void expand(View view) {
		// The content is measured at this layout's exact width with no limit on height, to learn
		// how tall it wants to be while it is still hidden.
		view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// The height is set to 0 before the view becomes visible, so it does not show at full size
		// for a frame before the animation starts.
		view.getLayoutParams().height = 0;
		view.setVisibility(View.VISIBLE);
		animateHeight(view, 0, view.getMeasuredHeight(), true);
	}

	void collapse(View view) {
		// This starts from the current laid-out height, so it has to be called while the content
		// is showing. A hidden view has height 0, and the run would animate 0 to 0.
		animateHeight(view, view.getHeight(), 0, false);
	}

	private void animateHeight(View view, int from, int to, boolean expanding) {
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(duration.intValue());
		animator.addUpdateListener(new ExpandHeightListener(view, expanding));
		animator.start();
	}
}

/*
 * Reads a measured height and a top, so it needs a finished layout. It finds the container by id
 * in contentContainer and takes its first child as hoverView. It fixes the container's height to
 * that child's and stores the container's top as topPosition.
 */
package cn.torvarex.widget;

import android.view.ViewGroup;

/**
 * Picks the container whose first child should hover. The container keeps that child's height,
 * so the content does not jump when the child leaves it.
 */
class TopViewTask implements Runnable {
	final MyHoveringScrollView view;
	private final int id;

	TopViewTask(MyHoveringScrollView view, int id) {
		this.view = view;
		this.id = id;
	}

	@Override
	public void run() {
		view.hoverContainer = (ViewGroup) view.contentContainer.findViewById(id);
		view.hoverView = view.hoverContainer.getChildAt(0);
		ViewGroup.LayoutParams params = view.hoverContainer.getLayoutParams();
		params.height = view.hoverView.getMeasuredHeight();
		view.hoverContainer.setLayoutParams(params);
		view.topPosition = view.hoverContainer.getTop();
	}
}

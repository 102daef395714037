/*
 * Inflates listview_empty_view with its action line hidden. setClickAction shows the line and
 * attaches a NoResultActionClickListener, which reads clickAction on each tap, so the current
 * listener is always the one called.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixvevel.app.assistant.R;

/**
 * The empty state of a search list: "no result" with a search hint (tips_text, set by the
 * screen) and an action line that the screen may handle, such as adding an entry by hand.
 */
public class ListViewNoResultView extends LinearLayout {
	ClickActionListener clickAction;
	private View actionView;

	public ListViewNoResultView(Context context) {
		super(context);
		View.inflate(context, R.layout.listview_empty_view, this);
		actionView = findViewById(R.id.tips);
		actionView.setVisibility(View.GONE);
	}

	/**
	 * The action line shows only once a listener is set.
	 */
	public void setClickAction(ClickActionListener listener) {
		clickAction = listener;
		// Passing null hides the line again, and a tap then does nothing.
		actionView.setVisibility(listener == null ? View.GONE : View.VISIBLE);
		actionView.setOnClickListener(new NoResultActionClickListener(this));
	}

	public interface ClickActionListener {
		void onEmptyAction();
	}
}

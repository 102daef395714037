/*
 * Adds nothing to ListViewNoResultView; it gives this search its own type.
 */
package cn.torvarex.widget;

import android.content.Context;

/**
 * The no-result state of the finance product search.
 */
public class ListViewFinanceNoResultView extends ListViewNoResultView {

	public ListViewFinanceNoResultView(Context context) {
		super(context);
	}
}

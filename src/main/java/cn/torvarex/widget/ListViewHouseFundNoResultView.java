/*
 * Adds nothing to ListViewNoResultView; it gives this city search its own type.
 */
package cn.torvarex.widget;

import android.content.Context;

/**
 * The no-result state of the house fund city search.
 */
public class ListViewHouseFundNoResultView extends ListViewNoResultView {

	public ListViewHouseFundNoResultView(Context context) {
		super(context);
	}
}

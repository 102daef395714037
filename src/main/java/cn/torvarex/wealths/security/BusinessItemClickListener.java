/*
 * When a business row is tapped, passes its id and name back to the calling screen as an OK result
 * and closes the list.
 */
package cn.torvarex.wealths.security;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BusinessItemClickListener implements AdapterView.OnItemClickListener {

	// Outer instance
	final BusinessListFragment fragment;

	BusinessItemClickListener(BusinessListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// BusinessAdapter disables header rows in isEnabled, so taps that reach here are on
		// business items.
		BusinessItem item = (BusinessItem) fragment.adapter.getItem(position);
		if (item != null) {
			Intent intent = new Intent();
			// The extras are keyed "id" and "name".
			intent.putExtra("id", item.id);
			intent.putExtra("name", item.name);
			fragment.setResult(Activity.RESULT_OK, intent);
			
			fragment.back();
		}
	}
}

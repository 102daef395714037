/*
 * Opens the security list screen when the second category entry is tapped, forwarding the category
 * type under the "securityType" key that SecurityListFragment reads.
 */
package cn.torvarex.wealths.security;

import android.os.Bundle;
import android.view.View;

import cn.torvarex.framework.Navigator;

class CategoryAutoClickListener implements View.OnClickListener {

    // Outer instance
    final SecurityCategoryFragment fragment;

    CategoryAutoClickListener(SecurityCategoryFragment fragment) {

        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {

        Bundle arguments = new Bundle();
        arguments.putInt("securityType", fragment.categoryType);
        
		Navigator.open(fragment, SecurityListFragment.class, arguments);
	}
}

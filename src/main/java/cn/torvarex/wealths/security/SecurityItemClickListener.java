/*
 * Opens the tapped security through Navigator, reading it from the fragment's adapter by position
 * and passing along the fragment's securityType. A row whose security is null, or whose itemArray
 * is null, does nothing when tapped.
 */
package cn.torvarex.wealths.security;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPSecurity;

class SecurityItemClickListener implements AdapterView.OnItemClickListener {

    final SecurityListFragment fragment;

    SecurityItemClickListener(SecurityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KPSecurity item = fragment.adapter.getSecurity(position);
        if (item != null && item.itemArray != null) {
            Navigator.open(fragment, item.identify, item.name, item.url,
                    item.itemArray.toString(), fragment.securityType, item.isWeb);
        }
    }
}

/*
 * Opens the securities link of the fragment's current wealth, passing the label with the entry's
 * url, name and identify.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPSecurity;

class SecurityLinkClickListener implements View.OnClickListener{
    private final String label;

    final WealthDetailFragment fragment;

    SecurityLinkClickListener(WealthDetailFragment fragment, String label){
        this.fragment = fragment;
        this.label = label;
    }
    @Override
    public void onClick(View v) {
        // Skipped while the fragment has no wealth; the entry is fetched at click time.
        if (fragment.wealth != null) {
            KPSecurity security = fragment.wealth.getSecuritiesEntry();
            Navigator.openSecurityLink(fragment, label, security.url, security.name, security.identify);
        }
    }
}

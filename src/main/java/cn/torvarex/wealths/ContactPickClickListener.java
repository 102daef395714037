/*
 * Starts the system contact picker for the wealth form. It turns the fragment's lock check off
 * first, then asks for the result with request code 100, and that code is how the fragment's
 * result callback can tell this pick apart.
 */
package cn.torvarex.wealths;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class ContactPickClickListener implements View.OnClickListener {
    final CreateWealthCommonFragment fragment;

    ContactPickClickListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.setLockCheckEnabled(false);
        this.fragment.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 100);
    }
}

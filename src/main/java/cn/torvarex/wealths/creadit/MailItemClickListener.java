/*
 * Opens the login flow for a tapped mailbox. The item's JSON and type 7 are passed as arguments to
 * CreateWealthUniteFragment, started from the list screen.
 */
package cn.torvarex.wealths.creadit;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPMailList;
import cn.torvarex.wealths.CreateWealthUniteFragment;

class MailItemClickListener implements AdapterView.OnItemClickListener {
    final CreaditCardMailListFragment cardMailListFragment;

    MailItemClickListener(CreaditCardMailListFragment creaditCardMailListFragment) {
        this.cardMailListFragment = creaditCardMailListFragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                            final long id) {
        // 打开一个新界面,并且携带邮箱参数跳转.
        KPMailList item = cardMailListFragment.adapter.getMailItem(position);
        // The adapter maps the position past the list header, so a tap on the header or the footer
        // gets null and does nothing.
        if (item != null) {
            Bundle args = new Bundle();
            args.putString("json", item.json.toString());
            args.putInt("type", 7);
            Navigator.startFragment(cardMailListFragment, CreateWealthUniteFragment.class, args);
        }
    }
}

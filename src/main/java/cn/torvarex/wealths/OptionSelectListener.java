/*
 * Applies an option chosen in a dialog to an account input widget. The options array and the items
 * list must match index for index.
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;

import java.util.ArrayList;

class OptionSelectListener implements DialogInterface.OnClickListener {
    final CreateSecurityAccountFragment fragment;
    private final AccountInputWidget widget;
    private final String[] options;
    private final ArrayList items;

    OptionSelectListener(CreateSecurityAccountFragment create_security_account_fragment, AccountInputWidget widget2, String[] paramArrayOfString, ArrayList paramArrayList) {
        this.fragment = create_security_account_fragment;
        this.widget = widget2;
        this.options = paramArrayOfString;
        this.items = paramArrayList;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // For index i, the widget shows options[i], its edit text takes the hint of items[i], and
        // items[i] becomes its selected item. Every entry of items must therefore be an
        // InputItemModel.
        this.widget.getTextView().setText(options[paramInt]);
        this.widget.getEdit().setHint(((InputItemModel) items.get(paramInt)).hint);
        this.widget.setSelectItem((InputItemModel) items.get(paramInt));
    }
}

/*
 * Forwards the index of the tapped dialog item to a ChoiceListener. The fragment reference is
 * stored but not used by onClick.
 */
package cn.torvarex.wealths.detail;

import android.content.DialogInterface;

class DialogItemClickListener implements DialogInterface.OnClickListener{
    private final WealthDetailFragment.ChoiceListener callback;
    final WealthDetailFragment fragment;

    DialogItemClickListener(WealthDetailFragment fragment, WealthDetailFragment.ChoiceListener callback){
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the position of the tapped item as the dialog reports it.
        callback.onChoiceSelected(which);
    }
}

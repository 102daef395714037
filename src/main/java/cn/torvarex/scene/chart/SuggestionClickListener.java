/*
 * Opens the user's suggestion when its row is clicked. A non-empty sugUrl opens a web page titled
 * with sugLabel; otherwise a non-empty sugHint appears in an alert dialog; with both empty nothing
 * happens. The user is fixed at construction, so the row acts on the user from the most recent
 * bindUser.
 */
package cn.torvarex.scene.chart;

import android.text.TextUtils;
import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPUser;
import cn.torvarex.widget.AlertDialogBuilder;

class SuggestionClickListener implements View.OnClickListener {
    final AnalysisFragment fragment;
    private final KPUser user;

    SuggestionClickListener(AnalysisFragment fragment, KPUser user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(user.sugUrl)) {
            Navigator.openWebPage((BaseFragmentActivity) fragment.getActivity(), user.sugUrl, user.sugLabel);
        } else if (!TextUtils.isEmpty(user.sugHint)) {
            new AlertDialogBuilder(fragment.getActivity()).builder().setMessage(user.sugHint).setTitle("提示").show();
        }
    }
}

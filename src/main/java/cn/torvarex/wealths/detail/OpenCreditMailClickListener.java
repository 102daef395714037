/*
 * Opens the credit wealth's url, passed through UrlBuilder.buildUrl, in an in-app web page titled
 * with the wealth's title.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.util.UrlBuilder;

class OpenCreditMailClickListener implements View.OnClickListener {
    final DetailCreaditMailWidget widget;
    /**
     * The field is declared as KPWealth but cast to KPCreaditWealth on click, so a wealth of
     * another type throws ClassCastException there.
     */
    private final KPWealth wealth;

    OpenCreditMailClickListener(DetailCreaditMailWidget widget, KPWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View view) {
        // With a null wealth, the tap does nothing.
        if (wealth != null) {
            String url = UrlBuilder.buildUrl(((KPCreaditWealth) wealth).url);
            Navigator.openWebPage((BaseFragmentActivity) widget.getContext(), url, ((KPCreaditWealth) wealth).title);
        }
    }
}

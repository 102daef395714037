/*
 * Title-bar actions for the house-fund screen: the left button goes back, and the right button
 * hides the keyboard and opens the helper with a help URL for the current cityId.
 */
package cn.torvarex.wealths;

import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.TitleBarActions;
import cn.torvarex.framework.UMApp;
import cn.torvarex.util.UrlBuilder;

class HouseFundTask extends TitleBarActions {
    final CreateHouseFundFragment fragment;

    HouseFundTask(CreateHouseFundFragment createHouseFundFragment) {
        fragment = createHouseFundFragment;
    }

    @Override
    public void onLeftClick() {
        fragment.back();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        CreateHouseFundFragment.hideKeyboard(UMApp.getInstance(), CreateHouseFundFragment.getContentView(fragment));
        // Without a helper nothing opens, though the keyboard has already been hidden.
        if (fragment.helper != null) {
            fragment.helper.show();
            // cityId is appended as an "id" parameter to the built help URL.
            String url = UrlBuilder.buildUrl(AppConfig.gjjHelpUrl) + "&id="
                    + fragment.cityId;
            fragment.helper.loadHelpUrl(url);
        }
    }
}

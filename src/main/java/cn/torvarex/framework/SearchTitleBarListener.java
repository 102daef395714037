/*
 * Title bar listener for a BaseListSearchFragment: the left button calls the fragment's back(),
 * and title and right clicks are ignored.
 */
package cn.torvarex.framework;

import cn.torvarex.widget.UMTitleBar;

class SearchTitleBarListener implements UMTitleBar.TitleBarListener {
    final BaseListSearchFragment fragment;

    SearchTitleBarListener(BaseListSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onLeftClick() {
        fragment.back();
    }

    @Override
    public void onRightClick() {
    }

}

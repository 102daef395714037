/*
 * Title-bar listener for list fragments. A left click calls the fragment's back(), while right and
 * title clicks are ignored.
 */
package cn.torvarex.framework;

import cn.torvarex.widget.UMTitleBar;

class TitleBarActionListener implements UMTitleBar.TitleBarListener {
    final BaseListFragment fragment;

    TitleBarActionListener(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    @Override
    public void onLeftClick() {
        fragment.back();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onTitleClick() {
    }
}

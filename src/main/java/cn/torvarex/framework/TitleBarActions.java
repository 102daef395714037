/*
 * Where UMTitleBar wants a TitleBarListener, a subclass of this can be passed that overrides only
 * onLeftClick, for instance.
 */
package cn.torvarex.framework;

import cn.torvarex.widget.UMTitleBar;

/**
 * Title-bar listener with empty actions; subclasses override the clicks they handle.
 */
public abstract class TitleBarActions implements UMTitleBar.TitleBarListener {

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onTitleClick() {
    }
}

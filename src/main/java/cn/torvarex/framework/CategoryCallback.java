package cn.torvarex.framework;

/**
 * The left title-bar button goes back.
 */
class CategoryCallback extends TitleBarActions {
    final BaseCategoryActivity activity;
    CategoryCallback(BaseCategoryActivity a) {
        activity = a;
    }

    @Override
    public void onLeftClick() {
        activity.back();
    }
}

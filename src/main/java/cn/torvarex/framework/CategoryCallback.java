package cn.torvarex.framework;

/**
 * Forwards the title-bar action to the activity's handleTitleAction.
 */
class CategoryCallback extends TitleBarActions {
    final BaseCategoryActivity activity;
    CategoryCallback(BaseCategoryActivity a) {
        activity = a;
    }

    @Override
    public void onAction() {
        activity.handleTitleAction();
    }
}

/*
 * Removes the action sheet's content view from its container at whatever moment the runnable is
 * run.
 */
package cn.torvarex.widget;

/** 从容器中移除浮层视图的Runnable */
class ViewRemover implements Runnable {
    final ActionSheet actionSheet;

    ViewRemover(ActionSheet revenue) {
        actionSheet = revenue;
    }

    @Override
    public void run() {
        actionSheet.container.removeView(actionSheet.contentView);
    }
}

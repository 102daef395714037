package cn.torvarex.widget;

import android.text.TextUtils;
import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;

/**
 * On click, opens the page for the item's task. A null or empty scheme opens page 0; otherwise the
 * scheme is parsed into an intent, which is then started.
 */
class ScoreTaskClickListener implements View.OnClickListener {
    final ScoreTaskItem taskItem;

    ScoreTaskClickListener(ScoreTaskItem revenueTaskItem) {
        taskItem = revenueTaskItem;
    }

    @Override
    public void onClick(View v) {
        // The cast of the context to BaseFragmentActivity also sits inside the try, so a host of
        // another type is only logged.
        try {
            if (TextUtils.isEmpty(taskItem.task.scheme)) {
                Navigator.openPage((BaseFragmentActivity) taskItem.getContext(), 0);
            } else {
                Navigator.startIntent((BaseFragmentActivity)taskItem.getContext(), Navigator.parseScheme(taskItem.getContext(), taskItem.task.scheme));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

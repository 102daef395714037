/*
 * Checks each finished drawing on the unlock screen against the stored pattern. A match shows
 * Correct and hands off to the fragment's success handler. A miss shows Wrong, counts the attempt
 * if it has at least four cells, and updates the tries-left text in red. After five counted misses
 * the lockout task is posted instead of the usual two-second clear.
 */
package cn.torvarex.locksceen;

import android.graphics.Color;

import cn.torvarex.framework.UMApp;

import java.util.List;

class UnlockPatternListener implements LockPatternView.OnPatternListener {
    final unLockProtectFragment fragment;

    UnlockPatternListener(unLockProtectFragment fragment) {
        this.fragment = fragment;
    }

    private void clearStatus() {

    }

    public void onPatternStart() {
        // Cancels a pending clear so the drawing just begun isn't erased.
        fragment.patternView.removeCallbacks(fragment.clearPatternTask);
        clearStatus();
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    public void onPatternCleared() {
        fragment.patternView.removeCallbacks(fragment.clearPatternTask);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern != null) {
            if (UMApp.getInstance().checkLockPattern(pattern)) {
                fragment.patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                fragment.onUnlockSuccess();
            } else {
                fragment.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                if (pattern.size() >= 4) {      // 达到4格才计入错误次数
                    ++fragment.failedAttempts;
                    // Tries left; e.g. the third counted miss gives 5 - 3 = 2, and the fifth gives
                    // 0, which also shows the 30-second toast. A negative value skips the message.
                    int countDown = 5 - fragment.failedAttempts;
                    if (countDown >= 0) {
                        if (countDown == 0) {
                            UMApp.getInstance().showToast("您已5次输错密码，请30秒后再试");
                        }
                        fragment.statusText.setText("密码错误，还可以再输入" + countDown + "次");
                        fragment.statusText.setTextColor(Color.RED);
                        // Shakes or flashes the status text using the fragment's error animation,
                        // to draw attention to the miss.
                        fragment.statusText.startAnimation(fragment.errorAnimation);
                    }
                } else {
                    // A short drawing is not counted, so it can't bring on the lockout.
                    UMApp.getInstance().showToast("输入长度不够，请重试");
                }
                // Also checked after a short drawing, so once five misses are counted, any further
                // miss posts the lockout rather than a clear.
                if (fragment.failedAttempts >= 5) {
                    // Posted through the fragment's handler two seconds later; the lockout task
                    // then clears and disables the view itself.
                    fragment.handler.postDelayed(fragment.lockoutTask, 2000L);
                } else {
                    fragment.patternView.postDelayed(fragment.clearPatternTask, 2000L);
                }
            }
        }
    }

}

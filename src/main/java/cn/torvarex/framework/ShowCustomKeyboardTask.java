/*
 * Runnable that gives the verify-code dialog's keyboard field focus when it runs, so it can be
 * posted to run later.
 */
package cn.torvarex.framework;

/**
 * Focuses the code field; MyKeyboard opens its own keyboard popup when it gains focus.
 */
class ShowCustomKeyboardTask implements Runnable {
    final VerifyCodeDialog dialog;
    ShowCustomKeyboardTask(VerifyCodeDialog d) {
        dialog = d;
    }

    @Override
    public void run() {
        dialog.keyboard.requestFocus();
    }
}

/*
 * Runnable that focuses the dialog's input field and then shows the soft keyboard for it.
 */
package cn.torvarex.framework;

class FocusInputTask implements Runnable {
    final VerifyCodeDialog dialog;
    FocusInputTask(VerifyCodeDialog d) {
        dialog = d;
    } 
    
    @Override
    public void run() {
        dialog.keyboard.requestFocus();
        BaseFragmentActivity.showKeyboard(dialog.getContext(), dialog.keyboard);
    }
}

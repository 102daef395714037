/*
 * Runnable that moves the dialog input's cursor to the end of the given text, using its length as
 * the position.
 */
package cn.torvarex.framework;

class SelectEndTask implements Runnable {
    final VerifyCodeDialog dialog;
    private final String text;
    SelectEndTask(VerifyCodeDialog d, String text) {
        dialog = d;
        this.text = text;
    } 
    
    @Override
    public void run() {
        this.dialog.keyboard.setSelection(text.length());
    }
}

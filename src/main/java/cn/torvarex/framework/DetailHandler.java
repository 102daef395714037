/*
 * Passes every received message to the widget's handleMessage, on the Looper this handler is bound
 * to.
 */
package cn.torvarex.framework;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
    final BaseDetailWidget widget;
    DetailHandler(BaseDetailWidget w) {
        widget = w;
    }
    
    @Override
    public void handleMessage(Message msg) {
        widget.handleMessage(msg);
    }
}

/*
 * Each message advances the widget's step by one. While step is at most 10, the handler redraws
 * and calls sendTick, so ticks stop once step passes 10.
 */
package cn.torvarex.widget;

import android.os.Handler;
import android.os.Message;

class CirclePadHandler extends Handler {
	final CirclePadWidget widget;

	CirclePadHandler(CirclePadWidget widget) {
		this.widget = widget;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		widget.step += 1.0f;
		if (widget.step <= 10) {
			widget.invalidate();
			widget.sendTick();
		}

	}
}

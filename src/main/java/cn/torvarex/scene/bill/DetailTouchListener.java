/*
 * Gives an image a pressed look while it is touched and, on release, opens the help page on
 * getting bill details. It must be attached to an ImageView, because the view is cast.
 */
package cn.torvarex.scene.bill;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.Navigator;

class DetailTouchListener implements View.OnTouchListener {
	final CreaditBillDetailFragment fragment;

	DetailTouchListener(CreaditBillDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The filter value of -40 set on press is reset to 0 on cancel or release; moves keep the
		// pressed value.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			CreaditBillDetailFragment.applyColorFilter(this.fragment, (ImageView) view, -40);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_CANCEL:
			CreaditBillDetailFragment.applyColorFilter(this.fragment, (ImageView) view, 0);
			break;
		case MotionEvent.ACTION_UP:
			CreaditBillDetailFragment.applyColorFilter(this.fragment, (ImageView) view, 0);
			Navigator.openWebPage(this.fragment, AppConfig.zhaohangUrl,
					"如何获取账单明细");
			break;
		}
		// Returning true for the down event is what lets the release reach this listener.
		return true;
	}
}

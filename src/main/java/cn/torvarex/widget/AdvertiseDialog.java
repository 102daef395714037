/*
 * Shows an image in a dialog pinned to the top of the screen, next to a second image view used as
 * a tappable icon. The constructor inflates the layout and sizes the window. Callers set the two
 * click listeners and then call showAd, which attaches whichever listeners are stored at that
 * moment, so a listener set after showAd takes effect only on the next showAd.
 */
package cn.torvarex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.util.PermissionUtils;

public class AdvertiseDialog extends Dialog {

	private ImageView image;
	private ImageView icon;
	private View.OnClickListener imageClickListener;
	private View.OnClickListener iconClickListener;

	public AdvertiseDialog(Context context) {
		super(context, R.style.AdvertiseDialog);
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.advertise_layout);
		image = (ImageView) findViewById(R.id.img);
		icon = (ImageView) findViewById(R.id.icon);
		setupWindow(this);
	}
	
	private void setupWindow(Dialog dialog) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.TOP);
		lp.dimAmount = 0.2f;
		// Integer division runs before the multiply, so a 1920-pixel screen gives 1920 / 4 = 480,
		// then 480 * 3 = 1440 pixels of dialog height.
		lp.height = PermissionUtils.getScreenHeight(getContext()) / 4 * 3;
		window.setAttributes(lp);
	}
	
	public void showAd(Bitmap drawable) {
		icon.setOnClickListener(iconClickListener);
		image.setOnClickListener(imageClickListener);
		image.setImageBitmap(drawable);
		show();
	}

	public void setImageClickListener(View.OnClickListener imageClickListener) {
		this.imageClickListener = imageClickListener;
	}

    public void setIconClickListener(View.OnClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }
}

/*
 * Runnable that is posted to an ImageView so the bitmap, decoded on a background thread, is set on
 * the thread that owns the view.
 */
package cn.torvarex.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ShowBitmapTask implements Runnable {
	private final ImageView imageView;
	private final Bitmap bitmap;

	ShowBitmapTask(ImageView imageView, Bitmap bitmap) {
		this.imageView = imageView;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		imageView.setImageBitmap(bitmap);
	}
}

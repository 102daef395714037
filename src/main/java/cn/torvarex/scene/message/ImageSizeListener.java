/*
 * Sets the row image's height from its measured width once layout is done, then unregisters
 * itself, so the resize runs once per registration. MessageListItem uses it on API 16 and up.
 */
package cn.torvarex.scene.message;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ImageSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MessageListItem item;

    ImageSizeListener(MessageListItem item) {
        this.item = item;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        ViewGroup.LayoutParams params = item.image.getLayoutParams();
        // A width of 1000 pixels gives 311.4754, which the int cast truncates to 311.
        params.height = (int) (item.image.getWidth() * 0.3114754f);
        item.image.setLayoutParams(params);
        // Unregistering stops the listener from setting the height again on every later layout
        // pass.
        item.image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

/*
 * Sets the row image's height from its measured width on the first layout pass, then detaches
 * itself. It is used on API levels below 16.
 */
package cn.torvarex.scene.message;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ImageSizeLegacyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MessageListItem item;

    ImageSizeLegacyListener(MessageListItem item) {
        this.item = item;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup.LayoutParams params = item.image.getLayoutParams();
        // Height is width times the fixed factor, truncated by the cast; a width of 1000 gives
        // 311.
        params.height = (int) (item.image.getWidth() * 0.3114754f);
        item.image.setLayoutParams(params);
        // Uses the older removal method because removeOnGlobalLayoutListener is missing before API
        // 16.
        item.image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}

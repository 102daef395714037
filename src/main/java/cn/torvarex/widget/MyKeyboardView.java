/*
 * KeyboardView that draws every key itself. Each key is clipped to its rectangle and given a
 * background drawable chosen by its primary code, then labelled with centred black text or with
 * its centred icon. The drawables and resources are loaded once at construction.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import cn.ixvevel.app.assistant.R;

public class MyKeyboardView extends KeyboardView {

    private Resources resources;
    private Drawable keyDrawable; // custom drawable for keyboard keys
    private Drawable opKeyDrawable; // custom drawable for operation keys

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadResources(context);
    }

    public MyKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadResources(context);
    }

    /**
     * Loads resources from context.
     * 
     * @param context
     *            Context of application.
     */
    private void loadResources(Context context) {
        resources = context.getResources();
        keyDrawable = resources.getDrawable(R.drawable.btn_keyboard_key);
        opKeyDrawable = resources.getDrawable(R.drawable.btn_keyboard_opkey);
    }

    /**
     * super.onDraw is not called, so only what this loop paints appears. save and restore keep
     * each key's clip from affecting the next key.
     */
    @Override
    public void onDraw(Canvas canvas) {
        for (Key key : getKeyboard().getKeys()) {
            canvas.save();

            int adjustment = 1;
            // shift the top bound by 1 pixel for keys in the first row
            int topY = Integer.valueOf(key.y == 0 ? adjustment : 0).intValue() + key.y;
            // The bottom stays at key.y + key.height, so first-row keys are drawn one pixel
            // shorter.
            Rect bound = new Rect(key.x, topY, key.x + key.width, key.y + key.height);
            canvas.clipRect(bound);

            // -1 stands for a key with no codes, and such a key gets no background.
            int code = -1;
            if (key.codes == null || key.codes.length == 0) { // custom icon
                // keys
                code = -1;
            } else {
                code = key.codes[0];
            }

            Drawable targetDrawable = null;
            // Codes -3 and -5 take the operation background; any other code takes the normal key
            // background.
            if (code == -3 || code == -5) {
                targetDrawable = opKeyDrawable;
            } else if (-1 != code) {
                targetDrawable = keyDrawable;
            }

            if (targetDrawable != null) {
                // Copying the key's drawable state lets the drawable show its pressed or normal
                // look.
                targetDrawable.setState(key.getCurrentDrawableState());
                targetDrawable.setBounds(bound);
                targetDrawable.draw(canvas);
            }

            // A new Paint is built for every key on every draw, with a fixed text size of 50
            // pixels.
            Paint textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(50);
            textPaint.setColor(resources.getColor(R.color.black));

            // The baseline centres the text: topY plus half of (key height + text size - descent).
            // Example: height 120, size 50 and descent 13 give 78.5 below topY.
            if (key.label != null) {
                // for text labels
                canvas.drawText(key.label.toString(), key.x + (key.width / 2), topY
                        + (((float) key.height + textPaint.getTextSize() - textPaint.descent()) / 2), textPaint);
            } else if (key.icon != null) {
                // for icon labels (e.g. delete operation)
                int iconIntrinsicWidth = key.icon.getIntrinsicWidth();
                int iconIntrinsicHeight = key.icon.getIntrinsicHeight();
                // The icon is centred in the key: a key width of 200 and an icon width of 64 place
                // it 68 pixels in from key.x.
                int iconX = key.x + ((key.width - iconIntrinsicWidth) / 2);
                int iconY = topY + ((key.height - iconIntrinsicHeight) / 2);
                key.icon.setBounds(iconX, iconY, iconX + iconIntrinsicWidth, iconY + iconIntrinsicHeight);
                key.icon.draw(canvas);
            }

            canvas.restore();
        }
    }
}

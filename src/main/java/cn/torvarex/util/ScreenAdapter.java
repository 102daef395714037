/*
 * Scales sizes designed for a 720×1280 layout to the real screen, or 1280×720 in landscape. It
 * uses display metrics captured once in the constructor.
 */
package cn.torvarex.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenAdapter {

    public DisplayMetrics displayMetrics;
    private int widthPixels;
    private int heightPixels;
    private float densityDpi;
    private float scaledDensity;
    private float widthScale;
    private float heightScale;

    public ScreenAdapter(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
        widthPixels = displayMetrics.widthPixels;
        heightPixels = displayMetrics.heightPixels;
        densityDpi = displayMetrics.densityDpi;
        scaledDensity = displayMetrics.scaledDensity;

        // A square screen takes the portrait branch.
        if (widthPixels > heightPixels) {
            widthScale = widthPixels / 1280F;
            heightScale = heightPixels / 720F;
        } else {
            widthScale = widthPixels / 720F;
            heightScale = heightPixels / 1280F;
        }

    }

    public int getScreenWidth(){
        return widthPixels;
    }

    public int scaleWidth(float size) {
        // The density factor cancels out, leaving size × widthScale. On a 1080-pixel-wide portrait
        // screen widthScale is 1.5, so 100 becomes 150.
        return (int) ((size / (densityDpi / 160F)) * (densityDpi / 160F) * widthScale);
    }

    public int scaleHeight(float size) {
        return (int) ((size / (densityDpi / 160F)) * (densityDpi / 160F) * heightScale);
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel, so 10 dp at
        // density 3 gives 30.
        return (int) (dp * displayMetrics.density + 0.5F);
    }

    public int scaleFont(float size) {
        // Reduces to size × widthScale ÷ scaledDensity, so with scaledDensity 3 and widthScale
        // 1.5, 30 becomes 15.
        return (int) (size / scaledDensity * (scaledDensity / 1) / scaledDensity * widthScale);
    }

}

/*
 * Static shortcuts that forward screen width, width and height scaling and dp-to-pixel conversion
 * to the ScreenAdapter held as UMApp's dataManager, which is looked up again on every call.
 */
package cn.torvarex.util;

import cn.torvarex.framework.UMApp;

/**
 * 静态取用应用的ScreenAdapter
 */
public class DensityUtil {

    private static ScreenAdapter adapter() {
        return UMApp.getInstance().dataManager;
    }

    public static int getScreenWidth() {
        return adapter().getScreenWidth();
    }

    public static int scaleWidth(float size) {
        return adapter().scaleWidth(size);
    }

    public static int scaleHeight(float size) {
        return adapter().scaleHeight(size);
    }

    public static int dpToPx(float dp) {
        return adapter().dpToPx(dp);
    }
}

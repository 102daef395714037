// Stand-in for the AndroidSweetSheet CustomDelegate, written from its callers.
package com.mingle.sweetpick;

import android.graphics.Color;
import android.view.View;

/**
 * What a SweetSheet shows: a custom view on a background of the sheet colour. The callers' only
 * animation type is a fade, which SweetSheet plays. The boolean the callers pass (always true)
 * has no use visible from them, so it changes nothing here.
 */
public class CustomDelegate {

    public enum AnimationType {
        AlphaAnimation
    }

    View customView;
    int sweetSheetColor = Color.WHITE;

    public CustomDelegate(boolean flag, AnimationType animationType) {
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public void setSweetSheetColor(int color) {
        this.sweetSheetColor = color;
    }
}

// Stand-in for the Ultra-Pull-To-Refresh PtrDefaultHandler, written from its callers.
package com.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * The content can be pulled down when it is already scrolled to its top.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}

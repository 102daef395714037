// Stand-in for the Ultra-Pull-To-Refresh PtrHandler, written from its callers.
package com.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}

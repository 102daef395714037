// Stand-in for the Ultra-Pull-To-Refresh PtrUIHandler, written from its callers.
package com.srain.cube.views.ptr;

import com.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Told of each stage of a pull. status is 1 (idle), 2 (pulling), 3 (loading) or 4 (complete).
 */
public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}

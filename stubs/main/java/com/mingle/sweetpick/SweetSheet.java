// Stand-in for the AndroidSweetSheet SweetSheet, written from its callers.
package com.mingle.sweetpick;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A sheet at the bottom of the given RelativeLayout, over a dimmed background. Both fade in when
 * shown; tapping the background, or dismiss(), fades them out and takes them away.
 */
public class SweetSheet {

    private static final int FADE_DURATION = 200;

    private final RelativeLayout parent;
    private DimEffect effect;
    private View background;
    private FrameLayout sheet;
    private boolean show;

    public SweetSheet(RelativeLayout parent) {
        this.parent = parent;
    }

    public void setBackgroundEffect(DimEffect effect) {
        this.effect = effect;
    }

    public void setDelegate(CustomDelegate delegate) {
        background = new View(parent.getContext());
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sheet = new FrameLayout(parent.getContext());
        sheet.setBackgroundColor(delegate.sweetSheetColor);
        sheet.setClickable(true);
        if (delegate.customView.getParent() != null) {
            ((ViewGroup) delegate.customView.getParent()).removeView(delegate.customView);
        }
        sheet.addView(delegate.customView);
    }

    public boolean isShow() {
        return show;
    }

    public void toggle() {
        if (show) {
            dismiss();
        } else {
            show();
        }
    }

    private void show() {
        if (sheet == null) {
            return;
        }
        show = true;
        background.setBackgroundColor(effect != null ? effect.color() : Color.TRANSPARENT);
        if (background.getParent() == null) {
            parent.addView(background, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            parent.addView(sheet, params);
            background.setAlpha(0f);
            sheet.setAlpha(0f);
        }
        background.animate().alpha(1f).setDuration(FADE_DURATION);
        sheet.animate().alpha(1f).setDuration(FADE_DURATION);
    }

    public void dismiss() {
        if (!show) {
            return;
        }
        show = false;
        background.animate().alpha(0f).setDuration(FADE_DURATION);
        sheet.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!show) {
                    parent.removeView(background);
                    parent.removeView(sheet);
                }
            }
        });
    }
}

// Stand-in for the android-segmented library's SegmentedGroup, written from its callers.
package com.info.hoang8f.android.segmented;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

/**
 * A RadioGroup drawn as one bar of joined buttons: checked ones filled with the tint colour,
 * the others with the unchecked tint, all outlined in the tint colour, the ends rounded.
 */
public class SegmentedGroup extends RadioGroup {

    private final float cornerRadius;
    private final int borderWidth;
    private int tintColor;
    private int checkedTextColor;
    private int unCheckedTintColor;
    private int unCheckedTextColor;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedGroup);
        cornerRadius = a.getDimension(R.styleable.SegmentedGroup_sc_corner_radius, 5 * density);
        borderWidth = a.getDimensionPixelSize(R.styleable.SegmentedGroup_sc_border_width, (int) density);
        tintColor = a.getColor(R.styleable.SegmentedGroup_sc_tint_color, 0xFF33B5E5);
        checkedTextColor = a.getColor(R.styleable.SegmentedGroup_sc_checked_text_color, Color.WHITE);
        unCheckedTintColor = a.getColor(R.styleable.SegmentedGroup_sc_unchecked_tint_color, Color.TRANSPARENT);
        a.recycle();
        unCheckedTextColor = tintColor;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    public void setTintColor(int tintColor, int checkedTextColor) {
        this.tintColor = tintColor;
        this.checkedTextColor = checkedTextColor;
        updateBackground();
    }

    public void setUnCheckedTintColor(int unCheckedTintColor, int unCheckedTextColor) {
        this.unCheckedTintColor = unCheckedTintColor;
        this.unCheckedTextColor = unCheckedTextColor;
        updateBackground();
    }

    /**
     * Draws every child again with the current colours; children added later need another call.
     */
    public void updateBackground() {
        int count = getChildCount();
        boolean horizontal = getOrientation() == HORIZONTAL;
        int[] checked = {android.R.attr.state_checked};
        for (int i = 0; i < count; i++) {
            boolean first = i == 0;
            boolean last = i == count - 1;
            float topLeft = first ? cornerRadius : 0;
            float topRight = (horizontal ? last : first) ? cornerRadius : 0;
            float bottomRight = last ? cornerRadius : 0;
            float bottomLeft = (horizontal ? first : last) ? cornerRadius : 0;
            float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            StateListDrawable background = new StateListDrawable();
            background.addState(checked, segment(tintColor, radii));
            background.addState(new int[0], segment(unCheckedTintColor, radii));
            View child = getChildAt(i);
            child.setBackground(background);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(new ColorStateList(new int[][]{checked, new int[0]},
                        new int[]{checkedTextColor, unCheckedTextColor}));
            }
        }
    }

    private GradientDrawable segment(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(borderWidth, tintColor);
        drawable.setCornerRadii(radii);
        return drawable;
    }
}

/*
 * Shrinks a TextView's text size so its text fits the view's inner width within its line limit,
 * without going below a minimum size. Enabling attaches a text watcher and a layout listener, and
 * each text or layout change calls refit, which runs autofit. Autofit checks whether the text fits
 * at the maximum size; if not, it binary-searches sizes between zero and that maximum using a
 * scratch TextPaint and a StaticLayout. The chosen size is written back with setTextSize in
 * pixels, and registered listeners hear of any change. Setters for precision, line limit, minimum
 * and maximum size refit at once when their value differs.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

import java.util.ArrayList;

public class AutofitHelper {
    private TextView textView;

    /**
     * Scratch paint copied from the view's paint on each fit and resized during the search, so
     * measuring never alters the view's own paint.
     */
    private TextPaint textPaint;

    /**
     * Original size in pixels, taken from the view or from setRawTextSize. It seeds maxTextSize
     * and is restored when fitting is disabled, but it is not the lower bound.
     */
    private float minTextSize;

    private float maxTextSize;

    /**
     * Lower bound in pixels for any fitted size; getMinTextSize reports this value and autofit
     * clamps to it.
     */
    private float minTextSize2;

    /**
     * Width in pixels of the search interval below which the binary search stops.
     */
    private float precision;

    /**
     * Line limit; values of zero or below, or Integer.MAX_VALUE, make autofit do nothing.
     */
    private int maxLines;

    /**
     * Created on the first addListener call; while null, refits notify nobody.
     */
    private ArrayList<OnTextSizeChangeListener> listeners;

    /**
     * True only while refit runs autofit, so sizes set by the fit itself are not recorded as a new
     * original size.
     */
    private boolean refitting;

    private TextWatcher textWatcher;

    private View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Starts false, so the first setEnabled(true) is what attaches the listeners.
     */
    private boolean enabled;

    /**
     * Snapshots the view's current pixel size as the original size and reads its line limit. The
     * helper starts disabled, so nothing is attached to the view here.
     */
    private AutofitHelper(TextView textView) {
        final float scaledDensity = textView.getContext().getResources().getDisplayMetrics().scaledDensity;

        this.textWatcher = new AutofitTextWatcher();
        this.layoutChangeListener = new AutofitLayoutChangeListener();
        this.textView = textView;
        this.textPaint = new TextPaint();

        setOriginalTextSize(textView.getTextSize());
        this.maxLines = resolveMaxLines(textView);

        // The floor is 8 scaled pixels; with a scaledDensity of 2, for example, that is 16 px.
        this.minTextSize2 = scaledDensity * 8;
        // The search ceiling starts at the view's original size, so by default text is only ever
        // shrunk from where it was.
        this.maxTextSize = minTextSize;

        this.precision = 0.5f;
    }

    public float getPrecision() {
        return precision;
    }

    public AutofitHelper setPrecision(float precision) {
        // Like the other setters, this refits only when the value actually changes, and refit runs
        // even while the helper is disabled.
        if (this.precision != precision) {
            this.precision = precision;
            refit();
        }

        return this;
    }

    public AutofitHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            refit();
        }

        return this;
    }

    /**
     * Converts size from the given TypedValue unit to pixels. It uses the view's display metrics,
     * or the system ones when the view has no context, and stores the result as the lower bound.
     */
    public AutofitHelper setMinTextSize(int unit, float size) {
        Context context = textView.getContext();
        Resources r = Resources.getSystem();

        if (context != null) {
            r = context.getResources();
        }

        setMinTextSizePx(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    /**
     * Listeners are kept in the order they were added; a listener added twice is called twice.
     */
    public AutofitHelper addListener(OnTextSizeChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
        return this;
    }

    /**
     * Turning on attaches both listeners and fits at once; turning off detaches them and restores
     * the original size. A call with the current state does nothing, so the listeners are never
     * attached twice.
     */
    public AutofitHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutChangeListener);
                refit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutChangeListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
            }
        }

        return this;
    }

    public float getMinTextSize() {
        return minTextSize2;
    }

    /**
     * Takes the size in scaled pixels (sp).
     */
    public AutofitHelper setMaxTextSize(float size) {
        return setMaxTextSizeInUnit(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Converts to pixels like setMinTextSize and refits only if the pixel value changed.
     */
    public AutofitHelper setMaxTextSizeInUnit(int unit, float size) {
        Context context = textView.getContext();
        Resources r = Resources.getSystem();

        if (context != null) {
            r = context.getResources();
        }

        setMaxTextSizePx(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Records a new original size in pixels, but ignores calls made while a refit is in progress;
     * it does not trigger a refit itself.
     */
    public void setRawTextSize(int unit, float size) {
        if (refitting) {
            return;
        }

        Context context = textView.getContext();
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }
        final float newSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        setOriginalTextSize(newSize);
    }

    /**
     * Recursive binary search over sizes in [lo, hi]. At the midpoint it counts lines (or, for one
     * line, measures the text) and narrows toward the size whose widest line matches the width.
     * Too many lines, or a line that is too wide, moves hi down to the midpoint; narrower lines
     * move lo up. Once hi - lo drops below precision in those checks, it returns lo. With lo 0, hi
     * 40 and precision 0.5, it tries 20, then 10 or 30, and so on.
     */
    private static float computeFittingTextSize(CharSequence text, TextPaint paint, float width,
                                                int maxLines, float lo, float hi, float precision, DisplayMetrics displayMetrics) {
        float m = (lo + hi) / 2;
        // Applying COMPLEX_UNIT_PX leaves m unchanged, so the paint gets exactly the midpoint
        // size.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, m, displayMetrics));

        StaticLayout textLayout = null;
        int lineCount = 1;

        // With a one-line limit the line count stays 1 and no layout is built; width alone
        // decides.
        if (maxLines != 1) {
            textLayout = new StaticLayout(text, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f,
                    true);
            lineCount = textLayout.getLineCount();
        }

        if (lineCount > maxLines) {
            if (hi - lo < precision) {
                return lo;
            }

            return computeFittingTextSize(text, paint, width, maxLines, lo, m, precision, displayMetrics);

        } else if (lineCount < maxLines) {
            // Fewer lines than allowed means there is room to grow, so the lower bound rises to
            // the midpoint.
            return computeFittingTextSize(text, paint, width, maxLines, m, hi, precision, displayMetrics);

        } else {
            // The line count equals the limit, so the widest line decides whether the size can
            // still grow.
            float maxLineWidth = 0;

            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());

            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (textLayout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = textLayout.getLineWidth(i);
                    }
                }
            }

            if (hi - lo < precision) {
                return lo;
            }

            if (maxLineWidth > width) {
                return computeFittingTextSize(text, paint, width, maxLines, lo, m, precision, displayMetrics);

            } else if (maxLineWidth < width) {
                return computeFittingTextSize(text, paint, width, maxLines, m, hi, precision, displayMetrics);

            } else {
                // An exact width match returns the midpoint at once.
                return m;
            }
        }
    }

    /**
     * Fits in place, and does nothing without a real line limit or before the view has a positive
     * inner width. Otherwise it tests the text at the maximum size. If the text overflows, the
     * searched size is applied; if not, the maximum is applied. In both cases the applied size is
     * never less than minTextSize.
     */
    private static void autofit(final TextView textView, final TextPaint paint, final float minTextSize,
                                final float maxTextSize, final int maxLines, final float precision) {
        // Both -1 from resolveMaxLines and Integer.MAX_VALUE mean no limit here.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }

        // Usable width excludes horizontal padding; a width of 300 with 16 on each side leaves
        // 268.
        final int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        if (targetWidth > 0) {
            final Context context = textView.getContext();
            Resources r = Resources.getSystem();
            if (context != null) {
                r = context.getResources();
            }

            final float size = maxTextSize;
            CharSequence text = textView.getText();
            // The text as transformed for display is what gets measured, not the raw text.
            final TransformationMethod method = textView.getTransformationMethod();

            if (method != null) {
                text = method.getTransformation(text, textView);
            }

            final DisplayMetrics displayMetrics = r.getDisplayMetrics();

            // Copying the view's paint carries over its typeface and other settings before the
            // size is overridden.
            paint.set(textView.getPaint());
            paint.setTextSize(size);

            // Overflow means a single line wider than the target, or more lines than allowed at
            // the maximum size. Since && binds tighter than ||, the line-count test applies for
            // every limit.
            if (maxLines == 1 && paint.measureText(text, 0, text.length()) > targetWidth ||
                    getLineCountForSize(text, paint, size, targetWidth, displayMetrics) > maxLines) {

                final float fittingSize = computeFittingTextSize(text, paint, targetWidth, maxLines, 0, size,
                        precision, displayMetrics);
                // A searched size below the floor is raised to it, so text can still overflow at
                // minTextSize.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        fittingSize < minTextSize ? minTextSize : fittingSize);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size < minTextSize ? minTextSize : size);
            }
        }
    }

    /**
     * Counts the lines of a StaticLayout built at the given pixel size and wrapped at width; the
     * paint is left set to that size.
     */
    private static int getLineCountForSize(CharSequence text, TextPaint paint, float size, float width,
                                           DisplayMetrics displayMetrics) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, displayMetrics));
        final StaticLayout textLayout = new StaticLayout(text, paint, (int) width, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, true);
        return textLayout.getLineCount();
    }

    /**
     * Returns 1 for views using the single-line transformation. Otherwise it returns the view's
     * maximum line count on API 16 and up, and -1 on older versions.
     */
    private static int resolveMaxLines(TextView textView) {
        int maxLines = -1; // No limit.

        final TransformationMethod method = textView.getTransformationMethod();

        if (method != null && method instanceof SingleLineTransformationMethod) {
            maxLines = 1;
        } else if (Build.VERSION.SDK_INT >= 16) {
            maxLines = textView.getMaxLines();
        }

        return maxLines;
    }

    /**
     * Listeners run in the order they were added, receiving the new size first and then the old.
     */
    private void notifyListeners(final float newTextSize, final float oldTextSize) {
        if (listeners != null) {
            for (final OnTextSizeChangeListener listener : listeners) {
                listener.onTextSizeChanged(newTextSize, oldTextSize);
            }
        }
    }

    private void setMinTextSizePx(final float minTextSize) {
        if (minTextSize != this.minTextSize2) {
            this.minTextSize2 = minTextSize;
            refit();
        }
    }

    /**
     * Only stores the value; no refit follows.
     */
    private void setOriginalTextSize(final float textSize) {
        if (this.minTextSize != textSize) {
            this.minTextSize = textSize;
        }
    }

    /**
     * Refits only when the pixel value differs.
     */
    private void setMaxTextSizePx(final float maxTextSize) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            refit();
        }
    }

    /**
     * Runs autofit with the current settings and notifies listeners only when the view's pixel
     * size actually changed.
     */
    private void refit() {
        final float oldTextSize = textView.getTextSize();

        // The flag brackets the call so that setRawTextSize ignores sizes set during the fit.
        refitting = true;
        autofit(textView, textPaint, minTextSize2, maxTextSize, maxLines, precision);
        refitting = false;

        final float newTextSize = textView.getTextSize();

        if (newTextSize != oldTextSize) {
            notifyListeners(newTextSize, oldTextSize);
        }
    }

    /**
     * Builds a helper with default settings and enables it at once.
     */
    public static AutofitHelper create(TextView textView) {
        return createWithAttributes(textView, null, 0);
    }

    /**
     * Creates the helper and, when attributes are given, reads enabled, minimum size and precision
     * from the AutofitTextView styleable. Each value defaults to the helper's current one and is
     * applied before enabling.
     */
    public static AutofitHelper createWithAttributes(TextView textView, AttributeSet attrs, int defStyle) {
        final AutofitHelper helper = new AutofitHelper(textView);

        boolean enabled = true;

        if (attrs != null) {
            final Context context = textView.getContext();
            // The default minimum is truncated to whole pixels to match getDimensionPixelSize.
            int minTextSize = (int) helper.getMinTextSize();
            float precision = helper.getPrecision();

            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);

            // Values are read by their position within the styleable: 0 is the minimum size, 1 the
            // precision, 2 the enabled flag.
            enabled = ta.getBoolean(2, true);
            minTextSize = ta.getDimensionPixelSize(0, minTextSize);
            precision = ta.getFloat(1, precision);

            // The values are already held in locals, so the array can be recycled before they are
            // applied.
            ta.recycle();

            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
                    .setPrecision(precision);
        }

        // Enabling comes last, so the fit done on enabling uses the configured values.
        helper.setEnabled(enabled);

        return helper;
    }

    /**
     * Called after each refit that changed the size, with both sizes in pixels.
     */
    public interface OnTextSizeChangeListener {
        void onTextSizeChanged(float newTextSize, float oldTextSize);
    }

    /**
     * Only onTextChanged triggers a refit; the other two callbacks are empty.
     */
    private class AutofitTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refit();
        }
    }

    /**
     * Any layout change, a resize included, refits against the new width.
     */
    private class AutofitLayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            refit();
        }
    }
}

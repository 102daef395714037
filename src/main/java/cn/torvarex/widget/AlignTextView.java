/*
 * Draws the text line by line from the TextView's Layout. When a line is justified, each character
 * is drawn on its own with an equal gap after it; otherwise the whole line is drawn as it is.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

/**
 * A TextView that justifies its lines: with align on (the default) every line but a paragraph's
 * last spreads its characters across the full width.
 */
public class AlignTextView extends TextView {
	private boolean align = true;

	public AlignTextView(Context context) {
		super(context);
	}

	public AlignTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
		align = a.getBoolean(R.styleable.AlignTextView_align, true);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		// With no layout yet, or with align turned off, normal TextView drawing is used.
		if (!align || layout == null) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		// Colour and drawable state are set by hand, because the text is drawn here instead of by
		// super.
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		String text = layout.getText().toString();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		for (int i = 0; i < layout.getLineCount(); i++) {
			String line = text.substring(layout.getLineStart(i), layout.getLineEnd(i));
			boolean paragraphEnd = i == layout.getLineCount() - 1 || line.endsWith("\n");
			// The newline is dropped so it is neither drawn nor counted in the gap.
			if (line.endsWith("\n")) {
				line = line.substring(0, line.length() - 1);
			}
			float x = getPaddingLeft();
			float y = getPaddingTop() + layout.getLineBaseline(i);
			// A line of fewer than two characters has no gap to spread space into.
			if (paragraphEnd || line.length() < 2) {
				canvas.drawText(line, x, y, paint);
				continue;
			}
			// Example: 300 px of room and text measuring 260 px over 5 characters give (300 - 260)
			// / 4 = 10 px after each of the first four.
			float gap = (width - paint.measureText(line)) / (line.length() - 1);
			for (int c = 0; c < line.length(); c++) {
				String ch = String.valueOf(line.charAt(c));
				canvas.drawText(ch, x, y, paint);
				x += paint.measureText(ch) + gap;
			}
		}
	}
}

/*
 * Touch-driven 3x3 pattern view. onTouchEvent maps points to cells with hitCell, and addCell
 * appends them, with any skipped middle cell, to pattern and marks selected. onDraw paints lines,
 * circles and arrows from that state in the current DisplayMode. The listener gets copies of the
 * list, and clearPattern resets everything. Instance state stores the pattern as digit indexes, as
 * LockPatternManager does.
 */
package cn.torvarex.locksceen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import cn.ixvevel.app.assistant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture grid. The user draws a pattern by dragging across the cells; the listener hears the
 * start, each added cell and the finished pattern.
 */
public class LockPatternView extends View {

    /**
     * One cell of the grid. The nine instances are shared, so patterns compare cell by cell.
     */
    public static class Cell {
        /**
         * Filled once in the static block below, so of() never allocates; a row or column outside
         * 0-2 throws ArrayIndexOutOfBoundsException.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * Keeps the drawn pattern (as cell indexes) and the display mode across recreation.
     */
    public static class SavedState extends BaseSavedState {
        /**
         * Parcelable needs a static CREATOR to rebuild the state, and SavedStateCreator supplies
         * it.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        final String pattern;
        final int displayMode;

        SavedState(Parcelable superState, String pattern, int displayMode) {
            super(superState);
            this.pattern = pattern;
            this.displayMode = displayMode;
        }

        /**
         * Reads in the order writeToParcel writes: super state, then the pattern string, then the
         * mode ordinal.
         */
        SavedState(Parcel in) {
            super(in);
            pattern = in.readString();
            displayMode = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(pattern);
            dest.writeInt(displayMode);
        }
    }

    /**
     * Capacity 9: touch input adds each cell at most once, so a drawn pattern never exceeds nine
     * cells.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
    /**
     * Mirrors pattern membership so a cell can be tested without scanning the list; addCell,
     * clearPattern and restore keep the two in step.
     */
    private final boolean[][] selected = new boolean[3][3];
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * True from the first cell of a gesture until ACTION_UP; it gates the line to the finger and
     * the detected callback.
     */
    private boolean inProgress;
    private boolean tactileFeedback = true;
    /**
     * Last touch position, the end of the trailing line; -1 before any touch.
     */
    private float touchX = -1;
    private float touchY = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 is square, 1 is lock_width, 2 is lock_height; see onMeasure.
     */
    private final int aspect;
    private final int lineColor;
    /**
     * Each drawable is null when its attribute is absent.
     */
    private final Drawable btnNormal;
    private final Drawable btnTouched;
    private final Drawable circleNormal;
    private final Drawable circleGreen;
    private final Drawable circleRed;
    private final Drawable arrowGreenUp;
    private final Drawable arrowRedUp;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView);
        // "square" (default), "lock_width" or "lock_height" decides which side follows the other.
        String aspectValue = a.getString(R.styleable.LockPatternView_aspect);
        aspect = "lock_width".equals(aspectValue) ? 1 : "lock_height".equals(aspectValue) ? 2 : 0;
        lineColor = a.getColor(R.styleable.LockPatternView_line, Color.WHITE);
        btnNormal = a.getDrawable(R.styleable.LockPatternView_btnNormal);
        btnTouched = a.getDrawable(R.styleable.LockPatternView_btnTouched);
        circleNormal = a.getDrawable(R.styleable.LockPatternView_circleNormal);
        circleGreen = a.getDrawable(R.styleable.LockPatternView_circleGreen);
        circleRed = a.getDrawable(R.styleable.LockPatternView_circleRed);
        arrowGreenUp = a.getDrawable(R.styleable.LockPatternView_arrowGreenUp);
        arrowRedUp = a.getDrawable(R.styleable.LockPatternView_arrowRedUp);
        // recycle returns the TypedArray; all values were read into fields first.
        a.recycle();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedback = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                selected[i][j] = false;
            }
        }
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (aspect == 0) {
            // Example: a measured 1080x1500 becomes 1080x1080.
            width = height = Math.min(width, height);
        } else if (aspect == 1) {
            // lock_width keeps the width and caps the height at it: 1080x1500 becomes 1080x1080,
            // and 1080x900 stays as it is.
            height = Math.min(width, height);
        } else {
            // lock_height keeps the height and caps the width at it: 1080x900 becomes 900x900.
            width = Math.min(width, height);
        }
        setMeasuredDimension(width, height);
    }

    private float cellWidth() {
        // Example: width 900 with 30 px padding on each side gives cells 280 wide.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        // With those cells, column 1 centres at 30 + 280 + 140 = 450.
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /**
     * The cell whose inner circle (70% of the cell) holds the point, or null.
     */
    private Cell hitCell(float x, float y) {
        // The test is per axis, so the hit area is a square with side 0.7 of the smaller cell
        // side. With 300 px cells, a touch within 105 px of a centre on both axes hits, and the
        // gaps between squares hit nothing.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (Math.abs(x - centerX(j)) < radius && Math.abs(y - centerY(i)) < radius) {
                    return Cell.of(i, j);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        // A straight jump over a cell (e.g. 0 to 2) takes the skipped middle cell too.
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // Both differences must be even and one of them 2: (0,0)->(0,2) takes (0,1) and
            // (0,0)->(2,2) takes (1,1), while (0,0)->(2,1) has an odd column step and takes
            // nothing.
            if ((Math.abs(dRow) == 2 || Math.abs(dColumn) == 2) && dRow % 2 == 0 && dColumn % 2 == 0) {
                Cell middle = Cell.of(last.row + dRow / 2, last.column + dColumn / 2);
                // A middle cell already in the pattern is not added twice; the jump then just
                // crosses it.
                if (!selected[middle.row][middle.column]) {
                    selected[middle.row][middle.column] = true;
                    pattern.add(middle);
                }
            }
        }
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        if (tactileFeedback) {
            // One vibration per call, even when a middle cell was added with it.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            // A copy, so the listener never holds the live list that clearPattern empties.
            listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view ignores touches and keeps its current pattern.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press wipes the previous pattern and resets the mode to Correct, even
                // if the press misses every cell.
                clearPattern();
                Cell first = hitCell(x, y);
                // A press outside all cells leaves inProgress false; the first cell reached while
                // moving then starts the pattern.
                if (first != null) {
                    inProgress = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                    addCell(first);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Cell cell = hitCell(x, y);
                // Already selected cells are skipped, so dragging back over a cell adds nothing.
                if (cell != null && !selected[cell.row][cell.column]) {
                    if (!inProgress) {
                        inProgress = true;
                        if (listener != null) {
                            listener.onPatternStart();
                        }
                    }
                    addCell(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Detected fires once per gesture; the pattern stays drawn after release until the
                // next press or clearPattern.
                if (inProgress && !pattern.isEmpty()) {
                    inProgress = false;
                    if (listener != null) {
                        listener.onPatternDetected(new ArrayList<Cell>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, for example when a parent takes the touch, clears the
                // pattern and reports onPatternCleared instead of a detection.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                break;
        }
        // Stored after every event so onDraw can end the trailing line at the finger.
        touchX = x;
        touchY = y;
        invalidate();
        // Always consumed, so the whole gesture from down to up comes to this view.
        return true;
    }

    private void drawCentered(Canvas canvas, Drawable drawable, float cx, float cy, float size) {
        // The size is truncated to whole pixels: 210.7 gives a 210 px box centred on (cx, cy).
        int half = (int) (size / 2);
        drawable.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
        drawable.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean wrong = displayMode == DisplayMode.Wrong;
        // Example: 300 px cells give size 210 and a 17.5 px stroke.
        float size = Math.min(cellWidth(), cellHeight()) * 0.7f;

        // The path: a line through the selected centres, and on to the finger while drawing.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 12f);
        paint.setColor(wrong ? Color.RED : lineColor);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
        }
        // The extra segment follows the finger only while a gesture is under way.
        if (inProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
        }

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float cx = centerX(j);
                float cy = centerY(i);
                boolean on = selected[i][j];
                Drawable circle = !on ? circleNormal : wrong ? circleRed : circleGreen;
                Drawable button = on ? btnTouched : btnNormal;
                // A fallback is painted only when both drawables are null for this state: an
                // unselected cell gets an outlined circle of radius size/2, and a selected one a
                // filled dot of radius size/4, red in Wrong mode.
                if (circle == null && button == null) {
                    paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
                    paint.setColor(!on ? lineColor : wrong ? Color.RED : lineColor);
                    canvas.drawCircle(cx, cy, size / (on ? 4f : 2f), paint);
                    continue;
                }
                // The circle goes down before the button, so the button draws on top.
                if (circle != null) {
                    drawCentered(canvas, circle, cx, cy, size);
                }
                if (button != null) {
                    drawCentered(canvas, button, cx, cy, size);
                }
            }
        }

        // Each selected cell but the last shows an arrow turned toward the next cell.
        Drawable arrow = wrong ? arrowRedUp : arrowGreenUp;
        if (arrow != null) {
            for (int i = 0; i + 1 < pattern.size(); i++) {
                Cell a = pattern.get(i);
                Cell b = pattern.get(i + 1);
                float cx = centerX(a.column);
                float cy = centerY(a.row);
                // atan2 gives the screen angle to the next centre, 0 for straight right, and
                // adding 90 turns an upward-drawn arrow onto it. A neighbour to the right gives 90
                // and one below gives 180.
                float degrees = (float) Math.toDegrees(Math.atan2(centerY(b.row) - cy, centerX(b.column) - cx)) + 90f;
                // save and restore keep each rotation from carrying over into the next arrow.
                canvas.save();
                canvas.rotate(degrees, cx, cy);
                drawCentered(canvas, arrow, cx, cy, size);
                canvas.restore();
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        StringBuilder cells = new StringBuilder();
        for (Cell cell : pattern) {
            // Same digit encoding as LockPatternManager.toText, e.g. "048" for the diagonal.
            cells.append(cell.row * 3 + cell.column);
        }
        return new SavedState(super.onSaveInstanceState(), cells.toString(), displayMode.ordinal());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState here.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Resets the view first, so restored cells go into an empty pattern with inProgress false
        // and no trailing line.
        clearPattern();
        for (int i = 0; i < saved.pattern.length(); i++) {
            // Each digit d becomes row d/3, column d%3: '5' gives (1,2).
            int index = saved.pattern.charAt(i) - '0';
            selected[index / 3][index % 3] = true;
            pattern.add(Cell.of(index / 3, index % 3));
        }
        // The stored ordinal indexes DisplayMode back, so 1 is Wrong.
        displayMode = DisplayMode.values()[saved.displayMode];
    }
}

// Stand-in for the calendar library's CalendarCard, written from its callers.
package com.xiaowu.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

/**
 * One month as a grid of seven columns (Sunday first) and six rows. Days in the mark set get a
 * dot; a tapped day is circled and handed to clickDate. It starts on the current month.
 */
public class CalendarCard extends View {

    public interface OnCellClickListener {
        void clickDate(CustomDate date);

        void changeDate(CustomDate date);
    }

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int SELECTED_COLOR = 0xFF6BC0A1;
    private static final int MARK_COLOR = 0xFFF5A623;

    private final OnCellClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar month = Calendar.getInstance();
    private final int touchSlop;
    private Set<String> markTimeSet = Collections.emptySet();
    private int selectedDay;
    private float downX;
    private float downY;

    public CalendarCard(Context context, OnCellClickListener listener) {
        super(context);
        this.listener = listener;
        month.set(Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMarkTimeSet(Set<String> markTimeSet) {
        this.markTimeSet = markTimeSet;
        invalidate();
    }

    public void rightSlide() {
        moveMonth(1);
    }

    public void leftSlide() {
        moveMonth(-1);
    }

    /**
     * Shows the month given as yyyy-MM; another form leaves the month as it is.
     */
    void showMonth(String yearMonth) {
        try {
            Calendar shown = Calendar.getInstance();
            shown.setTime(new SimpleDateFormat("yyyy-MM").parse(yearMonth));
            moveMonth((shown.get(Calendar.YEAR) - month.get(Calendar.YEAR)) * 12
                    + shown.get(Calendar.MONTH) - month.get(Calendar.MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void moveMonth(int months) {
        if (months == 0) {
            return;
        }
        month.add(Calendar.MONTH, months);
        selectedDay = 0;
        invalidate();
        listener.changeDate(dateOf(1));
    }

    private CustomDate dateOf(int day) {
        return new CustomDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day);
    }

    private int firstColumn() {
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 6f;
        paint.setTextSize(cellHeight / 3);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = firstColumn() + day - 1;
            float x = (cell % 7 + 0.5f) * cellWidth;
            float y = (cell / 7 + 0.5f) * cellHeight;
            if (day == selectedDay) {
                paint.setColor(SELECTED_COLOR);
                canvas.drawCircle(x, y, Math.min(cellWidth, cellHeight) * 0.4f, paint);
            }
            paint.setColor(day == selectedDay ? 0xFFFFFFFF : TEXT_COLOR);
            canvas.drawText(String.valueOf(day), x, y - (paint.ascent() + paint.descent()) / 2, paint);
            if (markTimeSet.contains(dateOf(day).toString())) {
                paint.setColor(MARK_COLOR);
                canvas.drawCircle(x, y + cellHeight * 0.3f, cellHeight * 0.05f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(e.getX() - downX) < touchSlop && Math.abs(e.getY() - downY) < touchSlop) {
            int column = (int) (e.getX() * 7 / getWidth());
            int row = (int) (e.getY() * 6 / getHeight());
            int day = row * 7 + column - firstColumn() + 1;
            if (day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                selectedDay = day;
                invalidate();
                listener.clickDate(dateOf(day));
            }
        }
        return true;
    }
}

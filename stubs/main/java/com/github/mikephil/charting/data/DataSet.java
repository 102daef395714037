// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries with a label, the colours they are drawn in and how their values are written.
 * Colours repeat when there are fewer colours than entries. Text sizes are in dp.
 */
public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<Integer>();
    private List<Integer> valueTextColors = new ArrayList<Integer>();
    private float valueTextSize = 9f;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private ValueFormatter valueFormatter;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(Color.rgb(64, 160, 220));
        valueTextColors.add(Color.BLACK);
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** The entry at the given x index, or null when the set has none there. */
    public T getEntryForXIndex(int xIndex) {
        // Linear search for an exact match, returning null otherwise, whereas the library searches
        // the sorted entries and returns the closest one.
        for (T e : entries) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<Integer>(colors);
    }

    public void setColors(int[] colors) {
        this.colors = new ArrayList<Integer>();
        for (int c : colors) {
            this.colors.add(c);
        }
    }

    public void setColor(int color) {
        colors = new ArrayList<Integer>();
        colors.add(color);
    }

    /** One colour with its alpha (0-255) replaced. */
    public void setColor(int color, int alpha) {
        setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public int getColor() {
        return getColor(0);
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.BLACK : colors.get(index % colors.size());
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColors = new ArrayList<Integer>();
        valueTextColors.add(color);
    }

    public void setValueTextColors(List<Integer> colors) {
        this.valueTextColors = new ArrayList<Integer>(colors);
    }

    public int getValueTextColor(int index) {
        return valueTextColors.isEmpty() ? Color.BLACK : valueTextColors.get(index % valueTextColors.size());
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The text for an entry's value: the formatter's, or the value with one decimal. */
    public String getFormattedValue(Entry e, int dataSetIndex) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(e.getVal(), e, dataSetIndex);
        }
        // Always one decimal here, whereas the library's default formatter picks the number of
        // digits from the chart's value range.
        return Utils.formatNumber(e.getVal(), 1, true);
    }
}

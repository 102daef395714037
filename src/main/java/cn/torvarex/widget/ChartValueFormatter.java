/*
 * A chart ValueFormatter that ignores the entry and the data set and rounds the value to four
 * places, so 1.23456 gives 1.2346.
 */
package cn.torvarex.widget;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Formats chart values with four decimals, as fund net values are given.
 */
public class ChartValueFormatter implements ValueFormatter {

	@Override
	public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
		return String.format("%.4f", value);
	}
}

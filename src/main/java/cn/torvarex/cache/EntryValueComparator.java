/*
 * Orders category-total map entries by their Double value, ascending when isAsc is true and
 * descending otherwise; WealthManager.sortMapByValue sorts with it.
 */
package cn.torvarex.cache;

import java.util.Comparator;
import java.util.Map;
import java.util.Map.Entry;

class EntryValueComparator implements Comparator<Map.Entry<Integer, Double>> {

	private final boolean isAsc;

	EntryValueComparator(boolean isAsc) {
		this.isAsc = isAsc;
	}

	public int compare(Entry<Integer, Double> entry1,
			Entry<Integer, Double> entry2) {
		if (isAsc) {
			return ((Entry<Integer, Double>) entry1).getValue().compareTo(
					((Entry<Integer, Double>) entry2).getValue());
		} else {
			// Negating Double.compareTo flips the order: values 3.0 and 7.0 give 1, so 7.0 comes
			// first.
			return -((Entry<Integer, Double>) entry1).getValue().compareTo(
					((Entry<Integer, Double>) entry2).getValue());
		}

	}
}

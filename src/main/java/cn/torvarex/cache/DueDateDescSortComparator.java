/*
 * Orders wealth items latest due time first and is the only comparator that code -3 in
 * WealthManager.sort uses.
 */
package cn.torvarex.cache;

import cn.torvarex.modal.KPWealth;

import java.util.Comparator;

class DueDateDescSortComparator implements Comparator {
	private final WealthManager manager;

	DueDateDescSortComparator(WealthManager manager) {
		this.manager = manager;
	}

	public int compareDueDateDescSort(KPWealth wealth1, KPWealth wealth2) {
		long time1 = manager.getDueTime(wealth1), time2 = manager
				.getDueTime(wealth2);

		// Undated items get no special case: times 5 and -1 give -1 here, so the dated item comes
		// first.
		if (time1 == time2) {
			return 0;
		} else if (time1 > time2) {
			return -1;
		} else {
			return 1;
		}

	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareDueDateDescSort((KPWealth) obj1, (KPWealth) obj2);
	}
}

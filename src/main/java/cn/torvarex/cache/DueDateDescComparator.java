/*
 * Orders wealth items latest due time first by WealthManager.getDueTime; code 3 in
 * WealthManager.sort runs it before the ascending pass.
 */
package cn.torvarex.cache;

import cn.torvarex.modal.KPWealth;

import java.util.Comparator;

class DueDateDescComparator implements Comparator {
	private final WealthManager manager;

	DueDateDescComparator(WealthManager manager) {
		this.manager = manager;
	}

	public int compareDueDateDesc(KPWealth wealth1, KPWealth wealth2) {
		long time1 = manager.getDueTime(wealth1), time2 = manager
				.getDueTime(wealth2);

		if (time1 == time2) {
			return 0;
		}

		// Undated items keep -1, below any parsed time, so they land at the end.
		if (time1 > time2) {
			return -1;
		} else {
			return 1;
		}
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareDueDateDesc((KPWealth) obj1, (KPWealth) obj2);
	}
}

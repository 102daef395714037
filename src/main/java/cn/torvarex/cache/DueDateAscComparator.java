/*
 * Orders wealth items earliest due time first by WealthManager.getDueTime, with undated items
 * last; code 3 in WealthManager.sort runs it after the descending pass.
 */
package cn.torvarex.cache;

import cn.torvarex.modal.KPWealth;

import java.util.Comparator;

class DueDateAscComparator implements Comparator {
	private final WealthManager manager;

	DueDateAscComparator(WealthManager manager) {
		this.manager = manager;
	}

	public int compareDueDateAsc(KPWealth wealth1, KPWealth wealth2) {
		long time1 = manager.getDueTime(wealth1), time2 = manager
				.getDueTime(wealth2);

		// Checked first, so two undated items (both -1) tie and the branches below see at most one
		// -1.
		if (time1 == time2) {
			return 0;
		}
		
		// items without a due date go last
		if (time1 == -1) {
			return 1;
		} else if (time2 == -1) {
			return -1;
		} else if (time1 > time2) {
			return 1;
		} else {
			return -1;
		}
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareDueDateAsc((KPWealth) obj1, (KPWealth) obj2);
	}
}

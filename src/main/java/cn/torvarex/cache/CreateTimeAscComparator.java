/*
 * Orders wealth items oldest first by the creation time WealthManager.getCreateTime returns;
 * WealthManager.sort uses it for code 2.
 */
package cn.torvarex.cache;

import cn.torvarex.modal.KPWealth;

import java.util.Comparator;

class CreateTimeAscComparator implements Comparator {
	private final WealthManager manager;

	CreateTimeAscComparator(WealthManager manager) {
		this.manager = manager;
	}

	public int compareCreateTime(KPWealth wealth1, KPWealth wealth2) {
		long time1 = manager.getCreateTime(wealth1), time2 = manager
				.getCreateTime(wealth2);
		// Either time at 0 ties the pair; an empty creation string gives -1, which sorts ahead of
		// dated items.
		if (time1 == 0 || time2 == 0) {
			return 0;
		}

		if (time1 == time2) {
			return 0;
		}

		if (time1 > time2) {
			return 1;
		} else {
			return -1;
		}

	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareCreateTime((KPWealth) obj1, (KPWealth) obj2);
	}
}

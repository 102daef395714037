/*
 * Orders wealth items smallest amount first by WealthManager.getMoney, for code 4 in
 * WealthManager.sort.
 */
package cn.torvarex.cache;

import cn.torvarex.modal.KPWealth;

import java.util.Comparator;

/**
 * Desc : money asc comparator
 * 
 */
class MoneyAscComparator implements Comparator {
	private final WealthManager manager;

	MoneyAscComparator(WealthManager manager) {
		this.manager = manager;
	}

	public int compareMoneyAsc(KPWealth wealth1, KPWealth wealth2) {
		double money1 = WealthManager.getMoney(wealth1), money2 = WealthManager
				.getMoney(wealth2);
		// getMoney makes house loans and borrowed sums negative, so they come first, e.g. -500,
		// then 0, then 200.
		if (money1 == money2) {
			return 0;
		}
		if (money1 > money2) {
			
			return 1;
		} else {
			return -1;
		}

	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareMoneyAsc((KPWealth) obj1, (KPWealth) obj2);
	}

}

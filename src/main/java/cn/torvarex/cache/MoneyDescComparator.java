/*
 * Orders wealth items largest amount first by WealthManager.getMoney, for code -4 in
 * WealthManager.sort.
 */
package cn.torvarex.cache;

import cn.torvarex.modal.KPWealth;

import java.util.Comparator;

class MoneyDescComparator implements Comparator {
	private final WealthManager manager;

	MoneyDescComparator(WealthManager manager) {
		this.manager = manager;
	}

	public int compareMoneyDesc(KPWealth wealth1, KPWealth wealth2) {
		double money1 = WealthManager.getMoney(wealth1), money2 = WealthManager
				.getMoney(wealth2);
	
		if (money1 == money2) {
			return 0;
		}
		// Negative amounts from house loans and borrowed sums therefore come last, e.g. 200, 0,
		// -500.
		if (money1 > money2) {
			return -1;
		} else {
			return 1;
		}
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareMoneyDesc((KPWealth) obj1, (KPWealth) obj2);
	}

}

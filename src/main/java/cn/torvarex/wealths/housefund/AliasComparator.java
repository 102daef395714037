/*
 * Orders house funds by alias using String.compareTo. HouseFundManager.filterFunds uses it to sort
 * every fund that is not in the top "#" group.
 */
package cn.torvarex.wealths.housefund;

import cn.torvarex.modal.KPHouseFund;

import java.util.Comparator;

class AliasComparator implements Comparator<KPHouseFund> {
	
	final HouseFundManager manager;
	
	AliasComparator(HouseFundManager m) {
		manager = m;
	}
	
	public int compareAlias(KPHouseFund f1, KPHouseFund f2) {
		// If either fund or either alias is null, the pair counts as equal and the method returns
		// 0.
		if (f1 == null || f2 == null) {
			return 0;
		}
		if (f1.alias == null || f2.alias == null) {
			return 0;
		}
		return f1.alias.compareTo(f2.alias);
	}
	
	@Override
	public int compare(KPHouseFund object1, KPHouseFund object2) {
		return compareAlias(object1, object2);
	}
	
};

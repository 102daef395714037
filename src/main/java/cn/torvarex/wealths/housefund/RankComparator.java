/*
 * Orders house funds by descending rank for the "#" group built in HouseFundManager.filterFunds.
 * Equal ranks and null funds compare as 0.
 */
package cn.torvarex.wealths.housefund;

import cn.torvarex.modal.KPHouseFund;

import java.util.Comparator;

class RankComparator implements Comparator<KPHouseFund> {
	
	final HouseFundManager manager;
	
	RankComparator(HouseFundManager m) {
		manager = m;
	}
	
	// Higher rank first
	public int compareRank(KPHouseFund f1, KPHouseFund f2) {
		if (f1 == null || f2 == null) {
			return 0;
		}
		// Ranks 5 and 3 give -1, so the rank 5 fund sorts first.
		if (f1.rank > f2.rank) {
			return -1;
		} else if (f1.rank == f2.rank) {
			return 0;
		}
		return 1;
	}
	
	@Override
	public int compare(KPHouseFund object1, KPHouseFund object2) {
		return compareRank(object1, object2);
	}
	
};

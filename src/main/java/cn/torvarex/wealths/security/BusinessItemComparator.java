/*
 * Orders business items by their rank strings using String.compareTo, wrapped as a raw Comparator
 * for the Collections.sort in BusinessIndexAdapter.
 */
package cn.torvarex.wealths.security;

import java.util.Comparator;

class BusinessItemComparator implements Comparator {

	// Outer instance
	final BusinessIndexAdapter indexAdapter;

	BusinessItemComparator(BusinessIndexAdapter indexAdapter) {
		this.indexAdapter = indexAdapter;
	}

	public int compareItems(BusinessItem a, BusinessItem b) {
		int ret = 0;
		// A null item or a null rank compares as equal (0) to anything.
		if (null == a || null == b) {
			return ret;
		}
		if (null == a.rank || null == b.rank) {
			return ret;
		}
		if (a.rank != null && b.rank != null) {
			// For example, rank "b" against "a" gives a positive value, so "a" sorts first.
			ret = a.rank.compareTo(b.rank);
		}
		return ret;
	}

	@Override
	public int compare(Object object1, Object object2) {
		return this.compareItems((BusinessItem)object1, (BusinessItem)object2);
	}
}

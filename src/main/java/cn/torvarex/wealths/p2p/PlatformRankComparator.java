/*
 * Orders the ranked group in P2PPlatformLoader.rebuildIndex with higher rank first, so ranks 5, 2,
 * 3 sort as 5, 3, 2. If either argument is null, the two compare as equal.
 */
package cn.torvarex.wealths.p2p;

import cn.torvarex.modal.KPP2PPlatform;

import java.util.Comparator;

class PlatformRankComparator implements Comparator {
    final P2PPlatformLoader owner;

    PlatformRankComparator(P2PPlatformLoader loader) {
        owner = loader;
    }

    public int compareRank(KPP2PPlatform platform1, KPP2PPlatform platform2) {
        if (platform1 != null && platform2 != null) {
            if (platform1.rank > platform2.rank) {
                return -1;
            } else if (platform1.rank == platform2.rank) {
                return 0;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRank((KPP2PPlatform) lhs, (KPP2PPlatform) rhs);
    }
}

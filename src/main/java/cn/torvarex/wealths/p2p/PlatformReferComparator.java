package cn.torvarex.wealths.p2p;

import cn.torvarex.modal.KPP2PPlatform;

import java.util.Comparator;

/**
 * Orders by the first character of refer using String.compareToIgnoreCase, as the sections merge
 * upper and lower case. Ties are broken by rank, lowest first. Null platforms or refers compare as
 * equal.
 */
class PlatformReferComparator implements Comparator {
    final P2PPlatformLoader owner;

    PlatformReferComparator(P2PPlatformLoader loader) {
        super();
        owner = loader;
    }

    public int compareRefer(KPP2PPlatform platform1, KPP2PPlatform platform2) {
        if (platform1 != null && platform2 != null) {
            if (platform1.refer != null && platform2.refer != null) {
                if (platform1.refer.substring(0, 1).compareToIgnoreCase
                        (platform2.refer.substring(0, 1))
                        != 0) {
                    return platform1.refer.substring(0, 1).compareToIgnoreCase
                            (platform2.refer.substring(0, 1));
                } else {
                    int s1 = platform1.rank;
                    int s2 = platform2.rank;
                    return s1 - s2;
                }
            }
        }
        return 0;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRefer((KPP2PPlatform) lhs, (KPP2PPlatform) rhs);
    }
}

/*
 * Orders funds by rank from highest to lowest for the "#" group that applyFilter builds; a null
 * fund compares equal.
 */
package cn.torvarex.wealths.moneyfund;

import cn.torvarex.modal.KPMoneyFund;

import java.util.Comparator;

class RankComparator implements Comparator {
    final MoneyFundSectionIndex owner;

    RankComparator(MoneyFundSectionIndex owner) {
        this.owner = owner;
    }

    public int compareRank(KPMoneyFund o1, KPMoneyFund o2) {
        int rank = 0;
        if (!(o1 == null || o2 == null)) {
            // Example: ranks 5 and 2 give -1, so the fund with rank 5 sorts first.
            if (o1.rank > o2.rank) {
                rank = -1;
            } else if (o1.rank != o2.rank) {
                rank = 1;
            }
        }
        return rank;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareRank((KPMoneyFund) object1, (KPMoneyFund) object2);
    }
}

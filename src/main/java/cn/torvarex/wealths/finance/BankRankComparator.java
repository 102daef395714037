/*
 * Orders KPFinanceBank entries by rank, highest first. FinanceBankProvider uses it to sort the
 * ranked banks that go at the top of the list.
 */
package cn.torvarex.wealths.finance;

import cn.torvarex.modal.KPFinanceBank;

import java.util.Comparator;

class BankRankComparator implements Comparator {
    final FinanceBankProvider provider;

    BankRankComparator(FinanceBankProvider financeBankProvider) {
        this.provider = financeBankProvider;
    }

    public int compareRank(KPFinanceBank a,
                           KPFinanceBank b) {
        int rv = 0;
        if (null != a && null != b) {
            // Example: ranks 5 and 2 give -1, so the rank-5 bank comes first. Equal ranks or a
            // null bank give 0.
            if (a.rank > b.rank) {
                rv = -1;
            } else if (a.rank != b.rank) {
                rv = 1;
            }
        }
        return rv;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareRank((KPFinanceBank) a, (KPFinanceBank) b);
    }
}

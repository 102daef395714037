/*
 * Orders KPFinanceBank entries by alias in String natural order, which is case-sensitive.
 * FinanceBankProvider uses it to sort the banks that have no rank.
 */
package cn.torvarex.wealths.finance;

import cn.torvarex.modal.KPFinanceBank;

import java.util.Comparator;

class BankAliasComparator implements Comparator {
    final FinanceBankProvider provider;

    BankAliasComparator(FinanceBankProvider financeBankProvider) {
        this.provider = financeBankProvider;
    }

    public int compareAlias(KPFinanceBank a,
                            KPFinanceBank b) {
        // If either bank or either alias is null, the result stays 0, so that pair counts as
        // equal.
        int rv = 0;
        if (null != a && null != b && null != a.alias && null != b.alias) {
            rv = a.alias.compareTo(b.alias);
        }
        return rv;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareAlias((KPFinanceBank) a, (KPFinanceBank) b);
    }
}

package cn.torvarex.wealths.moneyfund;

import cn.torvarex.modal.KPMoneyFund;

import java.util.Comparator;

/**
 * Orders funds by refer ignoring case, as the sections key on the lowercased first letter. A null
 * fund or refer compares equal.
 */
class ReferComparator implements Comparator {
    final MoneyFundSectionIndex owner;

    ReferComparator(MoneyFundSectionIndex owner) {
        this.owner = owner;
    }

    public int compareRefer(KPMoneyFund o1, KPMoneyFund o2) {
        int referNum = 0;
        if (!(o1 == null || o2 == null || o1.refer == null || o2.refer == null)) {
            referNum = o1.refer.compareToIgnoreCase(o2.refer);
        }
        return referNum;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareRefer((KPMoneyFund) object1, (KPMoneyFund) object2);
    }
}

package cn.torvarex.wealths.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPFinanceBank;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    final FinanceBankListFragment fragment;

    BankItemClickListener(FinanceBankListFragment financeBankListFragment) {
        this.fragment = financeBankListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The cast holds only because header rows are disabled in FinanceBankAdapter. The bank
        // name goes under "bank", which FinanceListFragment.handleExtras reads.
        KPFinanceBank bank = (KPFinanceBank) this.fragment.bankAdapter.getItem(i);
        if (null != bank && null != this) {
            Bundle bundle = new Bundle();
            bundle.putString("bank", bank.bank);
            Navigator.navigate(this.fragment, FinanceListFragment.class, bundle);
        }
    }
}

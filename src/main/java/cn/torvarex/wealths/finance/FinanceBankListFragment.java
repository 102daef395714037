/*
 * Shows the list of banks with a letter navigation bar and opens a bank's product list on tap. The
 * first initData creates the provider and adapter and starts loading the banks. A later initData
 * reuses the loaded provider: it shows the loading state and rebuilds the rows through onRefresh.
 * onRefresh pushes the provider's items to the adapter and its section letters to the navigation
 * bar. onResponse switches to the error state and onReload to the empty state.
 */
package cn.torvarex.wealths.finance;

import android.view.View;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListIndexSearchFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.MultiStateView;

public class FinanceBankListFragment extends BaseListIndexSearchFragment {

    FinanceBankAdapter bankAdapter;

    FinanceBankProvider provider;

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.title_financebank_desc));
    }

    @Override
    protected void onResponse(UMResponse response) {
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    protected void initData() {
        super.initData();
        // The search box is hidden; this list is browsed by letter only.
        searchWidget.setVisibility(View.GONE);
        stateView = (MultiStateView) findViewById(R.id.multiStateView);
        /* 加载列表 */
        this.listView.setOnItemClickListener(new BankItemClickListener(this));
        this.letterNavListView.setOnTouchingLetterChangedListener(new LetterIndexListener(this));
        if (provider == null) {
            provider = new FinanceBankProvider(this);
            bankAdapter = new FinanceBankAdapter(this);
            // The request is only enqueued here, so the adapter gets bound before data arrives.
            // Its count stays 0 until the provider has built its index.
            provider.loadBanks();
            bankAdapter.setProvider(provider);
        } else {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            onRefresh();
        }
        listView.setAdapter(bankAdapter);
    }

    @Override
    protected void onRefresh() {
        if (bankAdapter != null) {
            bankAdapter.setItems(provider.getItems(), false);
            // getLetters needs the provider's index to exist. The loading path in initData reaches
            // here only after setProvider and loadBanks have run.
            if (this.letterNavListView != null && this.provider != null) {
                this.letterNavListView.setNavArray(this.provider.getLetters());
                this.letterNavListView.invalidate();
            }
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
    }

    @Override
    protected void onReload() {
        stateView.setViewState(MultiStateView.ViewState.EMPTY);
    }
}

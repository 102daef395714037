/*
 * Lists finance products, optionally for one bank, with paging, pull-to-refresh and search. The
 * bank and an optional preset search key come from the fragment arguments. A preset key starts the
 * screen in search mode with the search box hidden. Every query goes through the
 * FinanceBankProvider that is set as this fragment's callback. Starting or cancelling a search
 * resets its requestType to 0 and empties its items. onRefresh advances requestType by 20 per
 * page: the first page replaces the rows and later pages append.
 */
package cn.torvarex.wealths.finance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListSearchFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPFinance;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.ListViewFinanceNoResultView;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;

/**
 * 理财产品列表
 */
public class FinanceListFragment extends BaseListSearchFragment {

    private String searchKey;

    protected String searchText = "";

    FinanceListAdapter financeAdapter;

    FinanceBankProvider dataProvider;

    String bankName;

    @Override
    public void onSearchCancel() {
        super.onSearchCancel();
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        // With requestType at 0, the next onRefresh replaces the rows instead of appending to
        // them.
        this.dataProvider.setRequestType(0);
        this.dataProvider.setItems(null);
        searchText = "";
        this.dataProvider.queryFinances(this.bankName, searchText);
    }

    @Override
    protected void loadMore() {
        super.setLoadingMore(true);
        // Uses the requestType that onRefresh already moved past the last page, together with the
        // current search text.
        this.dataProvider.queryFinances(this.bankName, searchText);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.title_financelist_desc));
        titleBar.setLineShow(false);
    }

    @Override
    protected void onResponse(UMResponse response) {
        // The server message, if present, is shown as a toast before the error state.
        if (null != response && !TextUtils.isEmpty(response.getMsg())) {
            UMApp.getInstance().showToast("" + response.getMsg());
        }
        finishLoading();
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    protected void initData() {
        super.initData();

        searchWidget.setSearchTipsText("理财产品名");
        // Empty results show a dedicated no-result view.
        this.stateView.setViewForState(new ListViewFinanceNoResultView(this), MultiStateView.ViewState.EMPTY);
        this.swipeRefreshLayout.setOnRefreshListener(new FinanceRefreshListener(this));

        this.listView.setOnItemClickListener(new FinanceItemClickListener(this));

        this.dataProvider = new FinanceBankProvider(this);
        this.setCallback(dataProvider);

        financeAdapter = new FinanceListAdapter(this);
        this.listView.setAdapter(financeAdapter);

        // With no preset key, the screen browses normally and the search box is visible. With a
        // key, the text goes into the search field with the cursor at its end, and the query runs
        // from offset 0.
        if (TextUtils.isEmpty(searchKey)) {
            super.setSearchState(false);
            this.dataProvider.queryFinances(bankName, "");
            searchWidget.setVisibility(View.VISIBLE);
        } else {
            this.searchText = this.searchKey;
            searchWidget.getEditTextView().setText(this.searchText);
            searchWidget.getEditTextView().setSelection(searchText.length());
            this.dataProvider.setRequestType(0);
            this.dataProvider.queryFinances(bankName, searchText);
            super.setSearchState(true);
            searchWidget.setVisibility(View.GONE);
            this.sendMoveMessage(0);
        }
    }

    @Override
    protected void handleExtras(Bundle arguments) {
        super.handleExtras(arguments);
        // Either value may be missing. A null bankName is passed on to queryFinances as it is, and
        // a null or empty key means normal browsing.
        this.bankName = arguments.getString("bank");
        this.searchKey = arguments.getString("key");
    }

    @Override
    protected void onRefresh() {
        super.finishLoading();
        // Example: the first page at requestType 0 replaces the rows and sets requestType to 20;
        // the next page appends and sets it to 40. A null or empty page shows the empty state
        // instead.
        ArrayList<KPFinance> result = this.dataProvider.getItems();
        if (null != this.financeAdapter &&
                null != result && result.size() > 0) {
            if (this.dataProvider.getRequestType() == 0) {
                this.financeAdapter.setItems(result, false);
            } else {
                this.financeAdapter.setItems(result, true);
            }
            this.dataProvider.setRequestType(this.dataProvider.getRequestType() + 20);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    @Override
    protected void onReload() {
        super.finishLoading();
        super.setLoadingMore(true);
        // On the first page, no data means the empty state. On later pages it only shows a toast
        // and the loaded rows stay.
        if (this.dataProvider.getRequestType() == 0) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            UMApp.getInstance().showToast("已经没有数据了");
        }
    }

    @Override
    public void onSearchText(String text) {
        super.onSearchText(text);
        EventLogger.logEvent(3, this);
        this.searchText = text;
        // Empty text returns to the content state with no query, so whatever rows are shown stay.
        if (TextUtils.isEmpty(text)) {
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            this.dataProvider.setRequestType(0);
            this.dataProvider.setItems(null);
            this.dataProvider.queryFinances(bankName, searchText);
        }
    }

    @Override
    public void onBackPressed() {
        // While searching, back goes to the search widget instead of leaving, unless the screen
        // opened with a preset key.
        if (super.isSearching() && TextUtils.isEmpty(searchKey)) {
            this.searchWidget.showSearch();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Lists money funds grouped under letter headers, with a letter bar for jumping between groups and
 * a search box. MoneyFundSectionIndex both sends the requests through loadFunds and holds the
 * results, and MoneyFundAdapter shows them. onRefresh binds the index to the adapter and the
 * letter bar. stateView switches between the tips, loading, content, empty and error views. A
 * "key" extra opens the page straight into a search for that text, with the search widget hidden.
 */
package cn.torvarex.wealths.moneyfund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.util.EventLogger;
import cn.torvarex.framework.BaseListIndexSearchFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.ListViewNoResultView;
import cn.torvarex.widget.MultiStateView.ViewState;

public class MoneyFundListFragment extends BaseListIndexSearchFragment {

    MoneyFundSectionIndex fundIndex;
    MoneyFundAdapter fundAdapter;
    /**
     * Last text passed to onSearchText; onReload uses it to choose between the toast and the empty
     * view.
     */
    private String query;
    /**
     * From the "key" extra; when set, the page starts in search mode and back closes it.
     */
    private String initialQuery;

    @Override
    public void onSearchClear() {
        super.onSearchClear();
        this.stateView.setViewState(ViewState.TIPS);
    }

    @Override
    public void onSearchStart() {
        super.onSearchStart();
        this.stateView.setViewState(ViewState.TIPS);
    }

    @Override
    public void onSearchCancel() {
        super.onSearchCancel();
        // Cancelling a search reloads the full list with an empty query and shows content straight
        // away.
        this.fundIndex.loadFunds("");
        this.stateView.setViewState(ViewState.CONTENT);
    }

    @Override
    protected void initView() {
        super.initView();

        titleBar.setTitle(getString(R.string.title_moneyfound_desc));
        titleBar.setLineShow(false);
    }

    @Override
    protected void onResponse(UMResponse umResponse) {
        if (umResponse != null && !TextUtils.isEmpty(umResponse.getMsg())) {
            UMApp.getInstance().showToast(umResponse.getMsg() + "");
        }
        // Set even after the toast, so every response reaching here ends in the error view.
        this.stateView.setViewState(ViewState.ERROR);
    }

    @Override
    protected void initData() {
        super.initData();
        this.searchWidget.setSearchTipsText("货币基金名、宝宝名或代码");
        this.stateView.setViewForState(new ListViewNoResultView(this), ViewState.EMPTY);
        ((TextView) this.stateView.findViewById(R.id.tips_text)).setText("如\"天弘余额宝\" \"余额宝\" \"000198\"");

        listView.setOnItemClickListener(new MoneyFundItemClickListener(this));
        letterNavListView.setOnTouchingLetterChangedListener(new MoneyFundLetterListener(this));

        this.fundIndex = new MoneyFundSectionIndex(this);
        // The index is handed to setCallback as well as used by the adapter, so one object
        // receives the data and serves the rows.
        setCallback(this.fundIndex);

        this.fundAdapter = new MoneyFundAdapter(this);
        listView.setAdapter(fundAdapter);
        // Without a key the page browses the full list. With a key it enters search mode, puts the
        // key in the box with the cursor at its end and hides the search widget.
        if (TextUtils.isEmpty(this.initialQuery)) {
            super.setSearchState(false);
            this.fundIndex.loadFunds("");
            this.searchWidget.setVisibility(View.VISIBLE);

        } else {
            super.setSearchState(true);
            this.query = initialQuery;
            this.searchWidget.getEditTextView().setText(this.query);
            this.searchWidget.getEditTextView().setSelection(this.query.length());
            // Request type 0 is set before every search load, both here and in onSearchText.
            this.fundIndex.setRequestType(0);
            this.fundIndex.loadFunds(this.query);
            this.searchWidget.setVisibility(View.GONE);
            super.sendMoveMessage(0);
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        this.initialQuery = extras.getString("key");
    }

    @Override
    protected void onReload() {
        if (TextUtils.isEmpty(this.query)) {
            UMApp.getInstance().showToast("已经没有数据了");
        } else {
            this.stateView.setViewState(ViewState.EMPTY);
        }
    }

    @Override
    protected void onRefresh() {
        // No adapter or no items gives the empty view; otherwise the index is bound again, the
        // letter bar gets its letters and content is shown.
        if (this.fundAdapter == null
                || this.fundIndex.getItems() == null
                || this.fundIndex.getItems().size() <= 0) {
            this.stateView.setViewState(ViewState.EMPTY);
            return;
        }
        this.fundAdapter.setIndex(this.fundIndex);

        if (letterNavListView != null) {
            // sectionLetters gives the headers' letters, upper case and in list order.
            letterNavListView.setNavArray(this.fundIndex.sectionLetters());
            letterNavListView.invalidate();
        }
        this.stateView.setViewState(ViewState.CONTENT);
    }

    @Override
    public void onSearchText(String s) {
        super.onSearchText(s);
        EventLogger.logEvent(3, this);
        this.query = s;
        if (TextUtils.isEmpty(s)) {
            this.stateView.setViewState(ViewState.TIPS);
            return;
        }
        this.stateView.setViewState(ViewState.LOADING);
        this.fundIndex.setRequestType(0);
        // Items are dropped first so onRefresh cannot show the previous results while the new
        // request runs.
        this.fundIndex.setItems(null);
        this.fundIndex.loadFunds(s);
    }

    @Override
    public void onBackPressed() {
        // When super.isSearching() is false, back behaves normally. When it is true, a page
        // opened without a "key" leaves search mode instead of closing, and one opened with a
        // "key" closes.
        if (!super.isSearching()) {
            super.onBackPressed();
        } else if (TextUtils.isEmpty(this.initialQuery)) {
            this.searchWidget.showSearch();
        } else {
            super.onBackPressed();
        }
    }
}

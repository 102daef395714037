/*
 * Shows P2P platforms grouped under letter headers, with a search box and a letter bar at the
 * side. initData creates a P2PPlatformLoader, registers it as the callback and wires up the
 * P2PListAdapter, the item and letter listeners and the empty view, then starts a request.
 * onRefresh hands the loader's list to the adapter and the letter bar, or shows the empty state
 * when there is none. The search callbacks switch stateView between TIPS, LOADING, CONTENT and
 * EMPTY. When the screen is opened with a "key" argument, it runs that search at once and hides
 * the search widget.
 */
package cn.torvarex.wealths.p2p;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListIndexSearchFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.ListViewNoResultView;
import cn.torvarex.widget.MultiStateView;

public class P2PListFragment extends BaseListIndexSearchFragment {
    /**
     * Set from the "key" argument in handleExtras. A non-empty value makes initData search for it
     * and makes back leave the screen instead of reopening the search.
     */
    private String initialKeyword;

    P2PListAdapter adapter;
    P2PPlatformLoader dataLoader;
    private String keyword;

    @Override
    public void onSearchClear() {
        super.onSearchClear();
        stateView.setViewState(MultiStateView.ViewState.TIPS);
    }

    @Override
    public void onSearchStart() {
        super.onSearchStart();
        stateView.setViewState(MultiStateView.ViewState.TIPS);
    }

    @Override
    public void onSearchCancel() {
        super.onSearchCancel();
        // Cancelling the search requests platforms again with an empty text and shows the content
        // state.
        dataLoader.requestPlatforms("");
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.title_p2p_desc));
        titleBar.setLineShow(false);

    }

    @Override
    protected void onResponse(UMResponse response) {
        // The response message is shown as a toast only when it is non-empty, but the content
        // state is shown in every case.
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            UMApp.getInstance().showToast(response.getMsg() + "");
        }
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    protected void initData() {
        super.initData();
        searchWidget.setSearchTipsText("P2P名称");
        ListViewNoResultView emptyView = new ListViewNoResultView(this);
        emptyView.setClickAction(new P2PEmptyActionListener(this));
        stateView.setViewForState(emptyView, MultiStateView.ViewState.EMPTY);
        // tips_text is the hint inside the TIPS state view, filled with sample platform names.
        TextView emptyView2 = (TextView) stateView.findViewById(R.id.tips_text);
        emptyView2.setText("如\"陆金所\" \"积木盒子\" \"拍拍贷\"");
        listView.setOnItemClickListener(new P2PItemClickListener(this));
        letterNavListView.setOnTouchingLetterChangedListener(new P2PLetterListener(this));
        // The loader is created and set as the callback before any request is sent, so every reply
        // has a receiver.
        dataLoader = new P2PPlatformLoader(this);
        setCallback(dataLoader);
        adapter = new P2PListAdapter(this);
        listView.setAdapter(adapter);
        // With no initial keyword, the whole list is loaded and the search widget stays visible.
        // Otherwise the search state is entered with the keyword filled in and the cursor at its
        // end, and the results for that keyword are fetched.
        if (TextUtils.isEmpty(initialKeyword)) {
            setSearchState(false);
            dataLoader.requestPlatforms("");
            searchWidget.setVisibility(View.VISIBLE);
        } else {
            setSearchState(true);
            keyword = initialKeyword;
            searchWidget.getEditTextView().setText(keyword);
            searchWidget.getEditTextView().setSelection(keyword.length());
            dataLoader.setRequestType(0);
            dataLoader.requestPlatforms(keyword);// search from network
            searchWidget.setVisibility(View.GONE);
            super.sendMoveMessage(0);
        }
    }

    @Override
    protected void handleExtras(Bundle args) {
        super.handleExtras(args);
        this.initialKeyword = args.getString("key");
    }

    @Override
    protected void onRefresh() {
        // The empty state shows when the adapter is missing or the loader holds no items.
        if (adapter == null || dataLoader.getItems() == null
                || dataLoader.getItems().size() <= 0) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            // setDataSource notifies the list, and the letter bar gets one entry for each section
            // from getLetters.
            adapter.setDataSource(dataLoader);
            if (letterNavListView != null && dataLoader != null) {
                letterNavListView.setNavArray(dataLoader.getLetters());
                letterNavListView.invalidate();
            }
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
    }

    @Override
    protected void onReload() {
        stateView.setViewState(MultiStateView.ViewState.EMPTY);
    }

    @Override
    public void onSearchText(String text) {
        super.onSearchText(text);
        EventLogger.logEvent(3, this);
        keyword = text;
        // Empty text goes back to the tips without a request. Otherwise the old items are cleared
        // and a new request is sent while the loading state shows.
        if (TextUtils.isEmpty(text)) {
            stateView.setViewState(MultiStateView.ViewState.TIPS);
        } else {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            dataLoader.setRequestType(0);
            dataLoader.setItems(null);
            dataLoader.requestPlatforms(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Back cancels the search only when isSearching() returns true and the screen was
        // not opened with an initial keyword. Otherwise it leaves the screen.
        if (isSearching() && TextUtils.isEmpty(initialKeyword)) {
            searchWidget.showSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        // Drops every pending handler message, so nothing posted earlier runs after the fragment
        // stops.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}

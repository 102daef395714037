/*
 * Screen for searching funds by name or code, with a grid of popular funds shown while no search
 * is active. initData builds the popular panel, wires refresh, row-click and presenter callbacks,
 * starts the popular-fund request and, when the extras carry a keyword under "key", runs that
 * search straight away. Popular funds arrive through PopularFundCallback, which fills funds and
 * posts message 906 so the grid is built here. onRefresh, onReload and onResponse update the list
 * and the state view from the presenter's items and request type, where 0 means a new search and
 * each filled page adds 20.
 */
package cn.torvarex.wealths.fund;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseListSearchFragment;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPFund;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.GridWithScrollView;
import cn.torvarex.widget.ListViewNoResultView;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;

public class FundListFragment extends BaseListSearchFragment {
    /**
     * Current search text; loadMore and the refresh listener both send it, so it must be set
     * before a search starts.
     */
    protected String keyword = "";
    FundListAdapter listAdapter;
    FundSearchPresenter fundPresenter;
    /**
     * Popular funds filled by PopularFundCallback; null until that reply arrives, and read by
     * message 906 and by FundItemClickListener.
     */
    ArrayList<KPFund> funds;
    private GridWithScrollView popularGrid;
    private RelativeLayout popularLayout;
    /**
     * Keyword from the extras; when present the screen opens straight into results with the search
     * widget hidden, and back then leaves the screen.
     */
    private String searchKeyword;
    private PopularFundAdapter popularAdapter;

    /**
     * 加载热门基金
     */
    private void loadPopularFunds() {
        // The hot-funds request is keyed by the user's uid, and the callback gets this fragment
        // both as its target and as its context.
        FinanceApi api = RetrofitFactory.createServiceWithoutToken(FinanceApi.class);
        api.getHotFunds(userState.getUid()).enqueue(new PopularFundCallback(
                this, this));
    }

    @Override
    public void onSearchClear() {
        super.onSearchClear();
        stateView.setViewState(MultiStateView.ViewState.TIPS);
    }

    @Override
    public void onSearchStart() {
        super.onSearchStart();
        // Same as onSearchClear: the state view returns to tips.
        stateView.setViewState(MultiStateView.ViewState.TIPS);
    }

    @Override
    protected void loadMore() {
        // The next page is requested with whatever request type onRefresh last advanced to.
        setLoadingMore(true);
        // 加载数据
        fundPresenter.loadFunds(keyword);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.title_fund_desc));
        titleBar.setLineShow(false);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Message 906 is posted by PopularFundCallback once funds holds the popular list.
        if (msg.what == 906) {
            ArrayList<PopularFundAdapter.HotKey> hotKeys = new ArrayList<>();
            // With no popular funds the grid is left untouched.
            if (funds != null && funds.size() > 0) {
                for (int i = 0; i < funds.size(); i++) {
                    KPFund hotWord = funds.get(i);
                    // Null funds are skipped when building the hot keys.
                    if (hotWord != null) {
                        PopularFundAdapter.HotKey hotKey = new PopularFundAdapter.HotKey();
                        hotKey.name = hotWord.name;
                        hotKey.code = hotWord.code;
                        hotKeys.add(hotKey);
                    }
                }
            } else {
                return;
            }
            popularAdapter.setHotKeys2(hotKeys);
            // Two columns with spacing converted from 30 and 20 dp to pixels.
            popularGrid.setNumColumns(2);
            popularGrid.setHorizontalSpacing(UMApp.getInstance().dataManager.dpToPx(30.0F));
            popularGrid.setVerticalSpacing(UMApp.getInstance().dataManager.dpToPx(20.0F));
            popularGrid.setOnItemClickListener(new FundItemClickListener(this));
        }
    }

    protected void openFund(KPFund fund) {
        // Nothing opens for a null fund or while the screen is finishing.
        if (fund == null || isFinishing()) {
            return;
        }
        // The fund's identify and name go to the navigator with the fixed arguments 2 and 1.
        Navigator.openFund(this, 2, fund.identify, 1, fund.name);
    }

    @Override
    protected void onResponse(UMResponse result) {
        // Any message in the result is shown as a toast before loading stops and the state view
        // switches to ERROR.
        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
            UMApp.getInstance().showToast("" + result.getMsg());
        }
        finishLoading();
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    protected void setSearchState(boolean isSearching) {
        super.setSearchState(isSearching);
        // Searching shows the result state view and hides the popular panel; otherwise the
        // reverse.
        if (isSearching) {
            popularLayout.setVisibility(View.GONE);
            stateView.setVisibility(View.VISIBLE);
        } else {
            popularLayout.setVisibility(View.VISIBLE);
            stateView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        searchWidget.setSearchTipsText("基金名或代码");
        // The panel is inflated against the content view only for its layout params, since
        // attachToRoot is false, and is added to it on the next line.
        popularLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frag_stock_rl_popular, ((ViewGroup) getContentView(this)), false);
        ((ViewGroup) getContentView(this)).addView(popularLayout);
        popularGrid = (GridWithScrollView) popularLayout.findViewById(R.id.frag_grid);
        TextView popularText = (TextView) popularLayout.findViewById(R.id.popular_text);
        popularText.setText("热门基金");
        TextView popularTips = (TextView) popularLayout.findViewById(R.id.popular_tips);
        popularTips.setText("支持国内约1500支开放式基金(货币基金除外)");
        // 设置缺省状态
        stateView.setViewForState(new ListViewNoResultView(this), MultiStateView.ViewState.EMPTY);
        TextView tips = (TextView) stateView.findViewById(R.id.tips_text);
        tips.setText("如\"华夏成长\" \"000001\"");

        // 刷新
        swipeRefreshLayout.setOnRefreshListener(new FundRefreshListener(this));
        // 表格点击
        listView.setOnItemClickListener(new FundAdapterClickListener(this));
        // 基金列表
        fundPresenter = new FundSearchPresenter(this);
        // The presenter is registered before any search is sent from this method.
        setCallback(fundPresenter);
        listAdapter = new FundListAdapter(this);
        listView.setAdapter(listAdapter);
        // 加载热门基金
        loadPopularFunds();
        // 热门适配器
        popularAdapter = new PopularFundAdapter(this, 2);
        popularGrid.setAdapter(popularAdapter);
        // Without an incoming keyword the popular panel and search widget are shown; with one, the
        // keyword fills the search box with the cursor at its end and a first-page search runs.
        if (TextUtils.isEmpty(searchKeyword)){
            setSearchState(false);
            searchWidget.setVisibility(View.VISIBLE);
        } else {
            keyword = searchKeyword;
            searchWidget.getEditTextView().setText(keyword);
            searchWidget.getEditTextView().setSelection(keyword.length());
            fundPresenter.setRequestType(0);
            fundPresenter.loadFunds(keyword);
            setSearchState(true);
            searchWidget.setVisibility(View.GONE);
            super.sendMoveMessage(0);
        }
    }

    @Override
    protected void handleExtras(Bundle args) {
        super.handleExtras(args);
        // args is read without a null check, so callers must supply a bundle.
        searchKeyword = args.getString("key");
    }

    @Override
    protected void onRefresh() {
        super.finishLoading();
        ArrayList<KPFund> items = fundPresenter.getItems();
        // Results are shown only when the presenter holds items; request type 0 calls setItems
        // with false and other values with true. The type then grows by 20, matching the count
        // loadFunds sends, so 0 becomes 20 and then 40 for the following pages.
        if (listAdapter != null && items != null && items.size() > 0) {
            if (fundPresenter.getRequestType() == 0) {
                listAdapter.setItems(items, false);
            } else {
                listAdapter.setItems(items, true);
            }
            fundPresenter.setRequestType(fundPresenter.getRequestType() + 20);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            // No items leaves the empty view showing.
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    @Override
    protected void onReload() {
        super.finishLoading();
        setLoadingMore(true);
        // At request type 0 the search found nothing, so the empty view appears; on later pages a
        // toast says there is no more data.
        if (fundPresenter.getRequestType() == 0) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            UMApp.getInstance().showToast("已经没有数据了");
        }
    }

    @Override
    public void onSearchText(String keyword) {
        super.onSearchText(keyword);
        EventLogger.logEvent(3, this);
        this.keyword = keyword;
        // Empty text returns to tips; otherwise the presenter goes back to request type 0 with its
        // items cleared so the new search starts from the first page.
        if (TextUtils.isEmpty(keyword)) {
            stateView.setViewState(MultiStateView.ViewState.TIPS);
        } else {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            fundPresenter.setRequestType(0);
            fundPresenter.setItems((ArrayList<KPFund>) null);
            fundPresenter.loadFunds(keyword);
        }
    }

    @Override
    public void onBackPressed() {
        // Back during a search returns to the search box only when the screen was not opened with
        // a keyword.
        if (super.isSearching() && TextUtils.isEmpty(searchKeyword)) {
            searchWidget.showSearch();
        } else {
            super.onBackPressed();
        }
    }
}

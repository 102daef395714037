/*
 * Shows a grid of popular stocks when idle and a searchable, pageable result list when searching.
 * Popular stocks are fetched in the one-time setup in initData through StockListResponseCallback,
 * which fills stocks and posts message 904 so that onHandleMessage builds the grid. Searches go
 * through stockLoader, whose requestType works as a paging offset: it is reset to 0 for each new
 * query, and onRefresh adds 20 after showing a non-empty page. A keyword passed in the arguments
 * skips the popular view and searches at once.
 */
package cn.torvarex.wealths.stock;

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
import cn.torvarex.modal.KPStock;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;
import cn.torvarex.util.EventLogger;
import cn.torvarex.wealths.fund.PopularFundAdapter;
import cn.torvarex.widget.GridWithScrollView;
import cn.torvarex.widget.ListViewNoResultView;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class StockListFragment extends BaseListSearchFragment {
    /**
     * Replaced wholesale by StockListResponseCallback and read by position in
     * StockItemClickListener.
     */
    ArrayList<KPStock> stocks;
    private RelativeLayout popularLayout;
    private GridWithScrollView gridView;
    private PopularFundAdapter gridAdapter;
    StockListAdapter stockAdapter;
    StockSearchLoader stockLoader;
    /**
     * The last search text, which loadMore and StockRefreshListener re-send. It starts as an empty
     * string rather than null.
     */
    String query = "";


    /**
     * Read from the "key" argument in handleExtras. When it is non-empty, the screen opens
     * straight into results, and back leaves the screen instead of returning to the search box.
     */
    private String initialKeyword;

    /**
     * The fragment is passed both as the callback's owner and as its Context; results arrive
     * asynchronously.
     */
    private void loadPopularStocks() {
        String uid = userState.getUid();
        Call<ResponseBody> call = RetrofitFactory.createServiceWithoutToken(FinanceApi.class)
                .getHotStocks(uid);

        ResponseCallback callback = new StockListResponseCallback(this, this);
        call.enqueue(callback);
    }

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

    /**
     * requestType is not reset here, so the request continues from the offset that onRefresh last
     * advanced to.
     */
    @Override
    protected void loadMore() {
        setLoadingMore(true);
        stockLoader.searchStocks(query);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.title_stock_desc));
        titleBar.setLineShow(false);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // StockListResponseCallback sends 904 after filling stocks. The grid is only configured
        // when at least one popular stock exists, so an empty or missing list leaves it untouched.
        if (msg.what == 904) {
            ArrayList<PopularFundAdapter.HotKey> keys = new ArrayList<>();
            if (stocks != null && stocks.size() > 0) {
                for (int i = 0; i < stocks.size(); i++) {
                    KPStock h = stocks.get(i);
                    if (h != null) {
                        PopularFundAdapter.HotKey hk = new PopularFundAdapter.HotKey();
                        hk.name = h.name;
                        hk.code = h.code;
                        keys.add(hk);
                    }
                }

                gridAdapter.setHotKeys2(keys);
                // Three columns, matching the count given to PopularFundAdapter in initData; the
                // spacings are converted from dp to pixels.
                gridView.setNumColumns(3);
                gridView.setHorizontalSpacing(UMApp.getInstance().dataManager.dpToPx(30.0F));
                gridView.setVerticalSpacing(UMApp.getInstance().dataManager.dpToPx(20.0F));
                gridView.setOnItemClickListener(new StockItemClickListener(this));
            }
        }
    }


    /**
     * Shared by both click listeners; a null stock does nothing.
     */
    protected void openStock(KPStock stock) {
        if (stock != null) {
            Navigator.openStock(this, 9, stock.identify, 0,
                    stock.name, stock.typestrUnit());
        }
    }


    @Override
    protected void onResponse(UMResponse response) {
        if (response != null) {
            UMApp.getInstance().showToast("" + response.getMsg());
        }
        finishLoading();
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    protected void setSearchState(boolean search) {
        super.setSearchState(search);
        if (search) {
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
        searchWidget.setSearchTipsText("股票名或代码");

        // The popular layout is inflated unattached and then added by hand, so it sits in the
        // content view next to the list that stateView holds.
        popularLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frag_stock_rl_popular, (ViewGroup) getContentView(this), false);
        ((ViewGroup) getContentView(this)).addView(popularLayout);

        gridView = (GridWithScrollView) popularLayout.findViewById(R.id.frag_grid);

        stateView.setViewForState(new ListViewNoResultView(this), MultiStateView.ViewState.EMPTY);

        TextView tipsText2 = (TextView) stateView.findViewById(R.id.tips_text);
        tipsText2.setText("如\"阿里巴巴\" \"BABA\" \"00700\"");

        swipeRefreshLayout.setOnRefreshListener(new StockRefreshListener(this));
        listView.setOnItemClickListener(new StockAdapterClickListener(this));

        gridAdapter = new PopularFundAdapter(this, 3);

        gridView.setAdapter(gridAdapter);

        // The null check makes the setup run once, so a second initData neither creates another
        // loader nor refetches popular stocks.
        if (stockLoader == null) {
            stockLoader = new StockSearchLoader(this);
            setCallback(stockLoader);
            stockAdapter = new StockListAdapter(this);
            listView.setAdapter(stockAdapter);
            loadPopularStocks();
            if (TextUtils.isEmpty(initialKeyword)) {
                setSearchState(false);
                searchWidget.setVisibility(View.VISIBLE);
            } else {
                // With an initial keyword, the text is shown with the cursor at its end, the
                // search starts at offset 0 right away, and the search widget is hidden.
                query = initialKeyword;
                searchWidget.getEditTextView().setText(query);
                searchWidget.getEditTextView().setSelection(query.length());
                stockLoader.setRequestType(0);
                stockLoader.searchStocks(query);
                setSearchState(true);
                searchWidget.setVisibility(View.GONE);
                super.sendMoveMessage(0);
            }
        }

    }

    @Override
    protected void handleExtras(Bundle arguments) {
        super.handleExtras(arguments);
        initialKeyword = arguments.getString("key");
    }

    /**
     * Shows the loader's latest page. The flag passed to setItems separates a first page
     * (requestType 0) from later ones. requestType then grows by 20, the page size searchStocks
     * sends: for example 0 becomes 20, loadMore asks for offset 20, and the next page shown makes
     * it 40. With no data, the empty state is shown and the offset stays as it was.
     */
    @Override
    protected void onRefresh() {
        finishLoading();
        ArrayList<KPStock> data = (ArrayList<KPStock>) stockLoader.getItems();
        if (stockAdapter != null && data != null && data.size() > 0) {
            if (stockLoader.getRequestType() == 0) {
                stockAdapter.setItems(data, false);
            } else {
                stockAdapter.setItems(data, true);
            }
            stockLoader.setRequestType(stockLoader.getRequestType() + 20);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    /**
     * A requestType of 0 means no page of this query has been shown yet, so the empty state
     * appears. Otherwise a toast says there is no more data.
     */
    @Override
    protected void onReload() {
        finishLoading();
        setLoadingMore(true);
        if (stockLoader.getRequestType() == 0) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            UMApp.getInstance().showToast("已经没有数据了");
        }
    }

    /**
     * Empty text returns to the tips state. Otherwise the offset is reset to 0, and the loader's
     * items are cleared so none from the previous query remain while the new one loads.
     */
    @Override
    public void onSearchText(String text) {
        super.onSearchText(text);
        EventLogger.logEvent(3, this);
        query = text;
        if (TextUtils.isEmpty(text)) {
            stateView.setViewState(MultiStateView.ViewState.TIPS);
        } else {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            stockLoader.setRequestType(0);
            stockLoader.setItems(null);
            stockLoader.searchStocks(text);
        }
    }

    /**
     * When the screen was opened with an initial keyword, back always leaves; otherwise back
     * during a search returns to the search box.
     */
    @Override
    public void onBackPressed() {
        if (super.isSearching() && TextUtils.isEmpty(initialKeyword)) {
            searchWidget.showSearch();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Abstract base screen with a search widget above a list, plus pull-to-refresh and a load-more
 * flag. initData finds the views, sets the widget's move height to the title bar height, registers
 * this activity as the search listener and gives the list a SearchListScrollListener. Subclasses
 * implement loadMore, raise the flag through setLoadingMore, and call finishLoading to clear it,
 * show the content state and post a SearchRefreshRunnable after 500 ms. Drag offsets travel as
 * message 905 through the handler and become the title bar's top margin.
 */
package cn.torvarex.framework;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;

/**
 * Base screen with a search widget over a list, plus pull-to-refresh and a load-more flag.
 * Subclasses supply loadMore.
 */
public abstract class BaseListSearchFragment extends BaseFragmentActivity
        implements SearchWidget.SearchListener {

    protected ListView listView;
    protected MultiStateView stateView;
    protected SearchWidget searchWidget;
    /**
     * Set only through setLoadingMore, and cleared again by finishLoading.
     */
    private boolean isLoadingMore = false;
    private boolean isSearch = false;
    protected SwipeRefreshLayout swipeRefreshLayout;

    public void onSearchClear() {

    }

    public void onSearchStart() {
        setSearchState(true);

    }

    public void onSearchCancel() {
        setSearchState(false);
    }

    protected abstract void loadMore();

    protected void addListFooter() {
        // Unlike BaseListFragment's footer, no reference to the footer or its text is kept, so its
        // text cannot be changed later.
        View head = LayoutInflater.from(this).inflate(
                R.layout.common_listview_head_gap, listView, false);
        head.findViewById(R.id.listview_head_line).setVisibility(
                View.VISIBLE);
        head.findViewById(R.id.listview_bottom_line).setVisibility(
                View.INVISIBLE);
        // isSelectable false keeps taps on the footer from counting as item clicks.
        listView.addFooterView(head, null, false);
    }

    protected void finishLoading() {
        // The flag is cleared before the views change, so a check made right after this call sees
        // that no load is running.
        setLoadingMore(false);
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
        // Unlike BaseListFragment.finishLoading, this version has no isFinishing guard.
        listView.postDelayed(new SearchRefreshRunnable(this), 500);
    }

    protected boolean isSearching() {
        return isSearch;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    @Override
    protected void initView() {
        titleBar = (UMTitleBar) findViewById(R.id.frag_base_list_search_nav);
        titleBar.setLeftArrow();
        titleBar.setListener(new SearchTitleBarListener(this));
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        setContentView(R.layout.base_list_search_frag_layout);

    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            // moves the title bar along with the search widget
            case 905:
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleBar
                        .getLayoutParams();
                // The received offset becomes the title bar's top margin and is logged each time.
                lp.topMargin = msg.arg1;
                Log.i("msg", "" + msg.arg1);
                getContentView(this).requestLayout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    protected void setSearchState(boolean isSearch) {
        // One argument drives both the flag and the widget (1 searching, 0 not), so isSearching
        // matches the state last set here.
        this.isSearch = isSearch;
        searchWidget.setStateNoAnim(isSearch ? 1 : 0);
    }

    @Override
    protected void initData() {
        super.setAdjustResize();
        int height = getResources()
                .getDimensionPixelSize(R.dimen.title_bar_height);
        searchWidget = (SearchWidget) findViewById(R.id.search_view);
        searchWidget.setMoveHeight(height);
        searchWidget.setSearchTipsText("");
        listView = (ListView) findViewById(R.id.frag_base_list_search_listview);
        stateView = (MultiStateView) findViewById(R.id.multiStateView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.detail_pull_color_1,
                R.color.detail_pull_color_2, R.color.detail_pull_color_3);
        searchWidget.setOnSearchListener(this);
        // The scroll listener is given this activity.
        listView.setOnScrollListener(new SearchListScrollListener(this));

    }

    @Override
    public void onSearchMove(int y) {
        sendMoveMessage(y);

    }

    @Override
    protected void onRefresh() {

    }

    protected void sendMoveMessage(int y) {
        Message msg = new Message();
        msg.what = 905;
        msg.arg1 = y;
        handler.sendMessage(msg);
    }

    @Override
    protected void onReload() {

    }

    @Override
    public void onSearchText(String text) {

    }

    public void setLoadingMore(boolean b) {
        isLoadingMore = b;
    }
}

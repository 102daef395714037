/*
 * Lets the user reorder home-screen assets by dragging. initData copies the cached KPWealth items
 * from CacheFactory settings into wealthList and binds them to a DragSortListView through
 * WealthSortAdapter. It also attaches the drop and remove listeners and registers a "SORT"
 * listener, all only when the cache has items. The title bar's "确定" goes through
 * WealthSortTitleListener. syncWealthOrder serializes the current order and posts it, and
 * onRefresh rebuilds the list from the cache.
 */
package cn.torvarex.scene.setting;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.cache.CacheFactory;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.EmptyWealthView;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.UMTitleBar;

import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class WealthSortFragment extends BaseFragmentActivity {

    private MultiStateView stateView;
    private DragSortListView listView;
    ArrayList<KPWealth> wealthList;

    WealthSortAdapter adapter;
    /**
     * These listeners are created during field initialization with this fragment and are attached
     * only when initData finds cached items.
     */
    private DragSortListView.DropListener dropListener = new WealthDropListener(this);
    private DragSortListView.RemoveListener removeListener = new WealthRemoveListener(this);

    /**
     * Qualifying items are joined as "identify|type" pairs separated by ";" in the current list
     * order. For example, an item with identify "a" and type 2 followed by one with "c" and type 5
     * gives "a|2;c|5". If nothing qualifies, an empty string is still sent. wealthList must be
     * set, as initData and onRefresh do.
     */
    protected void syncWealthOrder() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < wealthList.size(); i++) {
            KPWealth wealth = wealthList.get(i);
            //已编号的和将同步生成的不需要
            if(wealth.sync == false && TextUtils.isEmpty(wealth.localIdentify))
            {
                if (builder.length() > 0) {
                    builder.append(";");
                }
                builder.append(wealth.identify + "|" + wealth.type);
            }

        }
        String s = builder.toString();
        // The loading indicator is shown before the asynchronous call; WealthSortCallback receives
        // the response.
        showLoading("");
        FinanceApi api = RetrofitFactory.createServiceWithoutToken(FinanceApi.class);
        Call<ResponseBody> call = api.syncRank(userState.getUid(), s);
        call.enqueue(new WealthSortCallback(this, this));
    }
    @Override
    protected void initView() {
        titleBar = (UMTitleBar) findViewById(R.id.frag_wealth_sort_nav);
        titleBar.setLeftArrow();
        titleBar.setTitle(getString(R.string.title_wealth_sort));
        titleBar.setRightText("确定");
        titleBar.setListener(new WealthSortTitleListener(this));
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // The layout is inflated here because initView and initData both look up views in it.
        setContentView(R.layout.frag_wealth_sort);
    }

    @Override
    protected void onResponse(UMResponse response) {
    }


    @Override
    protected void initData() {
        stateView = (MultiStateView) findViewById(R.id.multiStateView);
        EmptyWealthView emptyView = new EmptyWealthView(this);
        emptyView.setEmptyImage(R.drawable.icon_no_wealth);
        stateView.setViewForState(emptyView, MultiStateView.ViewState.TIPS);
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        wealthList = new ArrayList<KPWealth>();
        // Each cached entry is cast to KPWealth, so a non-KPWealth entry throws a
        // ClassCastException.
        ArrayList<Object> cached = CacheFactory.getSettings(this).items;
        if (cached != null && cached.size() != 0)
        {
            for (Object o : cached) {
                KPWealth wealth = (KPWealth) o;
                wealthList.add(wealth);
            }
            // The list view and adapter are created only in this branch, so after an empty cache
            // they stay null.
            listView = (DragSortListView) findViewById(R.id.dragsort_listview);
            adapter = new WealthSortAdapter(this);
            listView.setAdapter(adapter);
            adapter.setItems(wealthList,false);

            listView.setDropListener(dropListener);
            listView.setRemoveListener(removeListener);

            stateView.setViewState(MultiStateView.ViewState.CONTENT);
            // A WealthSortEventListener is passed to notifyUser under the "SORT" key, only when
            // there are items to sort.
            notifyUser(new WealthSortEventListener(this), "SORT");
        } else {
            stateView.setViewState(MultiStateView.ViewState.TIPS);
        }

    }


    @Override
    protected void onRefresh() {
        // The list is rebuilt from the cache through the application context. Any exception is
        // printed and swallowed, which leaves the previous list and state in place.
        try {
            wealthList = new ArrayList<KPWealth>();
            ArrayList<Object> cached = CacheFactory.getSettings(UMApp.getInstance()).items;
            if (cached != null && cached.size() != 0)
            {
                for (Object o : cached) {
                    KPWealth wealth = (KPWealth) o;
                    wealthList.add(wealth);
                }
                // The rebuilt list replaces the adapter's items, and the state goes to CONTENT, or
                // to TIPS when the cache is empty.
                adapter.setItems(wealthList,false);
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
            } else {
                stateView.setViewState(MultiStateView.ViewState.TIPS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onReload() {
    }
}

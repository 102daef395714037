/*
 * Lists news with pull-to-refresh and paging. NewsLoader is registered as the request callback and
 * requests pages of 20, using lastCreateTime as the cursor. onRefresh replaces the adapter's rows
 * with the loader's accumulated items, moves the cursor to the createtime of the last item, and
 * ends the loading state. finishLoading shows the content state, clears isLoading and schedules
 * NewsStopRefreshTask 800 ms later. Tapping a row or its parts opens NewsDetailFragment or
 * NewsImageFragment through Navigator.
 */
package cn.torvarex.news;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPNews;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.UMTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsFragment extends BaseFragmentActivity {

	public NewsLoader newsLoader;
	public ListView listView;
	public NewsAdapter newsAdapter;
	/**
	 * The empty string is sent as the cursor for the first page.
	 */
	public String lastCreateTime = "";
	HashMap<String, String> requestParams;

	private ArrayList<KPNews> newsList;
	protected boolean isLoading;// 是否正在刷新
	protected int pageIndex;

	SwipeRefreshLayout swipeRefreshLayout;
	private MultiStateView multiStateView;
	private String deviceId;

	@Override
	protected void initView() {
		titleBar = (UMTitleBar) findViewById(R.id.frag_news_nav);
		titleBar.setLeftArrow();
		titleBar.setTitle("每日财讯");
		titleBar.setOnClickListener(new NewsScrollToTopListener(this));
		titleBar.setListener(new NewsTitleBarListener(this));
	}

	@Override
	protected void handleArguments(Bundle data) {
		super.handleArguments(data);
		setContentView(R.layout.frag_news);
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onResponse(UMResponse response) {
		finishLoading();
	}

	final void requestNews() {
		// The page size is fixed at 20, and the cursor is the createtime of the last item loaded
		// so far.
		newsLoader.loadNews(deviceId, lastCreateTime, 20);
	}

	protected void loadNextPage() {
		// isLoading stays true until finishLoading clears it.
		isLoading = true;
		requestNews();
	}

	public void agreeNews(NewsItemView newsItemView, KPNews news) {
		FinanceApi service = RetrofitFactory
				.createServiceWithoutToken(FinanceApi.class);

		// The like is sent with the news identify and the device id, and NewsUserScoreCallback
		// handles the reply.
		service.likeNews(news.identify, WealthManager.getDeviceId())
				.enqueue(new NewsUserScoreCallback(this, this));

	}

	protected void openDetail(String json, boolean isComment) {
		Bundle bundle = new Bundle();
		bundle.putString("detail", json);
		// Encoded as "1" or "0"; NewsDetailFragment treats anything other than "0" as the comment
		// page.
		bundle.putString("isComment", isComment ? "1" : "0");
		Navigator.openPage(this, NewsDetailFragment.class, bundle);
	}

	private void updateLastCreateTime() {
		newsList = newsLoader.getItems();
		if (newsList != null && newsList.size() > 0) {
			// Uses the last item in the loader's list as the next cursor; an empty or null list
			// leaves the cursor unchanged.
			lastCreateTime = newsList.get(newsList.size() - 1).createtime;
		}
	}

	private void finishLoading() {
		multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
		isLoading = false;
		listView.postDelayed(new NewsStopRefreshTask(this), 800);

	}

	/**
	 * 全部赋值
	 */
	@Override
	protected void initData() {
		deviceId = WealthManager.getDeviceId();
		listView = (ListView) findViewById(R.id.frag_newslist);
		multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setColorSchemeResources(
				R.color.detail_pull_color_1, R.color.detail_pull_color_2,
				R.color.detail_pull_color_3);
		swipeRefreshLayout.setOnRefreshListener(new NewsRefreshListener(this));

		listView.setOnItemClickListener(new NewsItemClickListener(this));
		listView.setOnScrollListener(new NewsScrollListener(this));
		// The first initData creates the loader and adapter and starts the first request. Later
		// runs reuse both and rebuild the rows from the items the loader already holds.
		if (newsLoader == null) {
			newsLoader = new NewsLoader(this);
			setCallback(newsLoader);
			requestNews();
			newsList = new ArrayList<KPNews>();
			newsAdapter = new NewsAdapter(this);
			listView.setAdapter(newsAdapter);
		} else {
			listView.setAdapter(newsAdapter);
			onRefresh();
		}

	}

	@Override
	protected void onRefresh() {
		if (newsAdapter != null) {
			// Replaces rather than appends, because the loader's list already contains every page
			// fetched so far.
			newsAdapter.addItems(newsLoader.getItems(), false);
			updateLastCreateTime();
			finishLoading();
		}
	}

	public void openImage(String pic) {
		Bundle data = new Bundle();
		data.putString("img", pic);
		Navigator.openPage(this, NewsImageFragment.class, data);
	}

	@Override
	protected void onReload() {
		finishLoading();
		// The flag is set after finishLoading has cleared it, so isLoading ends up true here.
		isLoading = true;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}

/*
 * Shows a news article, or its comment page, in a WebView and lets the user share it through a
 * bottom SweetSheet. handleExtras builds the KPNews either from a "detail" JSON extra or, when
 * that is absent, fetches it by "id" through fetchDetail. initData configures the WebView and
 * calls loadDetail, which chooses currentUrl and hands the actual load to NewsDetailLoadUrlTask
 * after a delay. isComment selects between the comment page and the article's own URL, and it also
 * controls the title and whether the comment input row is visible.
 */
package cn.torvarex.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.AppConfig;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.ShareViewHelper;
import cn.torvarex.modal.KPNews;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.share.ShareInfo;
import cn.torvarex.util.UrlBuilder;
import cn.torvarex.widget.UMTitleBar;

import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;

import org.json.JSONObject;

public class NewsDetailFragment extends BaseFragmentActivity implements
		View.OnClickListener {
	WebView webView;
	KPNews news;
	String currentUrl;
	ProgressBar progressBar;
	private String newsId;
	private String shareUrl;

	private SweetSheet sweetSheet;
	private ShareViewHelper shareViewHelper;
	private TextView commentCountView;
	LinearLayout commentInputLayout;
	private String summary;

	boolean isComment;

	@Override
	protected void initView() {
		titleBar = (UMTitleBar) findViewById(R.id.frag_news_nav);
		progressBar = (ProgressBar) findViewById(R.id.frag_progress);
		titleBar.setLeftArrow();
		// initData sets the title again from isComment, so the title follows the flag's value at
		// that later point.
		titleBar.setTitle(isComment ? "评论" : "原文");
		ImageView rightImage = new ImageView(this);
		rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
		rightImage.setBackgroundResource(R.drawable.icon_share);
		titleBar.setRightBar(rightImage);

		titleBar.setListener(new NewsDetailTitleListener(this));
	}

	@Override
	protected void handleArguments(Bundle data) {
		super.handleArguments(data);
		// The layout is set here; the findViewById calls in initView and initData return null for
		// these ids unless it is in place.
		setContentView(R.layout.frag_news_detail_original_fragment);
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	public void initShareSheet(ShareViewHelper shareViewHelper) {
		// The sheet is built only once; later calls keep the first sheet and ignore the helper
		// passed in.
		if (sweetSheet == null) {
			sweetSheet = new SweetSheet((RelativeLayout) findViewById(R.id.rl_root));
			sweetSheet.setBackgroundEffect(new DimEffect(0.5f));
			CustomDelegate mCustomDelegate = new CustomDelegate(true,
					CustomDelegate.AnimationType.AlphaAnimation);
			mCustomDelegate.setCustomView(shareViewHelper);
			mCustomDelegate.setSweetSheetColor(getResources().getColor(
					R.color.color_white_def));

			sweetSheet.setDelegate(mCustomDelegate);
		}

	}

	public void shareNews(KPNews news) {
		// A news item without an identify does nothing, so no sheet is shown and the lock check
		// stays enabled.
		if (news == null || TextUtils.isEmpty(news.identify))
			return;
		setLockCheckEnabled(false);

		summary = news.summary;
		// A summary of 15 or more characters is cut to its first 15 and suffixed with "...". A
		// 20-character summary becomes 18 characters, and an exactly 15-character summary also
		// gains the suffix.
		if (!TextUtils.isEmpty(summary) && summary.length() >= 15) {
			summary = summary.substring(0, 15) + "...";
		}

		ShareInfo info = new ShareInfo();
		info.setImagePath("wechat#caixun");
		info.setTitle(news.topic);
		info.setContent(summary);
		// shareUrl is assigned in loadDetail, so this depends on loadDetail having run first.
		info.setUrl(UrlBuilder.buildUrl(shareUrl));
		shareViewHelper.setShareMedia(info);

		// If the sheet is already showing, it is dismissed before toggle is called.
		if (sweetSheet.isShow()) {
			sweetSheet.dismiss();
		}
		sweetSheet.toggle();
	}

	public void loadDetail(KPNews news, Boolean isComment) {
		// Reads news.commentcount and news.identify. When only an id was passed, news is still the
		// empty KPNews created in handleExtras at this point.
		commentCountView.setText(news.commentcount + "");
		webView.setWebViewClient(new NewsDetailWebViewClient(this));
		// The shared link always points to the comment page with from=weixin, whichever page is
		// being shown.
		shareUrl = AppConfig.h5Base + "post.php?id=" + news.identify
				+ "&from=weixin";
		// The comment page is built from identify; otherwise the article's own url is used.
		if (isComment) {// 跳评论
			currentUrl = AppConfig.h5Base + "post.php?id=" + news.identify;
		} else {
			currentUrl = news.url;
		}

		// The URL is loaded by NewsDetailLoadUrlTask 300 ms later rather than directly here.
		webView.postDelayed(new NewsDetailLoadUrlTask(this), 300);
	}

	@Override
	protected void onResponse(UMResponse response) {

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData() {
		LinearLayout commentsLayout = (LinearLayout) findViewById(R.id.news_item_comment_linear);
		commentInputLayout = (LinearLayout) findViewById(R.id.news_detail_comment_input_ll);
		commentsLayout.setOnClickListener(this);

		commentCountView = (TextView) findViewById(R.id.news_item_comment_count_tv);
		webView = (WebView) findViewById(R.id.frag_news_original_detail_webview);
		webView.setWebChromeClient(new NewsDetailChromeClient(this));

		WebSettings settings = webView.getSettings();

		// JavaScript is enabled and the cache is bypassed, so each visit requests the page anew.
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(false);

		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		// loadDetail needs news, commentCountView and webView; the latter two are assigned just
		// above, which is why this call comes after them.
		loadDetail(news, isComment);
		if (isComment) {
			commentInputLayout.setVisibility(View.GONE);
		} else {
			commentInputLayout.setVisibility(View.VISIBLE);
		}

		titleBar.setTitle(isComment ? "评论" : "原文");
		// shareViewHelper must exist before shareNews runs, because shareNews calls setShareMedia
		// on it.
		shareViewHelper = new ShareViewHelper(this);
		initShareSheet(shareViewHelper);
	}

	/**
	 * 内部赋值
	 */
	@Override
	protected void handleExtras(Bundle extras) {
		super.handleExtras(extras);
		try {
			news = new KPNews();
			String detail = extras.getString("detail");
			// A missing "isComment" extra defaults to "0", meaning the article; any other value,
			// including "1", selects comments.
			String comment = extras.getString("isComment", "0");
			if (comment.equals("0")) {
				isComment = false;
			} else {
				isComment = true;
			}

			// A non-empty detail JSON is parsed immediately; otherwise the item is fetched by id
			// and the result goes to NewsDetailCallback.
			if (!TextUtils.isEmpty(detail)) {
				JSONObject json = new JSONObject(detail);
				news.parseJson(json);
			} else {
				newsId = extras.getString("id");
				fetchDetail(newsId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRefresh() {

	}

	@Override
	protected void onReload() {

	}

	public void fetchDetail(String newsId) {
		FinanceApi service = RetrofitFactory
				.createServiceWithoutToken(FinanceApi.class);

		// The request passes the device id from WealthManager along with the news id.
		service.getPost(newsId, WealthManager.getDeviceId())
				.enqueue(new NewsDetailCallback(this, this));
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open share sheet, and only a second press leaves the screen.
		if (sweetSheet.isShow()) {
			sweetSheet.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switches the same WebView to the comment page in place and hides the comment input row,
		// matching the isComment state set in initData.
		case R.id.news_item_comment_linear:
			currentUrl = AppConfig.h5Base + "post.php?id=" + news.identify;
			isComment = true;
			titleBar.setTitle("评论");
			webView.loadUrl(UrlBuilder.buildUrl(currentUrl));
			commentInputLayout.setVisibility(View.GONE);
			break;
		}

	}
}

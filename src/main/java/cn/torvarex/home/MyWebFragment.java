/*
 * Shows a web page in its own activity. handleExtras takes the url and title, handleArguments sets
 * the layout, initView sets up the title bar, and initData configures the WebView, schedules the
 * page load and builds the share sheet. fetchShareInfo clears the share fields and starts a
 * background FetchPageTitleRunnable, and onRefresh turns queryString into the share title, URL and
 * summary and shows a share button. showShareSheet packs those fields into a ShareInfo and toggles
 * the bottom sheet.
 */
package cn.torvarex.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.ShareViewHelper;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.share.ShareInfo;
import cn.torvarex.widget.UMTitleBar;

import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;

public class MyWebFragment extends BaseFragmentActivity {
    WebView webView;
    ProgressBar progressBar;
    String title2 = "";
    String pageTag = "";
    String url;
    HashMap<String, Object> params;

    /**
     * Share parameters in key=value&key=value form that onRefresh parses; null means the share
     * button is removed.
     */
    String queryString;
    String shareTitle;
    String shareUrl;
    String shareSummary;
    String shareImageUrl;
    /**
     * Value given to titleType when the title matches the title_artice_desc string.
     */
    private final int pageType = 1;

    @Override
    protected void initView() {
        titleBar = (UMTitleBar) findViewById(R.id.frag_setting_nav);
        titleBar.setLeftArrow();
        titleBar.setTitle(title2);
        titleBar.getTitleView().setEllipsize(TextUtils.TruncateAt.END);
        if (!TextUtils.isEmpty(title2) && title2.equals(getResources().getString(R.string.title_artice_desc))) {

            titleType = pageType;

        }
        titleBar.setListener(new WebTitleBarListener(this));
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        // initView and initData look up views in this layout, so it has to be set before they run.
        setContentView(R.layout.frag_setting_protocol);
    }

    /**
     * Calls setPageCacheCapacity(5) through reflection on WebSettingsClassic when that class
     * exists; where it does not, the lookup throws and the exception is only printed.
     */
    protected void enablePageCache(WebSettings settings) {
        Class<?> classWebSettings = null;
        Method m;
        try {
            classWebSettings = Class.forName("android.webkit.WebSettingsClassic");
            m = classWebSettings.getMethod("setPageCacheCapacity", new Class[] {int.class});
            if (classWebSettings != null) {
                m.invoke(settings, new Object[] {5});
            }
        } catch (Exception e) {
            System.out.println("No such class: " + e);
        }
    }


    private ShareViewHelper shareViewHelper;

    private SweetSheet shareSheet;
    private int titleType;

    private ShareInfo shareContent;

    // 设置分享功能
    final void showShareSheet() {
        setLockCheckEnabled(false);
        // An empty or null shareUrl shows a toast and opens nothing.
        if (TextUtils.isEmpty(shareUrl)) {
            UMApp.getInstance().showToast("分享链接异常");
        } else {
            if (shareContent == null) {
                shareContent = new ShareInfo();
            }
            if (shareViewHelper == null) {
                shareViewHelper = new ShareViewHelper(this);
            }
            if (shareSheet == null) {
                initShareSheet(shareViewHelper);
            }
            if (shareSheet.isShow()) {
                shareSheet.dismiss();
            }
            shareContent.setTitle(shareTitle);
            shareContent.setContent(shareSummary);
            // The from marker is joined with & when the URL already has a query, so a?b=1 becomes
            // a?b=1&from=weixin and a becomes a?from=weixin.
            if (shareUrl.contains("?")) shareContent.setUrl(shareUrl + "&from=weixin");
            else shareContent.setUrl(shareUrl + "?from=weixin");
            shareContent.setImagePath("wechat#worthbuy");
            shareViewHelper.setShareMedia(shareContent);
            shareSheet.toggle();
        }

    }

    public void initShareSheet(ShareViewHelper shareViewHelper) {
        if (shareSheet == null) {
            shareSheet = new SweetSheet((RelativeLayout) findViewById(R.id.rl_root));
            shareSheet.setBackgroundEffect(new DimEffect(0.5f));
            CustomDelegate delegate = new CustomDelegate(true,
                    CustomDelegate.AnimationType.AlphaAnimation);
            delegate.setCustomView(shareViewHelper);
            delegate.setSweetSheetColor(getResources().getColor(R.color.color_white_def));
            shareSheet.setDelegate(delegate);
        }
    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    @Override
    protected void initData() {
        webView = (WebView) findViewById(R.id.frag_setting_protocol_webview);
        progressBar = (ProgressBar) findViewById(R.id.frag_progress);
        webView.setWebViewClient(new MyWebViewClient(this));

        webView.setWebChromeClient(new WebProgressClient(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);// 使画面适应屏幕.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // DOM storage and the application cache are on, with the cache kept in the app's private
        // "cache" directory.
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        String appCacheDir = UMApp.getInstance().getDir("cache", Context.MODE_PRIVATE)
                .getPath();
        webSettings.setAppCachePath(appCacheDir);

        webSettings.setAllowFileAccess(true);

        enablePageCache(webSettings);

        // The URL load is delayed 300 ms through LoadPageRunnable.
        webView.postDelayed(new LoadPageRunnable(this), 300);

        // The sheet is built here. showShareSheet builds it again only if it is missing.
        shareViewHelper = new ShareViewHelper(this);
        initShareSheet(shareViewHelper);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);
        // Both extras are read without defaults, so a missing one leaves its field null.
        url = bundle.getString("url");
        title2 = bundle.getString("title");
    }

    @Override
    protected void onRefresh() {
        try {
            if (queryString != null && this != null) {
                ImageView rightButton = new ImageView(this);
                rightButton.setBackgroundResource(R.drawable.icon_share);
                titleBar.setRightBar(rightButton);

                String[] querys = queryString.split("&");
                for (int i = 0; i < querys.length; i++) {
                    String[] values = querys[i].split("=");
                    if (values[0].equals("title")) {
                        if (values.length > 1)
                            shareTitle = values[1];
                    } else if (values[0].equals("url")) {
                        if (values.length > 1)
                            shareUrl = URLDecoder.decode(values[1], "utf-8");// 默认使用utf-8.
                    } else if (values[0].equals("summary")) {
                        if (values.length > 1)
                            shareSummary = values[1];
                    }
                }
            } else {
                titleBar.setRightBar(null);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onReload() {

    }

    protected void fetchShareInfo(final String action) {
        // Clears the previous share data and button before the background FetchPageTitleRunnable
        // fills them again.
        shareSummary = null;
        shareTitle = null;
        shareUrl = null;
        titleBar.setRightBar(null);
        queryString = null;
        new Thread(new FetchPageTitleRunnable(this, action)).start();
        
    }

    public void loadUrl(String action) {
        webView.loadUrl(action);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open share sheet first, then steps back through the web history, and only
        // then leaves the activity.
        if (shareSheet != null && shareSheet.isShow()) {
            shareSheet.dismiss();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

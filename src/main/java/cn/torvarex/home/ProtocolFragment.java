/*
 * Hosts a JavaScript-enabled WebView on the dashboard page inside HomeActivity, with a title bar
 * whose left slot holds back and close icons and whose right slot can hold a share icon. loadData
 * configures the WebView, attaches ProtocolWebViewClient and ProtocolProgressClient and loads the
 * home page; those clients then update historyCount, currentUrl, the share fields and the title
 * bar as pages change. historyCount, the left bar's visibility and the tab bar move together:
 * leaving home hides the tab bar, and returning home through back or close resets the count and
 * shows it again. Sharing goes through a SweetSheet built around a ShareViewHelper.
 */
package cn.torvarex.home;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.ShareViewHelper;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.share.ShareInfo;
import cn.torvarex.util.EventLogger;
import cn.torvarex.util.UrlBuilder;
import cn.torvarex.widget.UMTitleBar;

import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;

public class ProtocolFragment extends BaseFragment {
    private final int mode;
    /**
     * Share payload reused across share() calls; created on first use.
     */
    ShareInfo shareMedia;
    ImageView closeButton;
    /**
     * Map reused for event logging; the WebView client clears it and puts only the current page
     * URL in it on every finished page.
     */
    HashMap<String, Object> pageParams;
    /**
     * Set to 1 in initView when the page title matches the article-description string; otherwise
     * stays 0.
     */
    private int tabIndex;
    ProgressBar progressBar;
    private ShareViewHelper shareHelper;
    private SweetSheet shareSheet;
    /**
     * Share fields are cleared by fetchTitle and refilled from setupListeners parsing, from
     * onPageStarted, or from a share-scheme URL.
     */
    String shareSummary;
    String shareTitle;
    String shareUrl;
    String homeUrl;
    WebView webView;
    /**
     * URL of the last finished page with its query string removed.
     */
    String currentUrl;
    /**
     * Snapshot of whether HomeActivity's tab bar was shown, taken in onPause.
     */
    public boolean hasActiveHome;
    /**
     * Count of intercepted navigations since the last return home; 0 means the WebView is treated
     * as being on the home page with the left bar hidden.
     */
    int historyCount;
    String pageTitle;
    private ImageView backButton;
    /**
     * Ampersand-separated key=value text that setupListeners splits into the share fields;
     * fetchTitle resets it to null.
     */
    private String pageTitleQuery;
    /**
     * User id the root view was inflated for; a different id forces re-inflation in onCreateView.
     */
    private String lastFragmentTag;

    /**
     * Strings start empty rather than null so the equals and contains calls made on them never
     * start from null.
     */
    public ProtocolFragment() {
        this.historyCount = 0;
        this.mode = 1;
        this.pageTitle = "";
        this.lastFragmentTag = "";
        this.currentUrl = "";
    }

    /**
     * Opens the share sheet for the current shareTitle, shareSummary and shareUrl; does nothing
     * without an activity and only toasts when shareUrl is empty.
     */
    final void share() {
        if (getActivity() != null) {
            if (TextUtils.isEmpty(this.shareUrl)) {
                UMApp.getInstance().showToast("分享链接异常");
                return;
            }
            if (this.shareMedia == null) {
                this.shareMedia = new ShareInfo();
            }
            if (this.shareHelper == null) {
                this.shareHelper = new ShareViewHelper(getActivity());
            }
            // Builds the sheet on first use, so shareSheet is non-null from here on.
            if (this.shareSheet == null) {
                showShareSheet(this.shareHelper);
            }
            // An open sheet is dismissed first so the toggle below always starts from the closed
            // state with the new payload.
            if (this.shareSheet.isShow()) {
                this.shareSheet.dismiss();
            }
            this.shareMedia.setTitle(this.shareTitle);
            this.shareMedia.setContent(this.shareSummary);
            // Adds the from parameter with & or ? depending on an existing query, e.g.
            // a.com/p?id=3 becomes a.com/p?id=3&from=weixin and a.com/p becomes
            // a.com/p?from=weixin.
            if (this.shareUrl.contains("?")) {
                this.shareMedia.setUrl(this.shareUrl + "&from=weixin");
            } else {
                this.shareMedia.setUrl(this.shareUrl + "?from=weixin");
            }
            this.shareMedia.setImagePath("wechat#worthbuy");
            this.shareHelper.setShareMedia(this.shareMedia);
            this.shareSheet.toggle();
        }
    }

    @Override
    protected void initView() {
        // Builds the title bar: a horizontal container with back and close icons in the left slot,
        // 220 px wide, wrap-content high and vertically centred.
        this.titleBar = (UMTitleBar) rootView.findViewById(R.id.frag_setting_nav);
        LinearLayout linearLayout = new LinearLayout(getActivity());
        this.backButton = new ImageView(getActivity());
        this.closeButton = new ImageView(getActivity());
        linearLayout.addView(this.backButton);
        linearLayout.addView(this.closeButton);
        this.backButton.setImageResource(R.drawable.icon_login_back_black);
        this.closeButton.setImageResource(R.drawable.icon_web_close);
        linearLayout.setOrientation(0);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(220, -2);
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        this.titleBar.setLeftBar(linearLayout);
        this.titleBar.setTitle(this.pageTitle);
        this.titleBar.getTitleView().setEllipsize(TextUtils.TruncateAt.END);
        this.titleBar.getLeftView().setLayoutParams(param);
        // Hidden at start because the WebView begins on the home page with nothing to go back to.
        this.titleBar.getLeftView().setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams policyMiddle = (RelativeLayout.LayoutParams) this.titleBar.getMiddleView().getLayoutParams();
        // The 120 right margin keeps the ellipsized title clear of the right bar.
        policyMiddle.setMargins(0, 0, 120, 0);
        this.titleBar.getMiddleView().setLayoutParams(policyMiddle);
        // Taps anywhere on the container run the back logic, while the close icon's own listener
        // takes taps on that icon.
        linearLayout.setOnClickListener(new ProtocolBackClickListener(this));
        this.closeButton.setOnClickListener(new ProtocolCloseClickListener(this));
        if (!TextUtils.isEmpty(this.pageTitle) && this.pageTitle.equals(getResources().getString(R.string.title_artice_desc))) {
            this.tabIndex = 1;
        }
        this.titleBar.setListener(new ProtocolTitleBarListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    // Sets the page cache capacity through the hidden WebSettingsClassic class when it exists
    protected void configureWebSettings(WebSettings settings) {
        // Reflection failures of any kind are caught and printed, so WebView setup in loadData
        // carries on unaffected.
        try {
            Class<?> clazz = Class.forName("android.webkit.WebSettingsClassic");
            if (clazz != null) {
                Method method = clazz.getMethod("setPageCacheCapacity", new Class[]{Integer.TYPE});
                method.invoke(settings, new Object[]{Integer.valueOf(5)});
            }
        } catch (Exception e) {
            System.out.println("No such class: " + e);
        }
    }

    /**
     * Creates a new SweetSheet on the rl_root layout that dims the background to half and shows
     * customView in a white panel with an alpha animation; each call replaces shareSheet.
     */
    public void showShareSheet(ShareViewHelper customView) {
        this.shareSheet = new SweetSheet((RelativeLayout) this.rootView.findViewById(R.id.rl_root));
        this.shareSheet.setBackgroundEffect(new DimEffect(0.5f));
        CustomDelegate delegate = new CustomDelegate(true, CustomDelegate.AnimationType.AlphaAnimation);
        delegate.setCustomView(customView);
        delegate.setSweetSheetColor(getResources().getColor(R.color.color_white_def));
        this.shareSheet.setDelegate(delegate);
    }

    @Override
    protected void onResponse(UMResponse response) {
    }

    @Override
    protected void loadData() {
        // The home URL is dashboardUrl passed through UrlBuilder, while ProtocolWebViewClient
        // compares navigations against the raw dashboardUrl.
        this.homeUrl = UrlBuilder.buildUrl(AppConfig.dashboardUrl);
        this.webView = (WebView) this.rootView.findViewById(R.id.frag_setting_protocol_webview);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.frag_progress);
        // Clients are attached before the first loadUrl so the home page load already reports
        // progress and navigation callbacks.
        this.webView.setWebViewClient(new ProtocolWebViewClient(this));
        this.webView.setWebChromeClient(new ProtocolProgressClient(this));
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // -1 is WebSettings.LOAD_DEFAULT, so the cache is used according to HTTP headers.
        settings.setCacheMode(-1);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // App cache lives in the app's private "cache" directory, mode 0 being MODE_PRIVATE.
        settings.setAppCachePath(UMApp.getInstance().getDir("cache", 0).getPath());
        settings.setAllowFileAccess(true);
        configureWebSettings(settings);
        loadUrl(this.homeUrl);
        // The share sheet is built up front, so share() normally finds it already present.
        this.shareHelper = new ShareViewHelper(getActivity());
        showShareSheet(this.shareHelper);
    }

    /**
     * Clears the share fields and the share icon, then fetches the page's HTML title on a new
     * background thread; TitleFetchTask posts the result to the title bar on the UI thread. Called
     * from onPageStarted, so each matching navigation starts its own thread.
     */
    protected void fetchTitle(String url) {
        this.shareSummary = null;
        this.shareTitle = null;
        this.shareUrl = null;
        this.titleBar.setRightBar(null);
        this.pageTitleQuery = null;
        new Thread(new TitleFetchTask(this, url)).start();
    }

    @Override
    protected void setupListeners() {
        try {
            // A null query or no activity leaves the right bar empty; otherwise a share icon is
            // added and the query is parsed.
            if (this.pageTitleQuery == null || getActivity() == null) {
                this.titleBar.setRightBar(null);
                return;
            }
            ImageView imageView = new ImageView(getActivity());
            imageView.setBackgroundResource(R.drawable.icon_share);
            this.titleBar.setRightBar(imageView);
            // E.g. "title=Fund&url=a%3Fb&summary=x" yields shareTitle "Fund", shareUrl "a?b" and
            // shareSummary "x".
            String[] parameters = this.pageTitleQuery.split("&");
            for (int i = 0; i < parameters.length; i++) {
                // Limit -1 keeps empty trailing values, so "title=" splits into "title" and an
                // empty string.
                String[] values = parameters[i].split("=", -1);
                if (values[0].equals("title")) {
                    if (values[1] != null) {
                        this.shareTitle = values[1];
                    }
                } else if (values[0].equals("url")) {
                    if (values[1] != null) {
                        // Only the url value is URL-decoded; title and summary keep their raw
                        // text.
                        this.shareUrl = URLDecoder.decode(values[1], "utf-8");
                    }
                } else if (values[0].equals("summary") && values[1] != null) {
                    this.shareSummary = values[1];
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    public void onReload() {
    }

    public void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    /**
     * Back handling in order: dismiss an open share sheet; otherwise go back in the WebView if it
     * can; otherwise return false so the host handles back.
     */
    @Override
    public Boolean shouldInterceptBack() {
        if (this.shareSheet != null && this.shareSheet.isShow()) {
            this.shareSheet.dismiss();
            return true;
        } else if (this.webView == null || !this.webView.canGoBack()) {
            return false;
        } else {
            // Going back shows the close icon again, which shouldOverrideUrlLoading hides on
            // forward navigation.
            this.closeButton.setVisibility(View.VISIBLE);
            this.webView.goBack();
            // canGoBack is checked again after goBack: if no history is left the WebView is back
            // on home, so the left bar is hidden, the count reset and the tab bar shown after 200
            // ms; without an activity that reset is skipped.
            if (this.webView.canGoBack() || getActivity() == null) {
                return true;
            }
            this.titleBar.getLeftView().setVisibility(View.INVISIBLE);
            this.historyCount = 0;
            this.webView.postDelayed(new ShowHomeTabTask(this), 200);
            return true;
        }
    }

    /**
     * Reports whether HomeActivity's tab bar is visible; false when there is no activity.
     */
    public boolean initHandler() {
        return getActivity() != null && ((HomeActivity) getActivity()).isTabBarShown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout when no root view exists yet, or when the current user id differs
        // from the one it was built for, so a user switch gets a fresh page; otherwise the cached
        // root view is returned again.
        if (this.rootView == null && getActivity() != null || (getActivity() != null && !this.lastFragmentTag.equals(configManager.getUid()))) {
            this.rootView = inflater.inflate(R.layout.frag_setting_protocol, container, false);
            super.onCreateView(inflater, container, savedInstanceState);
            this.lastFragmentTag = configManager.getUid();
            // A null or empty uid is stored as the empty string so the equals check above never
            // runs on null.
            if (TextUtils.isEmpty(this.lastFragmentTag)) {
                this.lastFragmentTag = "";
            }
        }
        return this.rootView;
    }

    @Override
    public void onPause() {
        // Tab bar visibility is captured before the fragment pauses.
        this.hasActiveHome = initHandler();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged under the name DiscoveryFragment, not this class's name.
        EventLogger.logEvent(2, "DiscoveryFragment");
    }
}

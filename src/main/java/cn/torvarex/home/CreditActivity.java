/*
 * Activity that builds its layout in code, a coloured navigation bar above a WebView that fills
 * the rest, and loads the url extra. CreditWebViewClient, CreditChromeClient and
 * CreditClickListener are each given this activity. handleUrl screens links, handleClick serves
 * the back button, and updateTitle sets the bar text. The hook fields are static, so one set of
 * hooks serves every instance.
 */
package cn.torvarex.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

/**
 * Points mall page opened by SocreStoreFragment.openCredit with the extras url, navColor and
 * titleColor. As on the other web screens, kopak://shareToWeixin hands its share data to callback.
 */
public class CreditActivity extends Activity {

    public interface WebCallback {
        void onLoginRequired(WebView view, String url);

        void onShareInfo(WebView view, String link, String icon, String title, String desc);
    }

    public interface CreditCallback {
        void onCreditResult(String type, String name, String number, String limit, String date);
    }

    public interface CookieSyncer {
        void syncCookies(WebView view, String url);
    }

    /**
     * Static, so a hook set once applies to every mall page; while it is null, handleUrl still
     * consumes kopak links but does nothing with them.
     */
    static WebCallback callback;
    static CreditCallback creditCallback;
    static CookieSyncer cookieSyncer;

    WebView webView;
    String creditType;
    String creditName;
    String creditNumber;
    String creditLimit;
    String creditDate;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // Navigation bar in navColor: a back button on the left and the page title in titleColor.
        RelativeLayout navBar = new RelativeLayout(this);
        // navColor and titleColor must be present and in a form Color.parseColor accepts, such as
        // "#FF8800".
        navBar.setBackgroundColor(Color.parseColor(intent.getStringExtra("navColor")));
        ImageView backView = new ImageView(this);
        backView.setImageResource(R.drawable.icon_login_back_black);
        backView.setOnClickListener(new CreditClickListener(this));
        // -2 is WRAP_CONTENT; the back icon sits at the left, centred vertically.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(-2, -2);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        navBar.addView(backView, backParams);
        titleView = new TextView(this);
        titleView.setTextColor(Color.parseColor(intent.getStringExtra("titleColor")));
        titleView.setTextSize(17);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        navBar.addView(titleView, titleParams);
        // -1 is MATCH_PARENT; the bar's height is the app's title_bar_height dimension.
        root.addView(navBar, -1, getResources().getDimensionPixelSize(R.dimen.title_bar_height));

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CreditWebViewClient(this));
        webView.setWebChromeClient(new CreditChromeClient(this));
        // Height 0 with weight 1 lets the WebView take all the height left under the bar.
        root.addView(webView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        // Loaded last, after the clients are set, so the first page already goes through them.
        webView.loadUrl(intent.getStringExtra("url"));
    }

    void updateTitle(WebView view, String title) {
        titleView.setText(title);
    }

    /**
     * Back button: steps back in the page history, and closes the mall from its first page.
     */
    void handleClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Web links load in the page; kopak links are handled here and never loaded.
     */
    boolean handleUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Returning false lets the WebView load http(s) and every other non-kopak link itself.
        if (!"kopak".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        if (callback != null) {
            if ("shareToWeixin".equals(uri.getHost())) {
                callback.onShareInfo(view, uri.getQueryParameter("url"), uri.getQueryParameter("icon"),
                        uri.getQueryParameter("title"), uri.getQueryParameter("summary"));
            }
        }
        // Other kopak hosts, and shareToWeixin with no callback set, are consumed with no action.
        return true;
    }
}

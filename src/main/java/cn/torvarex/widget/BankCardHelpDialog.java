/*
 * A full-width dialog that shows a help page in a WebView under a white title bar, with an image
 * button that dismisses it. Callers set the host activity, load a URL, then show the dialog.
 * Because show reads the host activity's screen width, setHostActivity must come before show.
 */
package cn.torvarex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.ixvevel.app.assistant.R;

public class BankCardHelpDialog extends Dialog{

	private ImageView blurView;
	private ImageView cancelButton;
	private WebView webView;
	private Activity ownerActivity;
	
	public BankCardHelpDialog(Context context) {
		super(context, R.style.BankHelpDialog);
		initViews();
	}
	
	/**
	 * Inflates the layout and wires its views. JavaScript is on, pages are fitted to the viewport
	 * with zoom off, and caching follows the default policy.
	 */
	private void initViews() {
		setContentView(R.layout.bankcard_help_layout);
		UMTitleBar titleBar = (UMTitleBar) findViewById(R.id.frag_title);
		titleBar.setTitleBarColor(Color.WHITE);
		titleBar.setTitle("查询帮助");
	
		blurView = (ImageView)findViewById(R.id.bluringview);
		cancelButton = (ImageView)findViewById(R.id.btn_cancel);
		webView = (WebView)findViewById(R.id.mWebview);
		WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.setWebViewClient(new HelpWebViewClient(BankCardHelpDialog.this));

		cancelButton.setOnClickListener(new DismissClickListener(BankCardHelpDialog.this));
	}
	
	public void setHostActivity(Activity activity) {
		ownerActivity = activity;
	}
	
	/**
	 * Null or empty URLs are ignored.
	 */
	public void loadHelpUrl(String url) {
		if(!TextUtils.isEmpty(url))
			webView.loadUrl(url);
	}
	
	@Override
	public void show() {
		// The window animation and width are set before super.show() so they apply when the window
		// first appears.
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		getWindow().getAttributes().width = ownerActivity.getResources().getDisplayMetrics().widthPixels;
		super.show();
	}
	
}

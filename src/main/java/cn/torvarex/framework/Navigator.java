/*
 * Static helpers that start screens: each one puts the extras its target reads into a Bundle and
 * goes through open or startForResult. The many one-line aliases only forward to those same paths.
 * Scheme strings become intents through buildIntent and are started by startIntent, which swallows
 * failures. Tab switches at home and the WeChat token travel as broadcasts through
 * BroadcastHelper.
 */
package cn.torvarex.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.MyWebFragment;
import cn.torvarex.locksceen.unLockProtectFragment;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.scene.bill.CreaditBillAlarmFragment;
import cn.torvarex.scene.bill.CreaditBillDetailFragment;
import cn.torvarex.scene.bill.CreaditBillIntegralFragment;
import cn.torvarex.scene.login.CheckMobileFragment;
import cn.torvarex.util.BroadcastHelper;
import cn.torvarex.wealths.CreateBankCardAccountFragment;
import cn.torvarex.wealths.CreateSecurityAccountFragment;
import cn.torvarex.wealths.CreateWealthUniteFragment;
import cn.torvarex.wealths.detail.WealthDetailFragment;
import cn.torvarex.wealths.detail.transaction.RecordTransactionActivity;
import cn.torvarex.wealths.detail.transaction.TransactionListActivity;
import cn.torvarex.wealths.platform.PlatformProductListFragment;
import cn.torvarex.wealths.platform.PlatformSubCategoryFragment;

import org.json.JSONObject;

/**
 * Opens the screens: each helper starts the Activity with the extras that screen reads in
 * handleArguments/handleExtras. Scheme strings (push, messages, web pages, score tasks) become
 * intents through buildIntent.
 */
public class Navigator {

	/**
	 * A null bundle starts the screen with no extras.
	 */
	public static void open(Activity activity, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
	}

	/**
	 * openPage, openFragment, startFragment, navigate and navigateTo all forward to open with no
	 * difference.
	 */
	public static void openPage(Activity activity, Class<?> cls, Bundle bundle) {
		open(activity, cls, bundle);
	}

	public static void openFragment(Activity activity, Class<?> cls, Bundle bundle) {
		open(activity, cls, bundle);
	}

	public static void startFragment(Activity activity, Class<?> cls, Bundle bundle) {
		open(activity, cls, bundle);
	}

	public static void navigate(Activity activity, Class<?> cls, Bundle bundle) {
		open(activity, cls, bundle);
	}

	public static void navigateTo(Activity activity, Class<?> cls, Bundle bundle) {
		open(activity, cls, bundle);
	}

	public static void startForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// The caller's onActivityResult gets requestCode back along with the screen's result.
		activity.startActivityForResult(intent, requestCode);
	}

	public static void openFragmentForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
		// startForResult under another name.
		startForResult(activity, cls, bundle, requestCode);
	}

	/**
	 * Failures (e.g. no app for an outside scheme) are only logged.
	 */
	public static void startIntent(Activity activity, Intent intent) {
		// The caller gets no signal when the start fails; ActivityNotFoundException is one of the
		// exceptions caught here.
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startActivity(Activity activity, Intent intent) {
		// startActivity, start and launch all go through startIntent, so they share its exception
		// handling.
		startIntent(activity, intent);
	}

	public static void start(Activity activity, Intent intent) {
		startIntent(activity, intent);
	}

	public static void launch(Activity activity, Intent intent) {
		startIntent(activity, intent);
	}

	/**
	 * An empty scheme opens home, http(s) opens the in-app web page, and anything else is parsed as
	 * an intent URI ("intent:#Intent;component=...;end" names a screen; other schemes view the URI).
	 */
	public static Intent buildIntent(Context context, String scheme) {
		// Null and "" both count as empty.
		if (TextUtils.isEmpty(scheme)) {
			return new Intent(context, HomeActivity.class);
		}
		if (scheme.startsWith("http://") || scheme.startsWith("https://")) {
			Intent intent = new Intent(context, MyWebFragment.class);
			intent.putExtra("url", scheme);
			intent.putExtra("title", "");
			return intent;
		}
		try {
			// With URI_INTENT_SCHEME, a string that does not start with "intent:" comes back as an
			// ACTION_VIEW intent on that URI.
			return Intent.parseUri(scheme, Intent.URI_INTENT_SCHEME);
		} catch (Exception e) {
			// Reached when the intent: form is malformed (URISyntaxException); the raw string is
			// then viewed as a URI.
			return new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
		}
	}

	public static Intent createIntent(Context context, String scheme) {
		// createIntent, createSchemeIntent, resolveIntent and parseScheme are all buildIntent.
		return buildIntent(context, scheme);
	}

	public static Intent createSchemeIntent(Context context, String scheme) {
		return buildIntent(context, scheme);
	}

	public static Intent resolveIntent(Context context, String scheme) {
		return buildIntent(context, scheme);
	}

	public static Intent parseScheme(Context context, String scheme) {
		return buildIntent(context, scheme);
	}

	public static void openWebPage(Activity activity, String url, String title) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("title", title);
		open(activity, MyWebFragment.class, bundle);
	}

	/**
	 * Brings HomeActivity back (closing the screens above it) and selects its tab position.
	 */
	public static void openPage(Activity activity, int position) {
		Intent intent = new Intent(activity, HomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP finishes the screens above an existing HomeActivity and hands
		// it this intent instead of creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		// The tab travels in a separate broadcast with extra position rather than on the start
		// intent; it is sent right after the start request.
		Intent tab = new Intent("com.to.home.to.fragment");
		tab.putExtra("position", position);
		BroadcastHelper.getInstance().sendBroadcast(tab);
	}

	public static void navigateToHome(Activity activity) {
		// Position 0 is the first tab.
		openPage(activity, 0);
	}

	/**
	 * Ends a finished add/login flow: back to the asset tab at home.
	 */
	public static void finish(Activity activity) {
		// Same as navigateToHome: home at tab 0.
		navigateToHome(activity);
	}

	public static void finishPage(Activity activity, int resultCode) {
		// The result is set before finish so it reaches the caller's onActivityResult.
		activity.setResult(resultCode);
		activity.finish();
	}

	public static void closeFragment(Activity activity) {
		// Finishes with no result set, so a caller waiting for a result gets RESULT_CANCELED.
		activity.finish();
	}

	public static void openLogin(Activity activity) {
		open(activity, CheckMobileFragment.class, null);
	}

	/**
	 * Hands the WeChat auth token to HomeActivity, which exchanges it for a login.
	 */
	public static void loginWithToken(Activity activity, String token) {
		// No screen is started here; the token rides on extra "token" of a com.weixin.token
		// broadcast.
		Intent intent = new Intent("com.weixin.token");
		intent.putExtra("token", token);
		BroadcastHelper.getInstance().sendBroadcast(intent);
	}

	/**
	 * Gesture lock over the given screen: autoSetLock asks for a new gesture password, otherwise the
	 * saved one is checked. SINGLE_TOP keeps a shown lock screen from stacking.
	 */
	public static void showLockScreen(Activity activity, boolean autoSetLock) {
		Intent intent = new Intent(activity, unLockProtectFragment.class);
		intent.putExtra("autoSetLock", autoSetLock);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}

	/**
	 * The add page for a wealth of the given type and subtype (CreateWealthUniteFragment picks the
	 * form); id is the product (or, for platforms, the platform) identify.
	 */
	public static void openStock(Activity activity, int type, String id, int subtype, String name, String unit) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putInt("subtype", subtype);
		// The same id goes under both wealthid and platformid, so the add page finds it under
		// whichever key its form reads.
		bundle.putString("wealthid", id);
		bundle.putString("platformid", id);
		bundle.putString("name", name);
		bundle.putString("unit", unit);
		open(activity, CreateWealthUniteFragment.class, bundle);
	}

	public static void openFund(Activity activity, int type, String id, int subtype, String name) {
		// Funds and finance products go through the same add page with a null unit.
		openStock(activity, type, id, subtype, name, null);
	}

	public static void openFinance(Activity activity, int type, String id, int subtype, String name) {
		openFund(activity, type, id, subtype, name);
	}

	/**
	 * A platform product row: {"type":..,"wealth":{"id":..,"name":..}}. Its type (17 to 24 for the
	 * platforms' own kinds) is mapped to the common type and subtype the add page takes.
	 */
	public static void openProduct(Activity activity, String json) {
		try {
			JSONObject product = new JSONObject(json);
			JSONObject wealth = product.optJSONObject("wealth");
			// A missing type reads as 0 with optInt, and a missing wealth object gives an empty id
			// and name rather than a failure.
			int type = product.optInt("type");
			openFund(activity, KPWealth.getCommonTypeFromType(type), wealth == null ? "" : wealth.optString("id"),
					KPWealth.getSubTypeFromType(type), wealth == null ? "" : wealth.optString("name"));
		} catch (Exception e) {
			// Only malformed JSON reaches here, and the screen is then not opened.
			e.printStackTrace();
		}
	}

	public static void openPlatform(Activity activity, String json) {
		Bundle bundle = new Bundle();
		// The row JSON is passed on unparsed under the key json.
		bundle.putString("json", json);
		open(activity, PlatformSubCategoryFragment.class, bundle);
	}

	public static void openShare(Activity activity, String json) {
		openPlatform(activity, json);
	}

	public static void openSubCategory(Activity activity, String platformId, String json) {
		Bundle bundle = new Bundle();
		bundle.putString("platformid", platformId);
		bundle.putString("json", json);
		open(activity, PlatformProductListFragment.class, bundle);
	}

	public static void openWealthDetail(Activity activity, int type, String id) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putString("id", id);
		open(activity, WealthDetailFragment.class, bundle);
	}

	/**
	 * Record one buy/sell (stock 0/1) or purchase/redeem (fund 2/3); the result updates the detail.
	 */
	public static void openTradeRecord(Activity activity, String wealthId, int type, String moneyType) {
		openTrade(activity, RecordTransactionActivity.class, wealthId, type, moneyType);
	}

	/**
	 * The records of one fund (type 2) or stock (type 9); the result updates the detail.
	 */
	public static void openFundTrade(Activity activity, String wealthId, int type, String moneyType) {
		openTrade(activity, TransactionListActivity.class, wealthId, type, moneyType);
	}

	private static void openTrade(Activity activity, Class<?> screen, String wealthId, int type, String moneyType) {
		Bundle bundle = new Bundle();
		bundle.putString("wealthid", wealthId);
		bundle.putInt("type", type);
		bundle.putString("moneytype", moneyType);
		// Both trade screens use request code 1, so the caller's onActivityResult cannot tell them
		// apart by code alone.
		startForResult(activity, screen, bundle, 1);
	}

	public static void openStockQuote(Activity activity, String wealthId, int type, String moneyType) {
		// Same target as openFundTrade: the transaction list.
		openFundTrade(activity, wealthId, type, moneyType);
	}

	public static void openBillDetail(Activity activity, String json, int isPay, String id) {
		Bundle bundle = new Bundle();
		bundle.putString("json", json);
		bundle.putInt("isPay", isPay);
		bundle.putString("id", id);
		open(activity, CreaditBillDetailFragment.class, bundle);
	}

	public static void openCreditDetail(Activity activity, String json, String id) {
		Bundle bundle = new Bundle();
		bundle.putString("json", json);
		bundle.putString("id", id);
		open(activity, CreaditBillAlarmFragment.class, bundle);
	}

	public static void openIntegralDetail(Activity activity, String json, String integral) {
		Bundle bundle = new Bundle();
		bundle.putString("json", json);
		bundle.putString("integral", integral);
		open(activity, CreaditBillIntegralFragment.class, bundle);
	}

	/**
	 * Binds a securities account: the item's login fields (itemArray) build the form.
	 */
	public static void open(Activity activity, String id, String name, String url, String itemArray, int securityType, int isWeb) {
		// The keys carry the security prefix; securityjson holds the item's login fields and
		// securityisweb holds the isWeb flag as an int.
		Bundle bundle = new Bundle();
		bundle.putString("securityid", id);
		bundle.putString("securityname", name);
		bundle.putString("securityurl", url);
		bundle.putString("securityjson", itemArray);
		bundle.putInt("securityType", securityType);
		bundle.putInt("securityisweb", isWeb);
		open(activity, CreateSecurityAccountFragment.class, bundle);
	}

	public static void openSecurityLink(Activity activity, String label, String url, String name, String identify) {
		// Opens url in the in-app web page, titled with name.
		openWebPage(activity, url, name);
	}

	/**
	 * Bank-card account binding with the bank's login fields (itemArray).
	 */
	public static void navigateToAutoSync(Activity activity, String bankId, String name, String assist, boolean updated, String itemArray) {
		Bundle bundle = new Bundle();
		bundle.putString("bankid", bankId);
		bundle.putString("name", name);
		bundle.putString("assist", assist);
		bundle.putBoolean("updated", updated);
		// The login field array goes under itemjson.
		bundle.putString("itemjson", itemArray);
		open(activity, CreateBankCardAccountFragment.class, bundle);
	}

	/**
	 * Re-binds an existing bank-card account (scene 2).
	 */
	public static void openBankCardShare(Activity activity, String label, String card, String bankName, String bankId, String wealthId) {
		Bundle bundle = new Bundle();
		bundle.putString("bankid", bankId);
		bundle.putString("name", bankName);
		bundle.putString("username", card);
		bundle.putString("wealthid", wealthId);
		// The card number is put under username, next to wealthid, for scene 2.
		bundle.putInt("scene", 2);
		open(activity, CreateBankCardAccountFragment.class, bundle);
	}

	/**
	 * The update download that the version data describes.
	 */
	public static void openDownloadPage(Activity activity) {
		// Other activities do nothing here; downloadUpdate(true) is the same call the "more" tab's
		// update row makes.
		if (activity instanceof BaseFragmentActivity) {
			((BaseFragmentActivity) activity).downloadUpdate(true);
		}
	}
}

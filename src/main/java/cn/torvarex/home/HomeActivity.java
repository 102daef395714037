/*
 * Runs the bottom-tab home screen: onCreate builds three tab items, registers four broadcast
 * actions, shows tab 0, and starts a session request and a short location lookup. selectTab
 * creates one fragment per page on first use and shows it if it is not already on top. It then
 * moves the highlight from currentTab's item to the new one and decides whether the old tab 1 item
 * keeps its red badge. The session reply comes back through HomeActivity$4 as a
 * handle_update_config message, and applyConfig stores it in userState.config, which the badge
 * logic later reads. onStop hides the tab bar at once and onResume slides it back, and the first
 * resume after creation opens any scheme carried in push extras.
 */
package cn.torvarex.home;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import cn.ixvevel.app.assistant.R;
import cn.jpush.android.api.JPushInterface;
import cn.torvarex.api.LogApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.PrefsStore;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPConfig;
import cn.torvarex.modal.KPUser;
import cn.torvarex.scene.chart.AnalysisFragment;
import cn.torvarex.util.BroadcastHelper;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.TabMenuItem;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Bottom-tab host. Each tab's number is also its child index in tabContainer and its view tag, and
 * currentTab indexes those children, so the three stay in step. Page 3, the chart, has no child.
 */
public class HomeActivity extends BaseFragmentActivity implements
		View.OnClickListener{

	/**
	 * Message code that HomeActivity$4 sets on the config reply and onHandleMessage matches to
	 * call applyConfig.
	 */
	public static final int handle_update_config = 800;
	private LinearLayout tabContainer;
	private HomeFragment indexFragment = null;
	private ProtocolFragment discoverFragment = null;
	private AnalysisFragment chartFragment = null;
	private MoreFragment mineFragment = null;

	/**
	 * Index of the highlighted page, 0 to 3; selectTab changes it only after restoring the old
	 * item, and updateMessageBadge leaves the tab 1 item alone while this is 1.
	 */
	public int currentTab = 0;
	/**
	 * False only right after the home fragment is first created in selectTab, true when tab 0 is
	 * chosen again with the fragment already built.
	 */
	public boolean pageSwitched;
	private HomeBroadcast homeBroadcast;
	/**
	 * Set in onCreate and cleared by the first onResume, so push extras are handled once per
	 * creation.
	 */
	private boolean needsInitialLoad = false;
	Timer locationTimer;

	/**
	 * Counts timer ticks; after it reaches 20 the next tick stops location updates.
	 */
	int locationTickCount;
	
	/**
	 * Stays null when the network provider is off, in which case startLocationUpdates neither
	 * reads a location nor starts the timer.
	 */
	private String locationProvider;
    String latitude;
    String longitude;
    LocationManager locationManager;
	
	private void initHome() {
		tabContainer = (LinearLayout) findViewById(R.id.hometabcontainer);

		// Three items are added, for pages 0 to 2; onClick reads each item's tag back as the page
		// number.
		for (int i = 0; i < 3; i++) {
			TabMenuItem tabItem = new TabMenuItem(this);
			tabItem.setTag(i);
			tabItem.setMenuItem(i);
			LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			tabItem.setLayoutParams(flp);

			tabItem.setOnClickListener(this);
			tabContainer.addView(tabItem);
		}
		
		// 注册用户登录成功广播。
		homeBroadcast=new HomeBroadcast();
		BroadcastHelper.getInstance().registerReceiver(homeBroadcast,
				"com.login_user");
		BroadcastHelper.getInstance().registerReceiver(homeBroadcast,
				"com.to.home.to.fragment");
		BroadcastHelper.getInstance().registerReceiver(homeBroadcast,
				"com.add.wealth_success");
		BroadcastHelper.getInstance().registerReceiver(homeBroadcast,
				"com.weixin.token");

		// Runs after the items exist, since selectTab reads them by index from tabContainer.
		selectTab(0);

		UMApp.getInstance().fetchBankRate();
		// The session start answers with the app config, which HomeActivity$4 hands to applyConfig.
		RetrofitFactory.createServiceWithoutToken(LogApi.class).startSession(userState.getUid())
				.enqueue(new HomeActivity$4(this, this));

		startLocationUpdates();
	}

	private void startLocationUpdates() {
		final PrefsStore store = PrefsStore.getInstance(this, "location");
		locationManager = (LocationManager) (getSystemService(Context.LOCATION_SERVICE));

		// Only the network provider is considered; no other provider is chosen here.
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			locationProvider = LocationManager.NETWORK_PROVIDER;
		if (locationProvider != null) {
			Location location = locationManager.getLastKnownLocation(locationProvider);
			if (location != null) {
			    // Coordinates are kept as text rounded to five decimals, so a latitude of
			    // 31.2304167 becomes 31.23042.
			    latitude = String.format("%.5f", location.getLatitude());
				longitude = String.format("%.5f", location.getLongitude());

				store.putString("lat", latitude);
				store.putString("lng", longitude);
			}

			// Asks for fixes at most once a second and after at least one metre of movement; the
			// listener stops them after its first fix.
			locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);
			locationTimer = new Timer();
			// Ticks every second starting after one: runs 1 to 20 raise locationTickCount to 20,
			// and run 21 at about 21 s removes the listener and cancels the timer, bounding the
			// wait if no fix arrives.
			locationTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (locationTickCount < 20) {
						locationTickCount++;
					} else {
						locationManager.removeUpdates(locationListener);
						locationTimer.cancel();
					}
				}
			}, 1000, 1000);
		}
	}

	/**
	 * Stores each fix in the location store and then unregisters itself, so one update is saved
	 * per request.
	 */
	LocationListener locationListener = new LocationListener() {
		PrefsStore preferences = PrefsStore.getInstance(UMApp.getInstance(),
				"location");

		@Override
		public void onLocationChanged(Location location) {
			latitude = String.format("%.5f", location.getLatitude());
			longitude = String.format("%.5f", location.getLongitude());

			// PrefsStore writes to the file named last, so "location" is named again here.
			preferences = PrefsStore.getInstance(UMApp.getInstance(), "location");
			preferences.putString("lat", latitude);
			preferences.putString("lng", longitude);
			locationManager.removeUpdates(locationListener);
		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};

	/**
	 * Parses the reply into a fresh KPConfig that replaces userState.config for the badge checks
	 * in updateMessageBadge and selectTab.
	 */
	private void applyConfig( JSONObject json) {
		KPConfig config = new KPConfig();
		config.parseJson(json);
		userState.config = config;
		if (config.newpostcount > 0 ||!TextUtils.isEmpty(config.articeIconUrl) ) {
		}
		// Only the first config seeds lastArticleTimestamp; once it is set, later configs leave it
		// alone and saveSettings is skipped.
		if (TextUtils.isEmpty(userState.lastArticleTimestamp)) {
			userState.lastArticleTimestamp = config.timestamp;
			userState.saveSettings();
		}
	}

	@Override
	protected void logout() {
		// The base logout runs first; then the tab 1 item is shown without its red badge and the
		// page now on top is reloaded.
		super.logout();
		updateMessageBadge(true);
		BaseFragment homeFragment = findHomeFragment();
		//刷新当前选中页面
		if(homeFragment==indexFragment){
			if(indexFragment !=null)
			indexFragment.onReload();
		}else if(homeFragment==chartFragment){
			if(chartFragment !=null)
			chartFragment.onReload();
		}else{
			// Any other page is reloaded through getHomeFragment rather than through the fragment
			// found above.
			if(getHomeFragment() != null)
			getHomeFragment().onReload();
		}
		
	}
	/**
	 * Reads the JPush extra JSON from the current intent and, when it has a non-empty scheme,
	 * marks the top activity as not in the foreground and starts the screen Navigator builds for
	 * that scheme. Empty or "{}" extras are skipped, and JSON errors are caught and printed.
	 */
	public void handlePushExtras() {
		Intent intent = getIntent();
		if (null != intent) {
			try{
				Bundle bundle = getIntent().getExtras();
				if (bundle != null) {
					String extrasStr = bundle
							.getString(JPushInterface.EXTRA_EXTRA);
					if (!TextUtils.isEmpty(extrasStr) && !"{}".equals(extrasStr)) {
						String ss = new JSONObject(extrasStr).optString("scheme"); 
						if (!TextUtils.isEmpty(ss)) {
							BaseFragmentActivity topActivity = UMApp.getInstance().getCurrentActivity();
							 if (topActivity != null){
							 topActivity.setForeground(false);
							 }
							startActivity(Navigator.createIntent(this, ss));
						}
					}
				} 
			}catch (Exception e) {
				e.printStackTrace();
			}
		
		}
	}
	
	/**
	 * The bar counts as shown before layout and whenever its translationY is 0 or less; hiding
	 * moves it down by its full height.
	 */
	public boolean isTabBarShown() {
		return tabContainer == null || !(tabContainer.getTranslationY() > 0);
	}

	
	
	@Override
	protected void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {
			case handle_update_config:
				applyConfig((JSONObject) msg.obj);
				break;
			default:
				break;
			}
	}

	@Override
	public void onLoginSuccess(KPUser user) {
		// After login the badge is recomputed from userState.config and the home tab is shown.
		super.onLoginSuccess(user);
		updateMessageBadge(false);
		selectTab(0);
	}
	
//获取消息未读标记
	public void updateMessageBadge(boolean logOffline) {
		if (currentTab != 1) {
			View dv = tabContainer.getChildAt(1);
			if (logOffline) {
				((TabMenuItem) dv).setMenuItem(1);
			} else {
				final KPConfig config = userState.config;
				if (config.newpostcount == 0 && TextUtils.isEmpty(config.articeIconUrl)) {
					((TabMenuItem) dv).setMenuItem(1);
				} else {
					((TabMenuItem) dv).setMenuRed(1);
				}
			}
		}
	}
//底部栏动画
	public void animateTabBar(boolean show, boolean animation) {
		// Height is 0 before layout, so no animation runs then; the slide distance is the bar's
		// own height.
		if (tabContainer == null || tabContainer.getHeight() == 0) {
			return;
		}
		ObjectAnimator translateAnimator;
		if (show) {
			translateAnimator = ObjectAnimator.ofFloat(tabContainer, "translationY", tabContainer.getHeight(), 0);
		} else {
			translateAnimator = ObjectAnimator.ofFloat(tabContainer, "translationY", 0, tabContainer.getHeight());
		}
		// Duration 0 jumps straight to the end position, as onStop does when hiding.
		translateAnimator.setDuration(animation ? 300 : 0);
		translateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		translateAnimator.start();
	}
	//选择页面
	public void selectTab(int tab) {
		if (this == null) {
			return;
		}
		// Each case creates its fragment on first use and shows it only when it is not already the
		// top fragment, so re-selecting the current page keeps its state.
		switch (tab) {
		case 0:
			if (indexFragment == null) {
				indexFragment = new HomeFragment();
				indexFragment.setHostActivity(this);
				pageSwitched = false;
			} else {
				pageSwitched = true;
			}

			if (findHomeFragment() != indexFragment) {
				EventLogger.uploadEvent("viewIndexPage", null);
				FragmentNavigator.showFragment(this, indexFragment, false);
			}
			break;
		case 1:
			if (discoverFragment == null) {
				discoverFragment = new ProtocolFragment();
			}

			if (findHomeFragment() != discoverFragment) {
				FragmentNavigator.showFragment(this, discoverFragment, false);
			}
			break;

		case 2:
			if (mineFragment == null) {
				mineFragment = new MoreFragment();
			}

			if (findHomeFragment() != mineFragment) {
				EventLogger.uploadEvent("viewIxvevelMinePage", null);
				FragmentNavigator.showFragment(this, mineFragment, false);
			}
			break;

		case 3:
			// The chart page has no tab item, so no item is highlighted while it shows.
			if (chartFragment == null) {
				chartFragment = new AnalysisFragment();
			}

			if (findHomeFragment() != chartFragment) {
				FragmentNavigator.showFragment(this, chartFragment, false);
			}
			break;

		default:
			// An unknown number shows no fragment but is treated as 0 below, which moves the
			// highlight to the tab 0 item.
			tab = 0;
			break;
		}

		// Leaving a page restores its item. The tab 1 item stays red only if the wealth cache is
		// non-empty and the config has new posts or an icon URL. Leaving page 3 finds no child, so
		// nothing is reset.
		if (tab != currentTab) {
			View dv = tabContainer.getChildAt(currentTab);
			 final KPConfig config = userState.config;
			 if(currentTab==1) {
				 if (WealthManager.getInstance(this).getCount() > 0 && 
						 ((config.newpostcount != 0)
						|| !TextUtils.isEmpty(config.articeIconUrl))) {
					 ((TabMenuItem)dv).setMenuRed(currentTab);
				 } else {
					 ((TabMenuItem) dv).setMenuItem(currentTab);
				 }
			 } else if (dv != null) {
				 ((TabMenuItem) dv).setMenuItem(currentTab);
			 }

			currentTab = tab;
		}

		TabMenuItem menuItem = (TabMenuItem) tabContainer
				.getChildAt(tab);
		if (menuItem != null) {
			menuItem.setMenuSelect(tab);
		}
	}


	private BaseFragment lastFragment;
	private ArrayList<String> backStackTags = new ArrayList<String>();

	public void setLastFragment(BaseFragment fragment) {
		this.lastFragment = fragment;
	}

	public void pushBackStackTag(String tag) {
		backStackTags.add(tag);
	}

	/**
	 * Pops the fragments opened with a back-stack tag (down to the first one recorded) and shows
	 * tab 0.
	 */
	public void goHome() {
		if (!backStackTags.isEmpty()) {
			popBackStack(backStackTags.get(0));
			backStackTags.clear();
		}
		selectTab(0);
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public void onBackPressed() {
		// The top fragment gets the first chance to consume back. Otherwise isNoPage picks
		// handleBackKey or popToRoot, and a fragment reporting isEnabled false is offered
		// shouldInterceptBack again instead of either.
		BaseFragment curFragment = findHomeFragment();
		if (curFragment != null && curFragment.shouldInterceptBack()) {
			return;
		}
		if(isNoPage()){
			if(curFragment != null){
				if(!curFragment.isEnabled())
					curFragment.shouldInterceptBack();
				else
					handleBackKey();
			}
		} else {
			if(curFragment != null){
				if(!curFragment.isEnabled())
					curFragment.shouldInterceptBack();
				else
					popToRoot();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the tab items carry a tag, an Integer equal to their page number.
		if (v.getTag() != null) {
			selectTab(((Integer) v.getTag()).intValue());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		// Set before initHome so the first onResume posts handlePushExtras.
		needsInitialLoad = true;
		initHome();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the receiver registrations made in initHome through the same BroadcastHelper
		// instance.
		BroadcastHelper.getInstance().unregisterAllReceivers();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Stored so that handlePushExtras reads the newest intent rather than the one that created
		// the activity.
		setIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needsInitialLoad) {
			needsInitialLoad = false;
			// Posted to the handler so the extras are handled later rather than inside onResume
			// itself.
			handler.post(new Runnable() {
				@Override
				public void run() {
					handlePushExtras();
				}
			});
		}

		// A pending update flag is consumed once and starts downloadUpdate(true).
		if (userState.needUpdate) {
			userState.needUpdate = false;
			downloadUpdate(true);
		}
		// On the ProtocolFragment page, hasActiveHome decides both whether the bar shows and
		// whether it animates; other pages slide it in over 300 ms.
		if(findHomeFragment() instanceof ProtocolFragment){
			ProtocolFragment discoverFragment = (ProtocolFragment)findHomeFragment();
			Log.e("msg","DiscoverWebFragment tabshow:"+discoverFragment.hasActiveHome);
			animateTabBar(discoverFragment.hasActiveHome, discoverFragment.hasActiveHome);
		}else{
			animateTabBar(true, true);
		}
	}

	@Override
	protected void onStop() {
		// Hides the bar instantly, so the next onResume slides it back up from below.
		animateTabBar(false, false);
		super.onStop();
	}
	
	/**
	 * Dispatches the four actions registered in initHome; nothing is done once the activity is
	 * finishing.
	 */
	private class HomeBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (isFinishing()) {
				return;
			}

				if ("com.login_user".equals(intent.getAction())) {
					onLoginSuccess(userState.user);
					Log.i("--------","LoginBroadcast");
				} else if ("com.add.wealth_success".equals(intent
						.getAction())) {
					Log.i("--------","addwealthsuccessbroad");
				} else if ("com.to.home.to.fragment".equals(intent
						.getAction())) {
					Log.i("--------","pushtohomebroad");
					// A missing position extra means tab 0.
					int position = intent.getIntExtra("position", 0);
					selectTab(position);
				} else if ("com.weixin.token".equals(intent
						.getAction())) {
					Log.i("--------","weixinloginbroad");
					String token = intent.getStringExtra("token");
					// The home tab is shown before the token is passed to requestWeixinToken.
					selectTab(0);
					requestWeixinToken(token);

			}
		}
	}
	
}

/*
 * Base activity that the app's screens extend: it wires analytics, push-message dialogs,
 * connectivity and download broadcasts, swipe-to-go-back, sounds, loading dialogs and an app lock
 * screen into the activity lifecycle. onCreate calls the protected hooks handleArguments, initView
 * and initData, and ActivityHandler later routes messages sent through postMessage and its
 * variants to the matching hook, so subclasses override hooks rather than lifecycle methods.
 * Login, logout and lock decisions read and write the shared AppSettings object in userState,
 * which every instance gets from the same getInstance call. onResume and onStop keep the
 * foreground and visible flags, and those flags decide when the lock screen appears and when a
 * push alert may be shown.
 */
package cn.torvarex.framework;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cn.ixvevel.app.assistant.R;
import cn.jpush.android.api.JPushInterface;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.cache.CacheFactory;
import cn.torvarex.cache.MessageCache;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.locksceen.SetLockPasswordFragment;
import cn.torvarex.locksceen.unLockProtectFragment;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.scene.login.ResetPasswordFragment;
import cn.torvarex.util.BroadcastHelper;
import cn.torvarex.util.DownloadHelper;
import cn.torvarex.util.EventLogger;
import cn.torvarex.util.NetworkUtils;
import cn.torvarex.util.PermissionUtils;
import cn.torvarex.util.ScreenAdapter;
import cn.torvarex.widget.ActionSheet;
import cn.torvarex.widget.LoadingDialog;
import cn.torvarex.widget.UMTitleBar;

import com.anzewei.parallaxbacklayout.ParallaxBackActivityHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

public abstract class BaseFragmentActivity extends FragmentActivity {
	
	/**
	 * Created on the first push alert and reused by every later one, so a new alert replaces the
	 * content and click handler of the previous one.
	 */
	PushAlertDialog pushAlertDialog;

	public RequestCallback callback;
	
	protected ScreenAdapter appSettings = UMApp.getInstance().dataManager;
	protected String title;
	protected BaseFragment homeFragment;
	public UMTitleBar titleBar;
	
	private boolean backEnabled = true;
	private boolean lockCheckEnabled = true;
	private boolean foreground = true;
	
	/**
	 * Passed to EventLogger.logEvent on every onResume, so subclasses fill it before resuming to
	 * attach extra fields to that event.
	 */
	public HashMap<String, Object> statParams = new HashMap<String, Object>();
	public boolean exitPending;
	
	protected HashMap<Integer, Integer> soundIds;
	protected SoundPool soundPool;
	
	private boolean visible;
	
	public AppSettings userState = AppSettings.getInstance(UMApp.getInstance());
	
	private LoadingDialog loadingDialog;
	private ActionSheet actionSheet;
	
	private ProgressDialog progressDialog;
	private ConnectionChangeReceiver connectionReceiver;
	private DialogReceiver dialogReceiver;
	
	private JPushReceiver pushReceiver;
	
	/**
	 * Built in the field initializer, so every message helper works from construction onward;
	 * sendMessage still skips a null handler.
	 */
	public ActivityHandler handler = new ActivityHandler(this);
	
	private ParallaxBackActivityHelper parallaxHelper;
	
	/**
	 * Listens on the local broadcast manager for the JpushDialog action and shows the alert from
	 * its extras only when canShowPushDialog allows it; null intents and null actions are ignored.
	 */
	class DialogReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			
			
			if(intent == null){
				return;
			}
			String action = intent.getAction();
			if(action==null){
				return;
			}
			if("JpushDialog".equals(action)){
				if(canShowPushDialog()){
					//最新push内容
					Bundle bundle = intent.getExtras();
					showPushAlert(bundle);
				}
			}
			
		}
		
	}
	/**
	 * 解锁处理
	 */
	private boolean applyLockScreen(){
		
		// Two cases lock: a logged-in user with no lock pending, auto-set lock on and at least one
		// entry in the settings cache opens the lock screen with true; otherwise a pending
		// needLockScreen opens it with false. Any other state returns false without showing
		// anything.
		boolean shouldLock = false;
		
		if(userState.isLogin && !userState.needLockScreen&&userState.needAutoSetLock&&CacheFactory.getSettings(this).getCount() > 0){
			shouldLock = true;
			Navigator.showLockScreen(this,true);
		}else if(userState.needLockScreen){
			shouldLock = true;
			Navigator.showLockScreen(this,false);
		}else{
			shouldLock = false;
		}
		
		return shouldLock;
	}
	
	/**
	 * Must run before onPostCreate and onDestroy, which call parallaxHelper without a null check;
	 * onCreate runs it as its last step for that reason.
	 */
	private void initParallaxBack() {
		// 创建视差对象
		parallaxHelper = new ParallaxBackActivityHelper(this);
		// 设置是否可以左划Activity
		parallaxHelper.setBackEnable(isSwipeBackEnabled());
		// 获取滑动返回布局布局.可以设置一些属性，比如阴影等
		parallaxHelper.getBackLayout().setScrimColor(Color.parseColor("#33ffffff"));
		// Lock-protected screens mark isDirty while open; exitUnlocked and scrollToFinish clear it
		// again, and onResume reads it together with the isBaseLock intent extra.
		if(this instanceof unLockProtectFragment){
			userState.isDirty = true;
		}
	}
	/**
	 * 
	 * 声音相关加载
	 */
	private void initSounds() {
		// Kept as a separate step so onCreate loads the three sounds before any playSound call can
		// reach the pool.
		initSoundPool();
	}
	
	
	private void registerReceivers() {
		// 注册网络监听
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		// Registered on the global context, so it is unregistered in onDestroy;
		// unregisterReceivers nulls each field so a second call does nothing.
		connectionReceiver = new ConnectionChangeReceiver();  
		registerReceiver(connectionReceiver,filter);
		
		// 注册广播 接收Notify
		dialogReceiver = new DialogReceiver();
		// Only the JpushDialog action reaches DialogReceiver.
		IntentFilter dialogfilter = new IntentFilter();
		dialogfilter.addAction("JpushDialog");
		// Only this app's JPushReceiver sends it, so other apps must not reach it
		LocalBroadcastManager.getInstance(this).registerReceiver(dialogReceiver, dialogfilter);
		
		// The priority only orders delivery of ordered broadcasts; normal broadcasts reach
		// receivers regardless.
		pushReceiver = new JPushReceiver();
		IntentFilter pushfilter = new IntentFilter();
		pushfilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		pushfilter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		registerReceiver(pushReceiver, pushfilter);
	}
	
	private void unregisterReceivers() {
		if(connectionReceiver!=null){
			unregisterReceiver(connectionReceiver);
			connectionReceiver = null;
		}
		// 销毁广播
		if(dialogReceiver!=null){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(dialogReceiver);
			dialogReceiver = null;
		}
		if(pushReceiver!=null){
			unregisterReceiver(pushReceiver);
			pushReceiver = null;
		}
		
	}

	/**
	 * Returns the first child of the window content frame, the root set by setContentView, or null
	 * before any layout is set.
	 */
	public static View getContentView(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
	
	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyboard(Context context,View view){
		// Null context or view returns early, and any failure from the input method service is
		// printed rather than thrown, so onPause can call this at any time.
		if(view == null || context == null){
			return;
		}
		try{
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 当前应用是前台还是后台
	 */
	public static boolean isAppInForeground(Context ctx){
		//true -> 前台  false -> 后台
		ActivityManager activityManager = (ActivityManager) ctx.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		// Scans the running processes for one named like this package with foreground importance;
		// a null process list counts as background.
		String packgeName = ctx.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if(appProcesses == null)
			return false;
		for(ActivityManager.RunningAppProcessInfo appProcess : appProcesses){
			if(appProcess.processName.equals(packgeName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
				return true;
		}
		return false;
	}
	/**
	 * Forced show, with exceptions printed; showKeyboardDelay posts this through FocusRunnable
	 * after 300 ms so the view can be laid out first.
	 */
	public static void showKeyboard(Context context,View view){
		try {
			InputMethodManager imm= (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ActionSheet getActionSheet() {
		return actionSheet;
	}
	public void setAdjustNothing() {
			getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		}
	public void setAdjustResize() {
			getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	/**
	 * Clears isDirty before finishing, so a lock-protected screen closed this way no longer counts
	 * as an open lock in onResume.
	 */
	public void exitUnlocked(){
		if(this instanceof unLockProtectFragment){
			userState.isDirty = false;
		}
		this.finish();
	}
	/**
	 * Resets the login, lock and sort fields, saves them, then clears the settings cache and
	 * reloads time code gaps, the same sequence onLoginSuccess runs, so both leave the settings
	 * cache empty and gaps freshly loaded.
	 */
	protected void logout(){
		userState.isLogin = false;
		userState.user = null;
		userState.needLockScreen = false;
		userState.needAutoSetLock = true;
		userState.pendingCount = 0;
		userState.autoUpdateMode = 1;
		userState.wealthSortMode = 1;
		
		userState.saveSettings();
		
		Context context = BaseFragmentActivity.this;
		
		CacheFactory.getSettings(context).clear();
		
		userState.clearTimeCodeGaps();
		userState.loadTimeCodeGaps(UMApp.getInstance());
		
		UMApp application = ((UMApp) this.getApplication());
		application.uploadUserTags();
		
		application.notifyErrorState();
		
		MessageCache.getInstance(UMApp.getInstance()).load();
	}
	protected void initView(){}

	/**
	 * Always sets isLoadingBanks, broadcasts com.add.wealth_success and submits user info; only
	 * the type picks the logged event.
	 */
	public void openWealthPage(int type){
		
		userState.isLoadingBanks = true;
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", userState.getUid());
		if(this == null){
			return ;
		}
		// Types not listed here, such as 7, 12 or 15, log no event but still reach the broadcast
		// below.
		switch (type) {
			case 1:
				EventLogger.uploadEvent("goWealthMoneyFundAndroid", params);
				break;
			case 2:
				EventLogger.uploadEvent("goWealthFundAndroid", params);
				break;
			case 3:
				EventLogger.uploadEvent("goWealthTreasuryAndroid", params);
				break;
			case 4:
				EventLogger.uploadEvent("goWealthDepositAndroid", params);
				break;
			case 5:
				EventLogger.uploadEvent("goWealthFinanceAndroid", params);
				break;
			case 6:
				EventLogger.uploadEvent("goWealthBorrowAndroid", params);
				break;
			case 8:
				EventLogger.uploadEvent("goWealthCreditAndroid", params);
				break;
			case 9:
				EventLogger.uploadEvent("goWealthStockAndroid", params);
				break;
			case 10:
				EventLogger.uploadEvent("goWealthBankCardAndroid", params);
				break;
			case 11:
				EventLogger.uploadEvent("goWealthCustomAndroid", params);
				break;
			case 13:
				EventLogger.uploadEvent("goWealthP2pAndroid", params);
				break;
			case 14:
				EventLogger.uploadEvent("goWealthHouseFundAndroid", params);
				break;
			case 16:
				EventLogger.uploadEvent("goWealthHouseLoanAndroid", params);
				break;
			case 100:
				EventLogger.uploadEvent("goWealthPlatformAndroid", params);
				break;
			default:
				break;
			
		}
		
		Intent intent = new Intent("com.add.wealth_success");
		BroadcastHelper.getInstance().sendBroadcast(intent);
		
		UMApp.getInstance().submitUserInfo();
	}

	/**
	 * act must be a key loaded in initSoundPool (1, 2 or 3); any other key makes get return null
	 * before play is reached.
	 */
	public void playSound(int act,int result){
		
		if(!userState.isSoundOn){
			return;
		}
		
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float volume = 0;
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Playback follows the media stream level: a current volume of 6 on a maximum of 15 plays
		// at 0.4 on both channels.
		volume = streamVolumeCurrent/streamVolumeMax;
		soundPool.play(soundIds.get(act).intValue(), volume, volume, 1, 0, 1f);
		
	}

	protected void onMessage(int what, Object value) {}

	/**
	 * Does nothing unless the loading dialog is showing; 1 ends with success, 2 with failure, and
	 * 0 or any other value just dismisses.
	 */
	public void updateLoadingDialog(int value, String message) {
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			switch(value){
			case 0:
				loadingDialog.dismiss();
				break;
			case 1:
				loadingDialog.finishWithSuccess(message);
				break;
			case 2:
				loadingDialog.finishWithFailure(message);
				break;
			default:
				loadingDialog.dismiss();
				break;
			}

		}
	}

	protected void handleArguments(Bundle bundle) {}

	protected void onHandleMessage(Message message) {}

	public BaseFragment getHomeFragment() {
		return this.homeFragment;
	}

	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	public void notifyUser(IntCallback callback, String selector) {
		UMApp.getInstance().registerListener(callback, selector);
	}
	public void setHomeFragment(BaseFragment fragment) {
			this.homeFragment = fragment;
	}
	
	/**
	 * Resets lock and sort fields, clears the message cache, then stores the user and saves, so
	 * the saved settings and the push alias below both see the new user.
	 */
	protected void onLoginSuccess(KPUser user){
				userState.needLockScreen = false;
				userState.needAutoSetLock = true;
				userState.autoUpdateMode = 1;
				userState.wealthSortMode = 1;
				
				UMApp.getInstance().notifyErrorState();
				
				MessageCache.getInstance(UMApp.getInstance()).clear();
				
				
				userState.user = user;
				userState.isLogin = true;
				
				userState.saveSettings();
				UMApp.getInstance().showToast("登录成功");
				
				UMApp.getInstance().setPushAliasAndTags(userState.getUid(),user.tags);
				
				Context context = BaseFragmentActivity.this;
				
				CacheFactory.getSettings(context).clear();
				
				userState.clearTimeCodeGaps();
				userState.loadTimeCodeGaps(UMApp.getInstance());
				
				// Runs after the settings cache and time code gaps are reset, so the submitted
				// info starts from the fresh state.
				reloadUserData();
				
				MessageCache.getInstance(UMApp.getInstance()).load();
				
				UMApp.getInstance().fetchUserStatus();
	}

	protected void onResponse(UMResponse response) {}

	/**
	 * The theme is set before the builder runs so the sheet picks up its style; each call replaces
	 * the stored sheet that dismissActionSheet later closes.
	 */
	public void showActionSheet(ActionSheet.ActionSheetListener listener, String title, String... otherButtonTitles){
		this.setTheme(R.style.ActionSheetStyleIOS7);
		
		actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setTitle(title)
				.setOtherButtonTitles(otherButtonTitles)
				.setCancelableOnTouchOutside(true)
				.setListener(listener)
				.show();
	}
	
	/**
	 * Uses the same code as postRefresh, 10000, which the handler turns into onRefresh; the value
	 * stored in obj is not read for that code.
	 */
	public void postDefault(Object value){
		Message message = new Message();
		message.what = 10000;
		if(value != null){
			message.obj = value;
		}
		this.sendMessage(message);
	}
	/**
	 * Uses the platform fragment manager, not the support one; a null or empty name pops only the
	 * top entry, while a name pops back through that entry, inclusive.
	 */
	public void popBackStack(String name){
		FragmentManager manager = this.getFragmentManager();
		if(manager != null){
			if(TextUtils.isEmpty(name)){
				manager.popBackStack();
			}
			else{
				manager.popBackStack(name,FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		}
	}
	
	/**
	 * refresh is not part of the request; it travels in WechatUserInfoCallback together with token
	 * and openid.
	 */
	public void fetchWeixinUserInfo(
			String token,
			String refresh,
			String openid
			) {
		String template = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN";
		String url = String.format(template,
				token,
				openid
		);
		
		RetrofitFactory
				.createService(UserApi.class)
				.fetchUrl(url)
				.enqueue(new WechatUserInfoCallback(this,token,openid,refresh));
	}

	/**
	 * Binds the WeChat account to the current uid through the service that sends no token.
	 */
	public void submitWeixinLogin(String token,String refresh,String openid,String nick,String avatar){
			RetrofitFactory
				.createServiceWithoutToken(UserApi.class)
					.bindAccount(userState.getUid(), "wechat", nick ,avatar,refresh, token, openid)
					.enqueue(new LoginCallback(this));
	}

	protected void initData() {}

	/**
	 * Codes 10000 to 10007 reach fixed hooks in ActivityHandler; for example postMessage(10004,
	 * null) ends in logout, while any code outside that set reaches onHandleMessage.
	 */
	public void postMessage(int message,Object value){
		Message msg = new Message();
		msg.what = message;
		if(value != null){
			msg.obj = value;
		}
		this.sendMessage(msg);
	}

	protected void handleExtras(Bundle bundle) {}

	public void sendMessage(Message message){
		if(handler != null){
			handler.sendMessage(message);
		}
	}

	public void postResponse(Object value) {
		Message message = new Message();
		message.what = 10001;
		message.obj = value;
		this.sendMessage(message);
	}

	/**
	 * name is not used; every call behaves like a back press and so respects backEnabled.
	 */
	public void goBack(String name){
		onBackPressed();
	}

	public void setBackEnabled(boolean enabled) {
		this.backEnabled = enabled;
	}


	protected void onRefresh() {}

	/**
	 * bundle must not be null; a missing alert string becomes the text null through the string
	 * concatenation below.
	 */
	public void showPushAlert(Bundle bundle) {
		if(pushAlertDialog==null){
			pushAlertDialog = new PushAlertDialog(BaseFragmentActivity.this, R.style.MyDialog);
		}
		
		String content = bundle.getString(JPushInterface.EXTRA_ALERT);
		pushAlertDialog.setContent(content + "");
		pushAlertDialog.getConfirmButton().setOnClickListener(new JpushClickListener(this,content,bundle));

		// The dialog is centred with a width from PermissionUtils.getDialogWidth and may be
		// cancelled by a touch outside it.
		WindowManager.LayoutParams attributes = pushAlertDialog.getWindow().getAttributes();
		attributes.gravity = Gravity.CENTER;
		attributes.width = PermissionUtils.getDialogWidth(this);
		pushAlertDialog.getWindow().setAttributes(attributes);
		
		pushAlertDialog.setCanceledOnTouchOutside(true);
		pushAlertDialog.setOnCancelListener(new NoopCancelListener(BaseFragmentActivity.this));
		pushAlertDialog.show();
		
	}
	
	
	
	public void setTitle2(String title) {
		this.title = title;
	}

	public void setLockCheckEnabled(boolean enabled) {
		this.lockCheckEnabled = enabled;
	}

	protected void onReload() {}

	/**
	 * The scheme from the JSON extras picks the target; empty extras, "{}" or any exception,
	 * including bad JSON or a failed start, open HomeActivity with NEW_TASK and CLEAR_TOP instead.
	 */
	public void openPushTarget(Bundle bundle){
		try{
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			if(!TextUtils.isEmpty(extra)&&!("{}".equals(extra))){
				JSONObject extras = new JSONObject(extra);
				String scheme = extras.optString("scheme");
				
				// The intent is built from the activity UMApp records as current, which onResume
				// sets, not necessarily this one.
				Intent intent = Navigator.buildIntent(UMApp.getInstance().getCurrentActivity(),scheme);
				startActivity(intent);
			}else{
				Intent intent = new Intent(this,HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			
		}catch(Exception e){
			Intent intent = new Intent(this,HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * Reuses one dialog per activity, shows "Loading ..." for a null or empty text and blocks both
	 * back and outside touches until updateLoadingDialog or onStop closes it.
	 */
	public void showLoading(String text) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}

		loadingDialog.setMessage(TextUtils.isEmpty(text) ? "Loading ..." : text);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	/**
	 * Static and holding only a weak reference, so queued messages do not keep a destroyed
	 * activity alive; the referent must be a BaseFragmentActivity because handleMessage casts it.
	 */
	public static class ActivityHandler extends Handler{
		
		WeakReference<Activity> activityRef;
		
		ActivityHandler(Activity activity){
			this.activityRef = new WeakReference<Activity>(activity);
		}
		
		@Override
		public void handleMessage(Message message) {
			// Messages that arrive after the activity is collected or finishing are dropped.
			BaseFragmentActivity activity = (BaseFragmentActivity) activityRef.get();
			if(activity == null || activity.isFinishing()){
				return;
			}
			int what = message.what;
			
			// 10000 refreshes, 10001 delivers a possibly null UMResponse, 10002 reloads, 10004
			// logs out, 10005 and 10006 go to onMessage with their code, 10007 retries, and
			// everything else, 10003 included, goes to onHandleMessage.
			if(what == 10000){
				activity.onRefresh();
			}
			else if(what == 10001){
				UMResponse response = null;
				if(message.obj != null){
					response = (UMResponse) message.obj;
				}
				activity.onResponse(response);
			}else if(what == 10002){
				activity.onReload();
			}else if(what == 10004){
				activity.logout();
			}else if(what == 10005 || what == 10006){
				activity.onMessage(what,message.obj);
			}else if(what == 10007){
				activity.onRetry();
			}else{
				activity.onHandleMessage(message);				
			}
		
			
		}
		
	}

	public void setVisibleToUser(boolean visible) {
		this.visible = visible;
	}

	/**
	 * When back is disabled through setBackEnabled the press is swallowed; otherwise the screen
	 * slides out through the parallax helper.
	 */
	@Override
	public void onBackPressed() {
		
		if(isBackEnabled()){
			scrollToFinish();
		}
	}

	/**
	 * Clears isDirty as exitUnlocked does, then finishes with the swipe animation instead of a
	 * plain finish.
	 */
	public void scrollToFinish() {
		if(this instanceof unLockProtectFragment){
			userState.isDirty = false;
		}
		parallaxHelper.scrollToFinishActivity();
	}

	public void requestWeixinToken(String code) {
		String template = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
		// The app id, secret and authorization code fill the three placeholders in order; the
		// response goes to WechatTokenCallback.
		String url = String.format(template,
				"YOUR_WECHAT_APP_ID",
				"YOUR_WECHAT_APP_SECRET",
				code
		);
		
		RetrofitFactory
			.createService(UserApi.class)
			.getUrl(url)
			.enqueue(new WechatTokenCallback(this));
	}

	public void setForeground(boolean foreground) {
		this.foreground = foreground;
	}
	
	/**
	 * Skipped while finishing; a showing dialog is dismissed first, so only the newest dialog
	 * stays tracked in progressDialog.
	 */
	public void showProgressDialog(boolean strict){
		
		if (BaseFragmentActivity.this.isFinishing()) {
			return;
		}
		
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		
		progressDialog = new ProgressDialog(BaseFragmentActivity.this, R.style.MyDialog);
		// strict true sets update type 0 and false sets 1; downloadUpdate passes true only when
		// the package is already fully downloaded.
		progressDialog.setUpdateType(strict ? 0 : 1);
		
		WindowManager.LayoutParams attributes = progressDialog.getWindow().getAttributes();
		attributes.gravity = Gravity.CENTER;
		attributes.width = PermissionUtils.getDialogWidth(BaseFragmentActivity.this);
		progressDialog.getWindow().setAttributes(attributes);
		
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new CancelLoadingListener(this));
		progressDialog.show();
	}

	protected boolean isSwipeBackEnabled() {
		return true;
	}
		
	/**
	 * Calls handleExtras only when the intent carries extras, so a plain launch skips it while
	 * handleArguments still runs with an empty bundle.
	 */
	protected void readIntentExtras() {
		
		Intent intent = this.getIntent();
		if (intent == null) {
			return;
		}
		
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}
		
		this.handleExtras(bundle);
	}

	/**
	 * Does nothing without a stored update response; all failures, including from the download
	 * helper, are printed and ignored.
	 */
	public void downloadUpdate(boolean isUserClicked) {
		if (userState.responseJson == null) {
			return;
		}
		try {
				
			JSONObject jsonResponse = userState.responseJson;
				
			// A null public downloads directory shows the storage error toast instead of starting
			// any update flow.
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				
			if(dir != null){
				// The file name is the version followed by kopak.apk, for example 3.2kopak.apk; it
				// counts as complete only if its length equals packagesize.
				File apkFile = new File(dir, jsonResponse.optString("version") + "kopak.apk");
				long packagesize = userState.responseJson.optLong("packagesize");
				// Three cases need a download: a user click, or an auto-update mode other than 1,
				// or no network, all open the progress dialog in loose mode; only auto mode 1 with
				// network downloads silently.
				if(!(apkFile.exists() && apkFile.length() == packagesize)){
							
					if(isUserClicked){
								
							this.showProgressDialog(false);
						}
					else if(userState.autoUpdateMode != 1 || !NetworkUtils.isNetworkAvailable(UMApp.getInstance())){
							// Covers auto mode other than 1 or no network, so the user sees the
							// dialog instead of a background download.
							this.showProgressDialog(false);
						}
					else{
									
						// The returned id is given to the completion receiver so it can match the
						// finished download among DOWNLOAD_COMPLETE broadcasts.
						DownloadHelper helper = new DownloadHelper(UMApp.getInstance());
						long downloadId = helper.enqueueDownload(userState.responseJson);
								
							
						IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
						DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(this,downloadId);
						registerReceiver(receiver,filter);
					}
				}else{
					// The package on disk already has the expected size, so the dialog opens in
					// strict mode.
					this.showProgressDialog(true);	
				}
			}else{
				UMApp.getInstance().showToast("存储错误,请检查SD卡");
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	protected void onRetry() {}
	
	/**
	 * Sets or clears only the translucent status bar bit and keeps every other window flag.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setTranslucentStatus(boolean on) {
	    Window win = getWindow();
	    WindowManager.LayoutParams winParams = win.getAttributes();
	    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	    if (on) {
	        winParams.flags |= bits;
	    } else {
	        winParams.flags &= ~bits;
	    }
	    win.setAttributes(winParams);
	}

	/**
	 * Asks the fragment in homecontainer for its current child page; returns null when that
	 * container holds no fragment.
	 */
	public BaseFragment getCurrentPage() {
		
		BaseFragment fragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.homecontainer);
		return fragment == null ? null : fragment.getCurrentFragment();
	}
	public BaseFragment findHomeFragment() {
		
		BaseFragment fragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.homecontainer);
		return fragment;
	}

	/**
	 * True both when homecontainer is empty and when its fragment reports no current page.
	 */
	public boolean isNoPage() {
		return getCurrentPage() == null;
	}

	/**
	 * Passes null, which pops only the top back stack entry.
	 */
	public void popToRoot() {
		popBackStack(null);
	}
	
	public boolean isBackEnabled() {
		return this.backEnabled;
	}

	public void back() {
		goBack(null);
	}

	/**
	 * Order matters: arguments, receivers and extras are handled before initView, and the parallax
	 * helper is created last but before onPostCreate uses it.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// 统计相关
		Log.i("-------", "---onCreate----" + this);

		// Location tracking and activity duration tracking are turned off here; onPause and
		// onResume report pages to the analytics agents directly.
		MobclickAgent.setAutoLocation(false);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setDebugMode(true);
		// The keyboard does not resize or pan the window unless a subclass calls setAdjustResize.
		setAdjustNothing();
		
		Bundle extras = getIntent().getExtras();
		// A launch without extras gets an empty bundle, so handleArguments never receives null.
		this.handleArguments(extras != null ? extras : new Bundle());
		registerReceivers();
		readIntentExtras();
		this.initView();
		
		this.initData();
		this.initSounds();
		initParallaxBack();
	}
	/**
	 * Receivers are removed after super.onDestroy, and the parallax helper is released last.
	 */
	@Override
	protected void onDestroy() {
		Log.i("-------","---onDestroy----"+ this);
		super.onDestroy();
		unregisterReceivers();
		parallaxHelper.onActivityDestroy();
	}
	
	/**
	 * The keyboard is hidden on every pause so it does not stay open over the next screen.
	 */
	@Override
	protected void onPause() {
		Log.i("-------","---onPause----"+ this);
		super.onPause();
		// 统计相关
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
		
		// 极光相关
		JPushInterface.onPause(this);
		
		// 隐藏键盘
		hideKeyboard(BaseFragmentActivity.this, getContentView(BaseFragmentActivity.this));
		
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		parallaxHelper.onPostCreate();
	}
	/**
	 * Lock checks are enabled again when returning from stopped; onStop turns them off.
	 */
	@Override
	protected void onRestart() {
		Log.i("-------","---onRestart----"+ this);
		UMApp.lockScreenEnabled = true;
		super.onRestart();
	}

	/**
	 * Updates the analytics and push agents, decides on the lock screen, and only then records
	 * this activity as current, so the check still sees the activity that was current before.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		//统计相关
		EventLogger.logEvent(2, this, statParams);

		// 极光相关
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
			
		Log.i("-------","---onResume----"+ this);
		// Paired with onStop; canShowPushDialog reads this flag to show push alerts only on the
		// visible screen.
		setVisibleToUser(true);
		//是否坚锁屏幕
				UMApp.lockScreenEnabled = true;
				// The lock check is skipped when disabled for this resume and on the
				// set-lock-password and reset-password screens, which the lock flow itself opens.
				if(this.isLockCheckEnabled()&&!(this instanceof SetLockPasswordFragment)&&!(this instanceof ResetPasswordFragment)){
					 
					 BaseFragmentActivity lockOriginAct =  UMApp.getInstance().getCurrentActivity() ;
					 // No lock is needed only when this activity and the recorded current one both
					 // stayed in the foreground and the screen is not a dirty lock reopened with
					 // isBaseLock; any other case, such as returning after onStop saw the app go
					 // to the background, runs applyLockScreen.
					 if (foreground && lockOriginAct != null && (lockOriginAct == null || lockOriginAct.isForeground())
							 && (!userState.isDirty || getIntent() == null || !getIntent().getBooleanExtra("isBaseLock", false))
									 ) {
								 
							 }else{
								  
								 // Marks the previous activity as foreground again so the next
								 // resume does not lock a second time.
								 if(lockOriginAct != null){ 
									 lockOriginAct.setForeground(true);
								 }
								Log.i("msg", this + "---mIsActive:"+foreground + "lockOriginAct:"+lockOriginAct + (lockOriginAct != null?lockOriginAct.isForeground():"null") + "apx.lockIsLive:" + userState.isDirty);   
								applyLockScreen();
							 }
					
				}
				// Both flags are reset after every resume, so setLockCheckEnabled(false)
				// suppresses only the next check.
				foreground = true;
				this.setLockCheckEnabled(true);
				
				UMApp.getInstance().setCurrentActivity(this);
				
	}
	
	/**
	 * Closes the action sheet and loading dialog, then clears visibility and lock checks until
	 * onRestart or onResume.
	 */
	@Override
	protected void onStop() {
		Log.i("-------","---onStop----"+ this);
		dismissActionSheet();
		if(loadingDialog!=null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}

		setVisibleToUser(false);
		UMApp.lockScreenEnabled = false;
		super.onStop();
		// foreground turns false only when the whole app left the foreground, not when another of
		// its own activities covers this one.
		if(!isAppInForeground(this)){
			foreground = false;
		}
	}

	/**
	 * Returns true only when a showing sheet was closed; the reference is cleared so handleBackKey
	 * sees none next time.
	 */
	public boolean dismissActionSheet(){
		boolean dismissed = false;
		if (actionSheet != null && actionSheet.isShowing()) {
			actionSheet.dismiss();
			actionSheet = null;
			dismissed = true;
		}
		
		return dismissed;
	}
	
	public void postRefresh(){
		Message message = new Message();
		message.what = 10000;
		this.sendMessage(message);
	}
	
	public void postReload(){
		Message message = new Message();
		message.what = 10002;
		this.sendMessage(message);
	}
	
	public boolean isLockCheckEnabled() {
		return lockCheckEnabled;
	}
	
	public boolean isVisibleToUser() {
		return this.visible;
	}
	public void showKeyboardDelay(View input){
		
		// The 300 ms delay lets the view attach and take focus before FocusRunnable shows the
		// keyboard.
		input.postDelayed(new FocusRunnable(this,input), 300);
	}

	public boolean isForeground() {
		return this.foreground;
	}
	
	/**
	 * Keys 1 to 3 map to the loaded sample ids; playSound looks them up, and the pool plays at
	 * most five streams at once.
	 */
	public void initSoundPool() {
		soundPool =new SoundPool(5, AudioManager.STREAM_MUSIC, 0);   
		soundIds = new HashMap<Integer, Integer>();
		soundIds.put(1,soundPool.load(this, R.raw.sound_wealth_add, 1));
		soundIds.put(2,soundPool.load(this, R.raw.sound_refresh_sucess, 1));
		soundIds.put(3,soundPool.load(this, R.raw.sound_refresh_failure, 1));
	}
	
	public void reloadUserData() {
		UMApp.getInstance().submitUserInfo();
	}
	
	/**
	 * First press sets exitPending, shows a toast and arms a 2000 ms timer; a second press before
	 * the timer fires finishes, reports to analytics, terminates and exits the process.
	 */
	protected void handleBackExit(){
		if(exitPending==false){
			exitPending = true;
			UMApp.getInstance().showToast("再按一次退出程序");
			
			// 两秒后重置退出标记
			new Timer().schedule(new ResetLoadingTask(this), 2000);
			return;
		}
		finish();
		MobclickAgent.onKillProcess(this);
		this.getApplication().onTerminate();
		System.exit(0);
	}
	
	/**
	 * Returns false on lock-protect and set-lock-password screens and on any screen not visible to
	 * the user, so only the visible ordinary screen shows push alerts.
	 */
	protected boolean canShowPushDialog() {
		boolean permitted = this instanceof unLockProtectFragment || this instanceof SetLockPasswordFragment || !isVisibleToUser();
		return !permitted;
	}

	/**
	 * Back with an action sheet showing closes the sheet; otherwise it counts toward the two-press
	 * exit.
	 */
	public void handleBackKey() {
		if(actionSheet!=null && actionSheet.isShowing()){
			dismissActionSheet();
		}else{
			handleBackExit();
		}
		
	}

	
	
	
}

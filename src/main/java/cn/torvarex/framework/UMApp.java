/*
 * Application subclass that, on creation, sets up the analytics, push and WeChat SDKs, the lock
 * pattern manager, a global font, the image loader and a screen-on receiver, then runs startup
 * tasks that load caches and send one-off network reports. A static instance, set in initSdks,
 * makes the app reachable through getInstance, so it is null before onCreate. Screens register the
 * current activity, which the screen-on receiver uses to show the lock screen. Keyed IntCallback
 * listeners receive state codes through notifyListeners. Network calls are enqueued asynchronously
 * with callbacks that receive this app, and the "config" preferences hold the launch version, the
 * activation flag and the last reported version name.
 */
package cn.torvarex.framework;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.LogApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.cache.CacheFactory;
import cn.torvarex.locksceen.LockPatternManager;
import cn.torvarex.locksceen.LockPatternView;
import cn.torvarex.modal.KPUser;
import cn.torvarex.share.ShareInfo;
import cn.torvarex.util.AppInfo;
import cn.torvarex.util.BroadcastHelper;
import cn.torvarex.util.EventLogger;
import cn.torvarex.util.ScreenAdapter;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class UMApp extends Application {

    /**
     * Set by startupTasks: true on a fresh install or after the version code has risen.
     */
    public boolean firstLaunch = false;
    /**
     * Gate read by the screen-on receiver; while false, turning the screen on never shows the lock
     * screen.
     */
    public static boolean lockScreenEnabled = false;
    public ImageLoader imageLoader;
    private static UMApp instance;
    /**
     * Registered once in initSdks; the null check there keeps it from being registered twice.
     */
    private ScreenActionReceiver screenReceiver;
    /**
     * The toast last shown, cancelled before a new one appears so that messages replace each other
     * instead of queueing.
     */
    private Toast toast;
    private IWXAPI wxApi;
    private BaseFragmentActivity currentActivity;
    /**
     * Created in initSdks, so setLockPattern and checkLockPattern need onCreate to have run first.
     */
    private LockPatternManager lockManager;
    public cn.torvarex.util.ScreenAdapter dataManager;
    /**
     * Created lazily by registerListener. A key maps to one callback, so registering again under
     * the same key replaces the earlier callback.
     */
    private HashMap<String, IntCallback> listeners;
    private ArrayList<BaseFragmentActivity> activities;

    public static UMApp getInstance() {
        return instance;
    }


    /**
     * Writes the bitmap as an 80-quality JPEG into the app's private files directory, replacing
     * any file of that name. It returns true on success and false on any exception, including a
     * null bitmap, and the stream is always closed.
     */
    boolean saveBitmap(Bitmap bm, String picName) {
        BufferedOutputStream out = null;
        try {
            File file = new File(getFilesDir(), picName);
            if (file.isFile() && file.exists()) {
                file.delete();
            }
            out = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Assigns the static instance first so that code reached later can use getInstance.
     */
    private void initSdks() {
        instance = this;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
        // The push service is stopped right after init; nothing in this class starts it again.
        JPushInterface.stopPush(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        dataManager = new ScreenAdapter(getApplicationContext());
        lockManager = new LockPatternManager(this);
        AppConstants.typeface = Typeface.createFromAsset(getAssets(), "fonts/customfont.ttf");
        fetchUserInfo();
        initImageLoader();

        // Screen on and off broadcasts reach only receivers registered at runtime, so the receiver
        // is registered here rather than declared.
        if (screenReceiver == null) {
            screenReceiver = new ScreenActionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(screenReceiver, filter);
        }
    }

    /**
     * Five loader threads, a 2 MB LRU memory cache, and a disk cache capped at 100 files and 50
     * MB; only one size of each image is kept in memory.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).threadPoolSize(5)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).diskCacheFileCount(100)
                .diskCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .denyCacheImageMultipleSizesInMemory()
                .writeDebugLogs().build();
        imageLoader.init(config);
    }

    /**
     * Stores the current version code before comparing. For example, stored 5 and current 7 gives
     * true, and the next call, now reading 7, gives false; with no stored value (-1) it also gives
     * true.
     */
    private boolean checkVersionUpgrade() {
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        int lastversion = prefs.getInt("launcher", -1);
        int version = AppInfo.getVersionCode(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("launcher", version);
        editor.commit();
        return lastversion == -1 || lastversion < version;
    }

    /**
     * Reports the device only while the "activedevice" flag is not 1; the callback receives the
     * same preferences object.
     */
    private void activateDevice() {
        final SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        int activate = prefs.getInt("activedevice", -1);
        if (activate != 1) {
            RetrofitFactory.createServiceWithoutToken(UserApi.class).reportActiveDevice(AppSettings.getInstance(this).getUid())
                            .enqueue(new ActiveDeviceCallback(this, prefs));
        }
    }

    /**
     * Calls each non-null callback with the code, in the unspecified order of the HashMap; with no
     * listeners registered, nothing happens.
     */
    public void notifyListeners(int state) {
        if (listeners != null) {
            for (IntCallback callback : listeners.values()) {
                if (callback != null)
                    callback.onStateChanged(state);
            }
        }
    }

    public void setCurrentActivity(BaseFragmentActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * A null key is ignored, and a null callback removes any listener under that key.
     */
    public void registerListener(IntCallback callback, String key) {
        if (key != null) {
            if (listeners == null) {
                listeners = new HashMap<String, IntCallback>();
            }
            if (callback == null) {
                listeners.remove(key);
            } else {
                listeners.put(key, callback);
            }
        }
    }


    /**
     * On screen on, with locking enabled and a current activity set, it checks the login state and
     * the lock flags. A logged-in user with no lock pending, auto-lock on and at least one
     * settings entry gets showLockScreen(true); otherwise a pending lock gets
     * showLockScreen(false). Screen off does nothing.
     */
    public class ScreenActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_ON)) {// 开屏幕
                if (lockScreenEnabled && currentActivity != null) {
                    Log.e("msg", "--------umapp lock------:" + currentActivity);
                    AppSettings hstore = AppSettings.getInstance(UMApp.this);
                    if (hstore.isLogin && !hstore.needLockScreen && hstore.needAutoSetLock && CacheFactory.getSettings(UMApp.this).getCount() > 0) {
                        Navigator.showLockScreen(currentActivity, true);
                    } else if (hstore.needLockScreen) {
                        Navigator.showLockScreen(currentActivity, false);
                    }
                }
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {// 锁屏
            }
        }
    }

    /**
     * String.valueOf turns a null text into the string "null" instead of throwing.
     */
    public void showToast(String text) {
        showToastWithDuration(String.valueOf(text), Toast.LENGTH_SHORT);
    }

    public void showToastWithDuration(String text, int duration) {
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(getApplicationContext(), String.valueOf(text),
                duration);
        toast.show();
    }

    /**
     * Does nothing for an empty uid. It adds version tags to the given set, changing the caller's
     * set. For example, version name 2.3.1 adds "V231", and the interface tag is always "P16";
     * invalid tags are then filtered out before the alias and tags are sent.
     */
    public void setPushAliasAndTags(String uid, Set<String> tags) {
        if (!TextUtils.isEmpty(uid)) {
            if (tags == null)
                tags = new TreeSet<>();
            // Tags carry the app version (V) and the interface version (P) without dots
            String version = "V" + AppInfo.getVersionName(getApplicationContext()).replaceAll("\\.", "");
            String server = "P" + "1.6".replaceAll("\\.", "");
            tags.add(version);
            tags.add(server);
            Set<String> validTags = JPushInterface.filterValidTags(tags);
            JPushInterface.setAliasAndTags(getApplicationContext(),
                    uid,
                    validTags,
                    new AliasTagCallback(this)
            );
        }
    }


    public void setLockPattern(List<LockPatternView.Cell> pattern) {
        lockManager.savePattern(pattern);
    }

    public BaseFragmentActivity getCurrentActivity() {
        return currentActivity;
    }

    public boolean checkLockPattern(List<LockPatternView.Cell> pattern) {
        return lockManager.checkPattern(pattern);
    }


    /**
     * Uses startService rather than binding, so the service's lifetime is not tied to a binding
     * from this class.
     */
    public void startCountService() {
        Intent service = new Intent(this, CountService.class);
        Log.i("testservice", "bindService()");
        startService(service);
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * Created when the app object is constructed, before onCreate, so it is ready when
     * startupTasks hands it to BroadcastHelper.
     */
    Handler handler = new AppHandler(this);

    /**
     * firstLaunch is computed first, and the settings and message caches load before the network
     * reports are enqueued.
     */
    public void startupTasks() {

        firstLaunch = checkVersionUpgrade();
        BroadcastHelper.getInstance().init(this, handler);
        CacheFactory.getSettings(getApplicationContext()).load();
        CacheFactory.getMessageCache(getApplicationContext()).load();
        activateDevice();
        reportAppVersion();
        uploadUserTags();
    }

    public void stopBackgroundTasks() {
        CacheFactory.getSettings(getApplicationContext()).save();
    }

    /**
     * Finishes from the last index down to the first; with a null list, nothing happens.
     */
    public void finishAllActivities() {
        if (activities != null)
            for (int i = activities.size() - 1; i >= 0; i--) {
                activities.get(i).finish();
            }
    }

    /**
     * Sends the uid in both id arguments along with two empty strings.
     */
    public void submitUserInfo() {
        String uid = AppSettings.getInstance(this).getUid();
        RetrofitFactory.createServiceWithoutToken(ApiService.class).uploadRecords(uid, uid, "", "").enqueue(new WealthFetchCallback(this, this));
    }

    /**
     * Skipped when there is no uid.
     */
    public void fetchUserInfo() {
        String uid = AppSettings.getInstance(this).getUid();
        if (!TextUtils.isEmpty(uid)) {
            RetrofitFactory.createServiceWithoutToken(LogApi.class).startSession(uid).enqueue(new PlaceholderCallback(this));
        }
    }

    /**
     * Reports only when the stored "appversion" differs from the current version name. The empty
     * default means the first run always reports, and the callback gets the preferences and the
     * current name.
     */
    public void reportAppVersion() {
        SharedPreferences pref = getSharedPreferences("config", MODE_PRIVATE);
        String old = pref.getString("appversion", "");
        final String cur = AppInfo.getVersionName(this);
        if (!cur.equals(old)) {
            String uid = AppSettings.getInstance(this).getUid();
            RetrofitFactory.createServiceWithoutToken(UserApi.class).checkVersion(uid).enqueue(new AppVersionCallback(this, pref, cur));
        }
    }
    /**
     * Sends state 400 to every registered listener.
     */
    public void notifyErrorState(){
        notifyListeners(400);
    }
    /**
     * The registration request is always sent; its params carry the uid only when it is non-null,
     * and push tags are set only when a user object exists.
     */
    public void uploadUserTags() {
        String uid = AppSettings.getInstance(this).getUid();
        HashMap<String, Object> params = new HashMap<>();
        if (uid != null) {
            params.put("uid", uid);
            KPUser user = AppSettings.getInstance(this).user;
            if (user != null)
                setPushAliasAndTags(uid, user.tags);
        }
        RetrofitFactory.createServiceWithoutToken(UserApi.class)
                .guestRegister(params).enqueue(new UserInfoCallback(this));
    }

    public void fetchBasicInfo() {
        String uid = AppSettings.getInstance(this).getUid();
        RetrofitFactory.createServiceWithoutToken(UserApi.class).updateUser(uid, uid, "basic").enqueue(new UserProfileCallback(this));
    }

    /**
     * Reads the uid once through the shared settings and sends it as both arguments.
     */
    public void fetchUserProfile() {
        final AppSettings hstore = AppSettings.getInstance(this);
        RetrofitFactory.createServiceWithoutToken(UserApi.class).getTotalWealth(hstore.getUid(), hstore.getUid()).enqueue(
                new HomeTotalCallback(this, hstore)
        );
    }

    /**
     * Does nothing while no cached share info exists; otherwise it sends that info's content,
     * image path and URL with the uid.
     */
    public void uploadLocation() {
        ShareInfo info = AppSettings.getInstance(getApplicationContext()).cacheStore;
        if (info != null) {
            RetrofitFactory.createServiceWithoutToken(FinanceApi.class).shareScore(
                    AppSettings.getInstance(this).getUid(),
                    info.getContent(), info.getImagePath(), info.getUrl()
            ).enqueue(new SplashCallbackUnused(this));
        }
    }

    /**
     * initSdks runs before startupTasks, so the instance, the SDKs and the image loader exist
     * before the caches load and the requests go out.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
        startupTasks();
    }

    /**
     * Logs event 100, starts the count service, saves the settings cache and finishes activities,
     * in that order, before ending the process.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.i("destory", "destory");
        EventLogger.logEvent(100);
        startCountService();
        stopBackgroundTasks();
        finishAllActivities();
        System.exit(0);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.i("destory", "#destory" + level);
        // Event 101 is logged only when the app's UI is no longer visible, not at other trim
        // levels.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            EventLogger.logEvent(101);
        }
    }

    /**
     * Requests deposit rates only while the settings string cache is null, passing the "bankrate"
     * store to the callback.
     */
    public void fetchBankRate() {

        final AppSettings hstore = AppSettings.getInstance(this);
        if (hstore.stringCache == null) {
            final PrefsStore store = PrefsStore.getInstance(getInstance(), "bankrate");
            RetrofitFactory.createServiceWithoutToken(ApiService.class)
                    .getDepositRate().enqueue(new BankRateCallback(this, this, store, hstore));
        }
    }


    /**
     * Keys in the "advertise" store are prefixed with the uid; uid 42 reads "42date" and "42id",
     * each defaulting to empty when absent.
     */
    public void fetchAdvertise() {
        final PrefsStore store = PrefsStore.getInstance(getInstance(), "advertise");
        String uid = AppSettings.getInstance(getInstance()).getUid();
        String date = store.getString(uid + "date", "");
        final String id = store.getString(uid + "id", "");

        RetrofitFactory.createServiceWithoutToken(UserApi.class).reportDailyAdv(uid, date, id).enqueue(new SplashCallback(this, store, uid, id));

    }

    public void fetchUserStatus() {
        String uid = AppSettings.getInstance(this).getUid();
        String last = AppSettings.getInstance(this).lastUpdateDate;
        // An empty or missing last update date is sent as "0".
        if (TextUtils.isEmpty(last)) last = "0";
        RetrofitFactory.createServiceWithoutToken(FinanceApi.class).getMessages(uid, last).enqueue(new MessageFetchCallback(this));
    }
}

/*
 * Holds app-wide state as one shared instance. That state covers bank lists read from bundled JSON
 * assets, a house-loan rate taken from cached preferences or an asset, per-account refresh
 * timestamps, and user and UI flags kept in the "sausage" preferences file. The constructor loads
 * all of these once, and the Context from the first getInstance call is the one kept for later
 * writes. Callers read and set most fields directly, and saveSettings writes a subset back.
 * recordTimeCodeGap, isExpired and formatTime share the timestamp map to throttle refreshes per
 * account.
 */
package cn.torvarex.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.torvarex.modal.KPConfig;
import cn.torvarex.modal.KPHouseLoanRate;
import cn.torvarex.modal.KPSplashImage;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.share.ShareInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSettings {
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static AppSettings instance;
    public boolean isLoadingBanks = false;
    /**
     * The "data" array from banks.json, or null if the asset is missing or fails to parse;
     * bankByName and bankList index the same objects.
     */
    public JSONArray bankArray;
    public String currentBank;
    public boolean hasLoaded = false;
    public boolean isReady = false;
    public boolean isEnabled = true;
    public String token = "";
    public Bitmap foregroundBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap placeholderBitmap;
    public JSONObject responseJson;
    public boolean isDirty;
    /**
     * The Context from the first getInstance call; saveSettings and the timestamp writers use it,
     * so it is kept even when later calls pass other contexts.
     */
    private Context context;
    /**
     * Splash display time in milliseconds: 2500 unless a stored splash response gives a delay
     * other than 0 or -1.
     */
    public int splashDelay;
    /**
     * Copied from the loaded loan rate's lastratedate1; stays null if neither rate source parses.
     */
    public String rateDate;
    /**
     * Maps an account id to the System.currentTimeMillis() value of its last recorded refresh; a
     * missing key or a value of 0 counts as never refreshed.
     */
    public HashMap<String, Long> timeCodeGaps = new HashMap<String, Long>();
    public boolean isSyncing = false;
    public boolean isLogin;
    public boolean isSoundOn;
    public KPUser user;
    public boolean isNeedAutoSetLock = false;
    public String lastNewsTimestamp;
    public String pendingUrl;
    public String pendingTitle;
    public boolean needAutoSetLock = true;
    public ArrayList<KPWealth> wealthList;
    public ArrayList<KPWealth> otherWealthList;
    public int retryCount = 0;
    public ShareInfo cacheStore;
    public KPHouseLoanRate houseLoanRate;
    public KPConfig config = new KPConfig();
    public boolean isLocked = false;
    public boolean isSplashShown = false;
    public boolean isFirstToAdd;
    /**
     * Bank objects keyed by their "name" string; a later bank with the same name replaces the
     * earlier one here, while both stay in bankList.
     */
    public HashMap<String, JSONObject> bankByName;
    public ArrayList<JSONObject> bankList;
    public int wealthSortMode;
    public HashMap<String, String> stringCache;
    public boolean isPaused = false;
    public boolean isVisible = true;
    public boolean isUpdating = false;
    public String lastArticleTimestamp;
    public double homeYesterdayBonus = 0;
    public double homeTotalMoney;
    public boolean needLockScreen;
    public boolean pendingFlag = false;
    public int pendingCount = 0;
    public KPUser pendingUser;
    /**
     * Indexed the same way as bankByName, but built from bankshome.json.
     */
    public HashMap<String, JSONObject> homeBankByName;
    public ArrayList<JSONObject> homeBankList;
    public JSONArray homeBankArray;
    /**
     * Defaults to 1 both here and when the preference is absent.
     */
    public int autoUpdateMode = 1;
    public String lastUpdateDate;
    public boolean showUpdateTip;
    public boolean sortLocally;
    public boolean sorted;
    public boolean returnFromDetail;
    public boolean needsRefresh;
    public boolean needUpdate;
    public boolean adCheckPending;
    public boolean adShowing;
    public int colorIndexCounter;
    /**
     * Stores the context first because loadPreferences reads the field rather than taking a
     * parameter. The asset and rate loaders catch their own exceptions, so a missing asset or bad
     * JSON leaves only that part null.
     */
    private AppSettings(Context context) {
        this.context = context;
        loadBanks(this.context);
        loadHomeBanks(this.context);
        loadHouseLoanRate(this.context);
        loadTimeCodeGaps(this.context);
        loadPreferences();

    }

    /**
     * Builds the instance on the first call only; later calls ignore their context argument and
     * return the same object.
     */
    public static AppSettings getInstance(Context context) {
        if (null == instance) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    /**
     * Writes the user and flag fields back under the keys loadPreferences reads, each with its own
     * synchronous commit, and does nothing when no context was kept. The two timestamps are
     * written only when non-null, so a null field leaves the stored value as it was.
     */
    public void saveSettings() {
        if (this.context == null) return;
        if (this.user != null) {
            this.putString(this.context, "kUser", this.user.json.toString());
        } else {
            this.putString(this.context, "kUser", "");
        }
        this.putBoolean(this.context, "KIsSoundState", this.isSoundOn);
        putBoolean(this.context, "kNeedLockScreen", this.needLockScreen);
        this.putBoolean(this.context, "KIsLogin", this.isLogin);
        if(this.lastNewsTimestamp != null) {
            this.putString(this.context, "kLastNewsTimestamp", this.lastNewsTimestamp);
        }
        if(this.lastArticleTimestamp != null) {
            this.putString(this.context, "kLastArticeTimestamp", this.lastArticleTimestamp);
        }
        this.putBoolean(this.context, "KIsNeedAutoSetLock", this.needAutoSetLock);
        this.putBoolean(this.context, "KIsFirstToAdd", this.isFirstToAdd);
        this.putInt(this.context, "KUserWealthSortMode", this.wealthSortMode);
        this.putInt(this.context, "KAutoUpdateAppMode", this.autoUpdateMode);
    }

    /**
     * Reads the fields saveSettings writes, plus the home totals and splash settings, using the
     * defaults shown when a key is absent.
     */
    public void loadPreferences() {
        SharedPreferences sp = context.getSharedPreferences("sausage", Context.MODE_PRIVATE);

        String userJson = sp.getString("kUser", null);
        // Only an absent key skips the user. Any stored string, including the empty one
        // saveSettings writes when user is null, first creates a KPUser; a parse error is then
        // caught, and that object is left unfilled.
        if(userJson != null) {
            this.user = new KPUser();
            try {
                JSONObject obj = new JSONObject(userJson);
                if(obj != null) {
                    this.user.parseJson(obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        this.isSoundOn = sp.getBoolean("KIsSoundState", true);
        this.isLogin = sp.getBoolean("KIsLogin", false);
        this.isFirstToAdd = sp.getBoolean("KIsFirstToAdd", true);
        this.needLockScreen = sp.getBoolean("kNeedLockScreen", false);
        this.lastNewsTimestamp = sp.getString("kLastNewsTimestamp", "");
        this.lastArticleTimestamp = sp.getString("kLastArticeTimestamp", "");
        this.needAutoSetLock = sp.getBoolean("KIsNeedAutoSetLock", true);
        this.wealthSortMode = sp.getInt("KUserWealthSortMode", 1);
        // Stored as floats, so these doubles carry float precision; for example, 0.1 comes back as
        // about 0.10000000149.
        this.homeYesterdayBonus = sp.getFloat("KHomeYesterdayBouns", 0f);
        this.homeTotalMoney = sp.getFloat("KHomeTotalMoney", 0f);
        this.autoUpdateMode = sp.getInt("KAutoUpdateAppMode", 1);

        // load splash delays
        String json = sp.getString("KSplashPostJson", "");
        // With no stored splash response, the delay is the default 2500 ms.
        if(TextUtils.isEmpty(json)) {
            this.splashDelay = 2500;
        } else {
            try {
                JSONObject splashObj = new JSONObject(json);
                // The stored text is a response envelope whose data object holds the splash image,
                // and that image's delay decides the value.
                UMResponse<JSONObject> response = new UMResponse<JSONObject>();
                response.parseJson(splashObj);
                JSONObject data = response.getData();
                KPSplashImage splashImage = new KPSplashImage();
                splashImage.parseJson(data);
                // A delay of -1 or 0 falls back to 2500 ms; any other value, for example 4000, is
                // used unchanged.
                if(splashImage.delay == -1 || splashImage.delay == 0) {
                    this.splashDelay = 2500;
                } else {
                    this.splashDelay = splashImage.delay;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while parsing the stored response also gives 2500 ms.
                this.splashDelay = 2500;
            }

        }
    }

    /**
     * Writes one key to the "sausage" file with a synchronous commit; a null value removes the key
     * instead of storing it.
     */
    public void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("sausage", Context.MODE_PRIVATE);
        if(value == null) {
            sp.edit().remove(key).commit();
        } else {
            sp.edit().putString(key, value).commit();
        }

    }

    public void putInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("sausage", Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }

    public void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("sausage", Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * The double is narrowed to float before storing, so any precision beyond float is lost.
     */
    public void putFloat(Context context, String key, double value) {
        SharedPreferences sp = context.getSharedPreferences("sausage", Context.MODE_PRIVATE);
        sp.edit().putFloat(key, (float)value).commit();
    }

    /**
     * Reads banks.json from the assets as UTF-8 and records each object of its "data" array both
     * by name and in order.
     */
    private void loadBanks(Context context) {
        InputStream is = null;
        StringBuffer sb = null;
        try {
            is = context.getResources().getAssets().open("banks.json");
            Reader reader = new InputStreamReader(is, "utf-8");
            char[] buffer = new char[2048];
            // Reads in 2048-char chunks until read returns -1; appending only readbytes chars
            // keeps a short last chunk from adding leftover buffer contents.
            int readbytes = reader.read(buffer);
            sb = new StringBuffer();
            while (readbytes >= 0) {
                sb.append(buffer, 0, readbytes);
                readbytes = reader.read(buffer);
            }
            JSONObject obj = new JSONObject(sb.toString());
            if (obj != null) {
                this.bankArray = obj.optJSONArray("data");
                if (this.bankArray != null) {
                    // The collections are created only when null, so a second run would add to the
                    // existing entries rather than replace them.
                    if (this.bankByName == null) {
                        this.bankByName = new HashMap<String, JSONObject>();
                    }
                    if (this.bankList == null) {
                        this.bankList = new ArrayList<JSONObject>();
                    }
                    for (int i = 0; i < this.bankArray.length(); i++) {
                        JSONObject bankObj = this.bankArray.optJSONObject(i);
                        // optString gives "" for a bank without a "name", so all such banks share
                        // one map key.
                        this.bankByName.put(bankObj.optString("name"), bankObj);
                        this.bankList.add(bankObj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clears the buffer and closes the asset stream whether or not parsing succeeded.
            try {
                if (sb != null) {
                    sb.setLength(0);
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads and indexes bankshome.json the same way loadBanks reads banks.json, filling the home*
     * fields.
     */
    private void loadHomeBanks(Context context) {
        InputStream is = null;
        StringBuffer sb = null;
        try {
            is = context.getResources().getAssets().open("bankshome.json");
            Reader reader = new InputStreamReader(is, "utf-8");
            char[] buffer = new char[2048];
            int readbytes = reader.read(buffer);
            sb = new StringBuffer();
            while (readbytes >= 0) {
                sb.append(buffer, 0, readbytes);
                readbytes = reader.read(buffer);
            }
            JSONObject obj = new JSONObject(sb.toString());
            if (obj != null) {
                this.homeBankArray = obj.optJSONArray("data");
                if (this.homeBankArray != null) {
                    if (this.homeBankByName == null) {
                        this.homeBankByName = new HashMap<String, JSONObject>();
                    }
                    if (this.homeBankList == null) {
                        this.homeBankList = new ArrayList<JSONObject>();
                    }
                    for (int i = 0; i < this.homeBankArray.length(); i++) {
                        JSONObject bankObj = this.homeBankArray.optJSONObject(i);
                        this.homeBankByName.put(bankObj.optString("name"), bankObj);
                        this.homeBankList.add(bankObj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (sb != null) {
                    sb.setLength(0);
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefers a rate response cached under "rate" in the separate "rates" preferences file. It
     * falls back to the bundled houseloanrate.json only when that string is absent or empty, and
     * either way copies rateDate from the parsed lastratedate1.
     */
    public void loadHouseLoanRate(Context context) {
        InputStream is = null;
        StringBuffer sb = null;
        try {
            SharedPreferences sp = context.getSharedPreferences("rates", Context.MODE_PRIVATE);
            if(sp != null) {
               String rateJson = sp.getString("rate", "");
                // A non-empty cache returns early; the finally block still runs but has nothing
                // open. A malformed cached string throws before houseLoanRate is assigned and goes
                // straight to the catch, so the asset is not read in that case.
                if(!TextUtils.isEmpty(rateJson)) {
                    JSONObject rateResponse = new JSONObject(rateJson);
                    this.houseLoanRate = new KPHouseLoanRate();
                    this.houseLoanRate.parseJson(rateResponse);
                    this.rateDate = houseLoanRate.lastratedate1;
                    return;
                }
            }

            is = context.getResources().getAssets().open("houseloanrate.json");
            Reader reader = new InputStreamReader(is, "utf-8");
            // Uses a 10240-char buffer; the read loop works the same for any buffer size.
            char[] buffer = new char[10240];
            int readbytes = reader.read(buffer);
            sb = new StringBuffer();
            while (readbytes >= 0) {
                sb.append(buffer, 0, readbytes);
                readbytes = reader.read(buffer);
            }
            JSONObject obj = new JSONObject(sb.toString());
            if (obj != null) {
                this.houseLoanRate = new KPHouseLoanRate();
                this.houseLoanRate.parseJson(obj);
                this.rateDate = houseLoanRate.lastratedate1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (sb != null) {
                    sb.setLength(0);
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats an account's last recorded refresh as HH:mm in the default time zone, or the current
     * time when the account has no entry or its entry is 0. For example, a timestamp taken at
     * 14:05 local time gives "14:05". Returns "" only if formatting throws.
     */
    public String formatTime(String accountId) {
        try {
            Date date = null;
            if(this.timeCodeGaps.containsKey(accountId)) {
                if(this.timeCodeGaps.get(accountId) == 0) {
                    date = new Date();
                } else {
                    date = new Date(this.timeCodeGaps.get(accountId));
                }
            } else {
                date = new Date();
            }
            SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
            return timeFormatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses defaultGap, which is 300000 ms.
     */
    public boolean isExpired(String accountId) {
        return isExpired(accountId, AppSettings.defaultGap);
    }

    /**
     * True when the account was never recorded (no entry or 0), or when at least expirtingTime ms
     * have passed since its timestamp; a zero or negative expirtingTime means defaultGap. Example:
     * recorded 200000 ms ago with the 300000 ms default, the gap of 200000 is below 300000, so the
     * result is false; from 300000 ms on it is true.
     */
    public boolean isExpired(String accountId, long expirtingTime) {
        Long timeCode = this.timeCodeGaps.get(accountId);

        if (timeCode == null) {
            timeCode = (long)0;
        }
        long gap = System.currentTimeMillis() - timeCode;
        if(expirtingTime <= 0) {
            expirtingTime = AppSettings.defaultGap;
        }
        return (timeCode == 0 || gap >= expirtingTime);
    }

    /**
     * Replaces the map rather than clearing it, and stores an empty string, which loadTimeCodeGaps
     * treats as nothing saved.
     */
    public void clearTimeCodeGaps() {
        try {
            this.timeCodeGaps = new HashMap<String, Long>();
            this.putString(this.context, "timecodegap", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when no user is loaded; otherwise whatever uid the KPUser holds.
     */
    public String getUid() {
        if(this.user != null) {
            return user.uid;
        }
        return null;
    }

    /**
     * Dropping the entry makes isExpired report the account as expired and formatTime show the
     * current time; the map is then saved.
     */
    public void removeTimeCodeGap(String accountId) {
        this.timeCodeGaps.remove(accountId);
        saveTimeCodeGaps();
    }


    /**
     * Errors from building the JSON or from writing are caught and printed, and the in-memory map
     * is not affected.
     */
    private void saveTimeCodeGaps() {
        try {
            for (Map.Entry<String, Long> entry : this.timeCodeGaps.entrySet()) {
                JSONObject obj = new JSONObject();
                obj.put("accountid", entry.getKey());
                obj.put("time", entry.getValue());
                this.putString(this.context, "timecodegap", obj.toString());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "timecodegap" string and, when it is non-empty, rebuilds the map from its
     * "accountid" and "time" pair; an empty or absent string keeps the map created at field
     * initialization.
     */
    public void loadTimeCodeGaps(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences("sausage", Context.MODE_PRIVATE);
            if(sp != null) {
                String json = sp.getString("timecodegap", "");
                if (!TextUtils.isEmpty(json)) {
                    JSONObject obj = new JSONObject(json);
                    this.timeCodeGaps = new HashMap<String, Long>();
                    // optLong gives 0 for a missing time, which isExpired and formatTime treat as
                    // never recorded.
                    this.timeCodeGaps.put(obj.optString("accountid"), obj.optLong("time"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps the account with the current time in milliseconds, so isExpired returns false for it
     * until the gap passes, then persists the map.
     */
    public void recordTimeCodeGap(String accountId) {
        try {
            if (this.timeCodeGaps != null) {
                this.timeCodeGaps.put(accountId, System.currentTimeMillis());
                saveTimeCodeGaps();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gaps are in milliseconds: 300000 ms is five minutes.
     */
    public static long bankGap = 300000L;
    public static long rateGap = 300000L;
    public static long defaultGap = 300000L;
}

/*
 * Keeps one process-wide list of KPMessage objects and stores it as JSON in the "msgs"
 * SharedPreferences file under a key equal to the current uid. getInstance must run before load or
 * save, since it sets the static key and AppSettings session they use; it re-reads the uid on
 * every call, yet the list keeps the previous user's messages until load runs. load replaces the
 * list from storage, upsertMessages merges fresh messages, and save writes them back with the
 * session's last update time.
 */
package cn.torvarex.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCache extends BaseMessageList {

    public static MessageCache instance;
    private static AppSettings session;
    /**
     * Storage key, reset to the current uid by every getInstance call.
     */
    public static String cacheKey;

    public MessageCache(Context context) {
        super(context);
        prefsName = "msgs";
    }

    public static MessageCache getInstance(Context context) {
        if (instance == null) {
            instance = new MessageCache(context);
        }
        cacheKey = AppSettings.getInstance(context).getUid();
        session = AppSettings.getInstance(UMApp.getInstance());
        return instance;
    }

    /**
     * Merges by id: a message matching an existing item takes that item's index, otherwise it is
     * appended, so items [a1, b1] and input [b2, c1] give [a1, b2, c1]. Only memory changes until
     * save runs.
     */
    public void upsertMessages(ArrayList<KPMessage> messages) {
        for (KPMessage message : messages) {
            boolean exists = false;
            if (items != null && items.size() > 0) {
                int index = 0;
                for (KPMessage child : (ArrayList<KPMessage>) (ArrayList) items) {
                    if (child.id.equals(message.id)) {
                        items.remove(index);
                        items.add(index, message);
                        exists = true;
                        break;
                    }
                    index++;
                }
            }
            if (!exists) {
                if (items == null) {
                    items = new ArrayList<>();
                }
                items.add(message);
            }
        }
    }

    /**
     * 更新cache至SharedPreference
     */
    public void save() {
        // A never-loaded cache writes nothing, leaving any stored entry intact, while an empty
        // loaded list still writes an object without a data key.
        if (items == null) {
            return;
        }

        SharedPreferences preference = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();

        if (editor == null) {
            return;
        }

        JSONObject json = null;
        boolean clearSign = true;
        if (clearSign) {
            json = new JSONObject();
        }
        if (items != null) {
            JSONArray array = null;
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (array == null) {
                    array = new JSONArray();
                }
                // Only KPMessage items are written, each as its json field.
                if (item instanceof KPMessage) {
                    KPMessage message = (KPMessage) item;
                    array.put(message.json);
                }
            }
            try {
                if (!TextUtils.isEmpty(session.lastUpdateDate)) {
                    json.put("kLastMsgTimestamp", session.lastUpdateDate);
                }
                if (array != null) {
                    json.put("data", array);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (json != null) {
            editor.putString(cacheKey, json.toString());
            // commit writes to disk synchronously before returning.
            editor.commit();
        }
    }

    /**
     * 从SharedPreference载入缓存
     */
    public void load() {
        // Clearing first and nulling lastUpdateDate leaves a user without a stored entry with an
        // empty list and no timestamp.
        clear();
        session.lastUpdateDate = null;
        SharedPreferences preference = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String cacheJson = preference.getString(cacheKey, null);
        try {
            if (cacheJson != null) {
                JSONObject json = new JSONObject(cacheJson);
                session.lastUpdateDate = json.optString("kLastMsgTimestamp");
                JSONArray array = json.optJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject child = array.optJSONObject(i);
                    if (child != null) {
                        KPMessage message = new KPMessage();
                        message.parseJson(child);
                        if (items == null) {
                            items = new ArrayList<>();
                        }
                        items.add(message);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empties only the memory list; the stored entry stays until the next save.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * 判断是否还有未读消息
     * @return True: 还有未读消息 False: 全部已读
     */
    public boolean hasUnread() {
        boolean hasUnread = false;
        // Status 0 marks an unread message; the count check handles a null list before the cast.
        if (getCount() == 0) return false;
        for (KPMessage child : (ArrayList<KPMessage>) (ArrayList) items) {
            if (child.status == 0){
                hasUnread = true;
                break;
            }
        }
        return hasUnread;
    }
}

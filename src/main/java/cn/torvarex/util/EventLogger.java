/*
 * Records user actions two ways. logEvent writes a line built from a single reused UserEvent to
 * the LogWorker singleton. uploadEvent sends the current uid, an event name and a JSON string of
 * parameters to LogApi asynchronously. All state lives in static fields with no synchronization,
 * so overlapping calls from different threads can mix values. Exceptions in either path are
 * printed and dropped.
 */
package cn.torvarex.util;

import cn.ixvevel.app.assistant.a.LogWorker;
import cn.torvarex.api.LogApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UserEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class EventLogger {

	private static JSONObject params;
	private static String paramsJson;
	private static String userId;
	private static LogWorker logWriter;

	private static UserEvent userEvent;

	public static void logEvent(int actionType) {
		logEvent(actionType, "", null);
	}

	/**
	 * classObj must be non-null. Its simple class name becomes the ref, and a null throws before
	 * the catching overload is reached.
	 */
	public static void logEvent(int actionType, Object classObj) {
		logEvent(actionType, classObj.getClass().getSimpleName(), null);
	}

	public static void logEvent(int actionType,Object classObj,HashMap<String,Object> params) {
		logEvent(actionType, classObj.getClass().getSimpleName(), params);
	}

	public static void logEvent(int actionType, String ref) {
		logEvent(actionType, ref, null);
	}

	public static void logEvent(int actionType, String ref,
			HashMap<String, Object> params) {
		try {
			if (logWriter == null) {
				logWriter = LogWorker.getInstance();
			}

			if (userEvent == null)
				userEvent = new UserEvent();

			String actionTime = DateUtils.currentTimestamp();
			// The same UserEvent is refilled on every call, so its text is written out right away,
			// before the next call changes it.
			userEvent.setUserEvent(actionType, actionTime, ref, params);

			logWriter.writeLog(userEvent.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void uploadEvent(String eventName, HashMap<String, String> mapParams) {
		
		try {
			paramsJson = "";
			params = new JSONObject();
			userId = AppSettings.getInstance(UMApp.getInstance()).getUid();
			// paramsJson stays empty when the map is null or empty. An entry with a non-String
			// key, or a value JSONObject rejects, is skipped silently.
			if (mapParams != null && mapParams.size() > 0) {
				Iterator iter = mapParams.entrySet().iterator();
				while (iter.hasNext()) {
					@SuppressWarnings("rawtypes")
					Map.Entry entry = (Map.Entry) iter.next();
					try {
						params.put((String)entry.getKey(),entry.getValue());
					} catch (Exception e) {
						
					}
				}
				if (params != null) {
					paramsJson = params.toString();
				}
			}
			
			// The call is enqueued without a token and returns before the server answers. The
			// response goes to EventUploadCallback.
			LogApi api = RetrofitFactory.createServiceWithoutToken(LogApi.class);
			api.logAction(userId, eventName,
					paramsJson).enqueue(new EventUploadCallback());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}

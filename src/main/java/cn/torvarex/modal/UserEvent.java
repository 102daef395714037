/*
 * Holds one user event, set in a single setUserEvent call, and serializes it in toString as
 * "event#time", then an optional "#activityPage", then the map entries as key=value joined by "%"
 * after a leading "#", and a closing ";". For example, event 3, time "t", page "P" and a map
 * holding a=1 gives "3#t#P#a=1;".
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UserEvent {
	private int event;
	private String time;
	private String activityPage;
	private HashMap<String, Object> subTypeMap;

	public void setUserEvent(int event, String time, String activityPage,
			HashMap<String, Object> subTypeMap) {
		this.event = event;
		this.time = time;
		this.activityPage = activityPage;
		this.subTypeMap = subTypeMap;
	}

	@Override
	public String toString() {
		String revString = "";
		try {
			StringBuffer sBuffer = new StringBuffer(event + "#" + time);

			if (!TextUtils.isEmpty(activityPage)) {
				sBuffer.append("#" + activityPage);
			}

			// An empty or null map adds no "#" section at all.
			if (subTypeMap != null && subTypeMap.size() != 0) {
				int i = 0;
				for (Map.Entry<String, Object> entry : subTypeMap.entrySet()) {
					// The first entry is introduced by "#" and each later entry by "%"; entry
					// order follows the HashMap's iteration order.
					if (i == 0) {
						sBuffer.append("#");
					} else {
						sBuffer.append("%");
					}
					i++;
					sBuffer.append(entry.getKey() + "=" + entry.getValue());
				}
			}
			sBuffer.append(";");
			revString = sBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns "" if building the string threw.
		return revString;
	}

}

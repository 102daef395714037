/*
 * Bank record parsed from JSON. parseJson keeps the raw object for toJson and the items array that
 * haveAuthCode scans. A null argument leaves earlier values in place.
 */
package cn.torvarex.modal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 银行: 接入银行卡时提交的表单项在itemArray
 */
public class KPBank implements IParserImp {
	public String identify;
	public String name;
	public String assist; // 帮助提示
	public boolean updated; // 是否已接入
	public JSONArray itemArray; // "items": 提交的表单项
	public JSONObject json;

	/**
	 * 表单项中有type为2的验证码项
	 */
	public boolean haveAuthCode() {
		if (itemArray != null) {
			for (int i = 0; i < itemArray.length(); i++) {
				JSONObject item = itemArray.optJSONObject(i);
				// A missing type reads as -1 and non-object entries are skipped, so only an
				// explicit 2 counts. For example, [{type:1},{type:2}] returns true at index 1.
				if (item != null && item.optInt("type", -1) == 2) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void parseJson(JSONObject json) {
		if (json != null) {
			this.json = json;
			// The JSON key for identify is "id".
			identify = json.optString("id");
			name = json.optString("name");
			assist = json.optString("assist");
			updated = json.optBoolean("updated", false);
			itemArray = json.optJSONArray("items");
		}
	}

	@Override
	public JSONObject toJson() {
		return json;
	}
}

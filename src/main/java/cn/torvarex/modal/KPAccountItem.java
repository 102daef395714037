/*
 * Holds one balance-sync account read from JSON. parseJson keeps the source object, so toJson
 * returns that same object, or null before any parse. A null argument leaves every field
 * unchanged.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

/**
 * 余额同步账号
 */
public class KPAccountItem implements IParserImp {
	public String title;
	public int type;
	public String accountid;
	public JSONObject json;

	@Override
	public void parseJson(JSONObject json) {
		if (json != null) {
			this.json = json;
			title = json.optString("title");
			type = json.optInt("type", 0);
			accountid = json.optString("accountid");
		}
	}

	@Override
	public JSONObject toJson() {
		return json;
	}
}

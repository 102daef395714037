/*
 * Holds a mail-list entry (alias, name, avter, code, hint, type) read from JSON, and toJson
 * returns the same object.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPMailList implements IParserImp {
	public String alias;
	public String name;
	public String avter;
	public int type;
	public String code;
	public String hint;
	public JSONObject json;

	@Override
	public void parseJson(JSONObject json) {
		// There is no null check here. A null json throws NullPointerException at the first
		// optString, the catch logs it, and the fields stay unchanged.
		try {
			avter = json.optString("avter");
			alias = json.optString("alias");
			name = json.optString("name");
			hint = json.optString("hint");
			code = json.optString("code");
			type = json.optInt("type", 0);
			this.json = json;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject toJson() {
		return json;
	}



}

/*
 * Holds a bank record (id, name, desc, avter) read from JSON. A null input is ignored, and toJson
 * returns the stored source object.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPManualBank implements IParserImp {
	public String id; // id
	public String name;
	public String desc;
	public String avter;
	public JSONObject json;

	@Override
	public void parseJson(JSONObject json) {
		if (json != null) {
			try {
				id = json.optString("id");
				name = json.optString("name");
				desc = json.optString("desc");
				avter = json.optString("avter");
				// The source object is kept only after all four reads succeed.
				this.json = json;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public JSONObject toJson() {
		return json;
	}

}

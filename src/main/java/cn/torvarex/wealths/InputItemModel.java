/*
 * The model for one account input item parsed from a JSONObject. The source object is kept so that
 * toJson returns it unchanged, and toJson returns null until parseJson has run with a non-null
 * argument.
 */
package cn.torvarex.wealths;

import cn.torvarex.modal.IParserImp;

import org.json.JSONObject;

class InputItemModel implements IParserImp {
	public String alias;
	public String hint;
	public JSONObject json;
	public String keyboard;
	public String name;
	public String param;
	public String selection;
	public int type;

	@Override
	public void parseJson(JSONObject paramJSONObject) {
		if (paramJSONObject != null) {
			this.json = paramJSONObject;
			this.alias = paramJSONObject.optString("alias");
			this.hint = paramJSONObject.optString("hint");
			this.keyboard = paramJSONObject.optString("keyboard");
			this.name = paramJSONObject.optString("name");
			this.param = paramJSONObject.optString("param");
			// A missing key gives an empty string through optString, while a missing type becomes
			// -1.
			this.type = paramJSONObject.optInt("type", -1);
			this.selection = paramJSONObject.optString("selection");
		}
	}

	@Override
	public JSONObject toJson() {
		return this.json;
	}
}

/*
 * Parses a lending platform's JSON into public fields and keeps the raw object for toJson.
 * platFormName is taken from a nested "platform" object when one is present.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPP2PPlatform implements IParserImp {
	public String identify;
	public String url;
	public String phone;
	public String web;
	public String name;
	public String alias;
	public String refer;
	public String h5url; // 平台H5页面地址
	public String platFormName; // 渠道 KPP2PPlatform 平台

	public int rank;

	public JSONObject json;

	@Override
	public void parseJson(JSONObject json) {
		if (json != null) {
			try {
				identify = json.optString("id");
				url = json.optString("url");
				phone = json.optString("phone");
				web = json.optString("web");
				name = json.optString("name");
				alias = json.optString("alias");
				refer = json.optString("refer");
				// rank falls back to 0 when missing.
				rank = json.optInt("rank", 0);
				h5url = json.optString("h5");

				// Without a nested platform object, platFormName keeps its previous value, which
				// is null on a fresh instance.
				JSONObject platform = json.optJSONObject("platform");
				if (platform != null) {
					platFormName = platform.optString("name");
				}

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

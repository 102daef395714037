/*
 * Parses a splash image, its display delay and its target URL. toJson never returns null: it
 * creates an empty object when nothing was parsed.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPSplashImage implements IParserImp {
	
	public String image;
	/**
	 * Stays -1 until parsed; parseJson uses 2500 when the key is missing.
	 */
	public int delay = -1;
	public String urlAction;
	
	public JSONObject oj;

	@Override
	public void parseJson(JSONObject json) {
		if (json == null) {
			return;
		}
		oj = json;
		image = json.optString("image");
		delay = json.optInt("delay", 2500);
		urlAction = json.optString("url");
	}

	@Override
	public JSONObject toJson() {
		if (oj == null) {
			oj = new JSONObject();
		}
		return oj;
	}

}

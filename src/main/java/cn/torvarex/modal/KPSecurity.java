/*
 * Parses a broker description, including its login form items, and sets haveAuthCode when any item
 * has type "4". isWeb selects between normal mode 0 and webdiver mode 1.
 */
package cn.torvarex.modal;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPSecurity implements IParserImp {

	public static final int MODE_WEBNORMAL = 0;
	public static final int MODE_WEBDIVER = 1;

	public String identify;
	public String name; // 英文名
	public String alias; // 中文昵称
	public String url; // 图标url
	public String hint; // 帮助提示
	public String description; // 注册描述
	public String website;
	public int isWeb = MODE_WEBNORMAL;// 默认是非webdiver模式 其他为1
	public boolean haveAuthCode = false;// 是否有验证码

	public JSONArray itemArray;

	public JSONObject json;

	@Override
	public void parseJson(JSONObject json) {
		try {
			if (json != null) {
				identify = json.optString("id");
				name = json.optString("name"); // value英文名 入参
				alias = json.optString("alias"); // 中文名 reserve 参数
				url = json.optString("avter");
				hint = json.optString("hint");
				description = json.optString("description");
				website = json.optString("website");
				itemArray = json.optJSONArray("items");

				// A missing "isweb" gives MODE_WEBNORMAL (0).
				isWeb = json.optInt("isweb", 0);// web状态

				// Assigned before the item loop, so the raw object is kept even if the loop
				// throws.
				this.json = json;

				// If "items" is missing, itemArray is null and the loop's exception is caught,
				// leaving haveAuthCode as it was (false on a fresh instance).
				for (int i = 0; i < itemArray.length(); i++) {
					JSONObject itemJson = itemArray.getJSONObject(i);
					if (itemJson != null && "4".equals(itemJson.optString("type"))) {
						haveAuthCode = true;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject toJson() {
		return json;
	}

}

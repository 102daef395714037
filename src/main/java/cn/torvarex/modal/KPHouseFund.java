/*
 * Describes a housing-fund city entry read from JSON, including the "infos" array of form items.
 * haveAuthCode scans that array for an item whose "param" is "vercode", reporting whether the form
 * includes that field.
 */
package cn.torvarex.modal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPHouseFund implements IParserImp {
	public String identify;
	public String name;
	public String alias;
	public String managementUrl;
	public String assist;
	public int type;
	public int rank; // "rank": 21,//排名 号
	public JSONObject json;
	public JSONArray listArray; // "infos": 提交的表单项

    /**
     * Returns true at the first match. A missing array gives false. A non-object entry makes
     * getJSONObject throw JSONException, which is logged, and the scan moves on.
     */
    public boolean haveAuthCode() {
        if(listArray != null) {
            for (int i = 0; i < listArray.length(); i++) {
                try {
                    JSONObject json = listArray.getJSONObject(i);
                    if(json != null) {
                        String param = json.optString("param");
                        if(param.equals("vercode")) {
                            return true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
	@Override
	public void parseJson(JSONObject json) {
		try {
			if (json != null) {
				this.json = json;
				identify = json.optString("id");
				// name is taken from the "city" key.
				name = json.optString("city");
				managementUrl = json.optString("web");
				// When absent, type defaults to 1, and rank defaults to 0 below.
				type = json.optInt("type", 1);
                listArray = json.optJSONArray("infos");
				alias = json.optString("alias");
				rank = json.optInt("rank", 0);
				assist = json.optString("assist");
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

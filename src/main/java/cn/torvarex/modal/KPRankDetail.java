/*
 * Parses a ranking entry's JSON into text fields and keeps the raw object for toJson. Its "datas"
 * value arrives as an escaped string; it is unescaped with StringUnescaper and parsed into a
 * JSONArray.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import cn.torvarex.util.StringUnescaper;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPRankDetail implements IParserImp {
	public String id;
	public String name;
	public String tags;
	public String utime; // Date
	public String desc;
	public String pic;
	public String type;
	public String ctime;
	public String url;
	public String model_url;
	public String head1;
	public String head2;
	public String head3;
	public String kpi_type1;
	public String kpi_type2;
	public String kpi_type3;
	public JSONArray array;

	public JSONObject json;

	@Override
	public void parseJson(JSONObject json) {
		if (json != null) {
			try {
				id = json.optString("id");
				name = json.optString("name");
				tags = json.optString("tags");
				utime = json.optString("utime");
				desc = json.optString("desc");
				pic = json.optString("pic");
				type = json.optString("type");
				ctime = json.optString("ctime");
				url = json.optString("url");
				model_url = json.optString("model_url");
				head1 = json.optString("head1");
				head2 = json.optString("head2");
				head3 = json.optString("head3");
				kpi_type1 = json.optString("kpi_type1");
				kpi_type2 = json.optString("kpi_type2");
				kpi_type3 = json.optString("kpi_type3");
				
				// When datas is empty, array keeps its previous value.
				String dataString = json.optString("datas");
				if (!TextUtils.isEmpty(dataString)) {
					dataString = StringUnescaper.unescape(dataString);
					// new JSONArray throws on invalid text. The catch then skips the remaining
					// assignment, so json is not updated.
					array = new JSONArray(dataString);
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

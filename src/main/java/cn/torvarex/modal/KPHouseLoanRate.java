/*
 * Holds two loan rate tables from JSON, rate1 for commercial loans and rate2 for provident-fund
 * loans. Each table carries its last rate date, its category and a list of rate objects. Both
 * lists are created fresh on every non-null parse, so a missing section leaves an empty list
 * rather than null.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPHouseLoanRate implements IParserImp {

	public String lastratedate1; //最后一次商业贷款利率
	public String category1; //商业贷款分类
	public ArrayList<JSONObject> rates1;

	public String lastratedate2; //最后一次公积金贷款利率
	public String category2; //公积金贷款分类
	public ArrayList<JSONObject> rates2;

	public JSONObject json;
	@Override
	public void parseJson(JSONObject json) {
		if(json != null) {
			rates1 = new ArrayList<JSONObject>();
			rates2 = new ArrayList<JSONObject>();
			JSONObject rate1JSON = json.optJSONObject("rate1");
			if(rate1JSON != null) {
				lastratedate1 = rate1JSON.optString("lastratedate");
				category1 = rate1JSON.optString("category");
				JSONArray rate1Array = rate1JSON.optJSONArray("rates");
				if(rate1Array != null) {
					for(int i = 0; i < rate1Array.length();i++) {
						// optJSONObject returns null for a non-object entry and that null is
						// added, so these lists can hold null elements.
						rates1.add(rate1Array.optJSONObject(i));
					}
				}
			}
			JSONObject rate2JSON = json.optJSONObject("rate2");
			if(rate2JSON != null) {
				lastratedate2 = rate2JSON.optString("lastratedate");
				category2 = rate2JSON.optString("category");
				JSONArray rate2Array = rate2JSON.optJSONArray("rates");
				if(rate2Array != null) {
					for(int i = 0; i < rate2Array.length();i++) {
						rates2.add(rate2Array.optJSONObject(i));
					}
				}
			}
			// Stored only after both sections are read. A null input leaves every field as it was.
			this.json = json;
		}
	}

	@Override
	public JSONObject toJson() {
		return json;
	}
}

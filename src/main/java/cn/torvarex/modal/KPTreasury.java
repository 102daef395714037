/*
 * Parses a bond or bill record into text dates, a day count and a rate. The nested pay and
 * category objects are kept as raw JSON rather than model types, and the whole object is returned
 * by toJson.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

/**
 * 国债、央行票据、企金所
 * 
 */
public class KPTreasury implements IParserImp {
	public String identify;
	public String num; // 发行主体的类型对应为：政策性金融债，金融机构，企业
	public String openDate; // 发行日期
	public String closeDate; // 起息日期
	public String dueStart; // 到期开始日期
	public String dueEnd; // 到期日期
	public int due; // 到期天数
	public double rate; // 年度利率
	public JSONObject json;
	public JSONObject payJson; // 还本付息方式
	public JSONObject categoryJson;// 产品分类

	@Override
	public void parseJson(JSONObject json) {
		if (json != null) {
			try {
				identify = json.optString("id");
				num = json.optString("num");
				openDate = json.optString("opendate");
				closeDate = json.optString("closedate");
				// The keys "duebegin" and "dueend" fill dueStart and dueEnd.
				dueStart = json.optString("duebegin");
				dueEnd = json.optString("dueend");
				rate = json.optDouble("rate", 0.0);
				due = json.optInt("due", 0);

				// optJSONObject returns null when "pay" or "category" is missing or is not an
				// object.
				payJson = json.optJSONObject("pay");
				categoryJson = json.optJSONObject("category");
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

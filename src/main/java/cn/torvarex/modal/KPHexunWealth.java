/*
 * Holds a fund position's market figures plus three lists read from JSON: trade records parsed
 * into Trade objects, and raw rates and mfrates objects kept as they are. Each list is created
 * only when its first non-null element appears. An absent or all-null array therefore leaves the
 * field null, and a repeated parse appends to the lists that already exist.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPHexunWealth extends KPWealth implements IParserImp {
public	ArrayList<JSONObject>  rates;
public	ArrayList<JSONObject> mfrates;
public	ArrayList<Trade> trads;
public	String marketdate;
public	double marketworth;
public	double totalcount;
public	String fundtype;
public	String category;
public	String name;
public	double unitworth; //单位净值
public	double owncount; //份额
public	double profityesterday; //收益额  一天的收益
public	String profitperweek;
public	String profitpermyria; //万份收益
public	String code;
	/**
	 * One trade record. It keeps its source as a string, and its toJson returns null.
	 */
	public static class Trade implements IParserImp {
		public String applyserial;
		public String applydate;
		public String applytime;
		public String status;
		public String callingcode;
		public String transamt;
		public String json;
		@Override
		public void parseJson(JSONObject json){
			if(json != null) {
				applyserial = json.optString("applyserial");
				applydate = json.optString("applydate");
				status = json.optString("status");
				callingcode = json.optString("callingcode");
				transamt = json.optString("transamt");
				applytime =  json.optString("applytime");
				// Stores the JSON text, not the object.
				this.json = json.toString();
			}
		}

		@Override
		public JSONObject toJson () {
			return null;
		}
	}

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		if (json != null) {
			marketdate = json.optString("marketdate"); //交易日期
			marketworth = json.optDouble("marketworth", 0); //交易金额（余额/出资额）
			// optDouble without a fallback yields NaN for a missing or non-numeric key. The same
			// holds for unitworth, owncount and profityesterday, whereas marketworth defaults to
			// 0.
			totalcount = json.optDouble("totalcount"); //交易份额
			fundtype = json.optString("fundtype"); //投资品种
			category = json.optString("category"); //类别
			name = json.optString("name");
			unitworth = json.optDouble("unitworth"); //單位淨值
			owncount = json.optDouble("owncount"); //可用份額
			code = json.optString("code");
			profitperweek = json.optString("profitperweek"); //7日年化
			profitpermyria = json.optString("profitpermyria"); //萬份收益
			profityesterday = json.optDouble("profityesterday"); //昨日收益 收益額
			JSONArray traderArray = json.optJSONArray("trade");
			if(traderArray != null) {
				for (int i = 0; i < traderArray.length(); i++) {
					JSONObject js = traderArray.optJSONObject(i);
					Trade trade = new Trade();
					// Trade.parseJson ignores null, and only non-null entries reach the list.
					trade.parseJson(js);
					if(js != null) {
						if(trads == null){
							trads = new ArrayList<KPHexunWealth.Trade>();
						}
						trads.add(trade);
					}
				}
			}
			JSONArray rateArray = json.optJSONArray("rates");
			if(rateArray != null) {
				for (int i = 0; i < rateArray.length(); i++) {
					JSONObject js = rateArray.optJSONObject(i);
					if(js != null) {
						if(rates == null){
							rates = new ArrayList<JSONObject>();
						}
						rates.add(js);
					}
				}
			}
			JSONArray mfratesArray = json.optJSONArray("mfrates");
			if(mfratesArray != null) {
				for (int i = 0; i < mfratesArray.length(); i++) {
					JSONObject js = mfratesArray.optJSONObject(i);
					if(js != null) {
						if(mfrates == null){
							mfrates = new ArrayList<JSONObject>();
						}
						mfrates.add(js);
					}
				}
			}

		}
	}



}

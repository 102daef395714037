/*
 * Models a user-reported bank card. parseJson runs the base parse, then reads the card details,
 * the balance and the non-null objects in "records". getRefreshTime reports the submit time of the
 * first record, or falls back to the base timestamp.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPUserBankCardWealth extends KPWealth {

	public String card;
	public String bank;
	public String cardCategroy; //卡类型
	public String cardName;
	public String desc;

	public ArrayList<JSONObject> records;	
	/**
	 * Returns timestamp only when records is null or empty. A first record without "sumbittime"
	 * gives an empty string.
	 */
	public String getRefreshTime(){
		
		String refresh = timestamp;
		if (records!=null && records.size()>0) {
			JSONObject reJSonObject = records.get(0);
			if (reJSonObject!=null) {
				refresh = reJSonObject.optString("sumbittime");
			}
		}
		
		return refresh;
	}
	
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		// A null json passes the base parse but makes the first optString here throw; the catch
		// prints the error and the fields stay unset.
		try {
			this.card = json.optString("card");
			if (!TextUtils.isEmpty(card)) {
				// Strips surrounding whitespace from the card string.
				card = card.trim();
			}
			this.bank = json.optString("bank");
			this.cardName = json.optString("cardname");
			this.cardCategroy = json.optString("cardcat");
			// Read again with the same key and default as the base parse.
			this.money = json.optDouble("money", 0);
			this.desc = json.optString("ext");
			JSONArray array = json.optJSONArray("records");
			if(array!=null)
			{
				records = new ArrayList<JSONObject>();
				for(int i=0;i<array.length();i++)
				{
					JSONObject object = array.optJSONObject(i);
					if(object!=null)
					{
						records.add(object);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Models a user-reported credit card. parseJson runs the base parse, then reads the card details,
 * the amount and the non-null objects in "records". getRefreshTime returns the first record's
 * "sumbittime", or timestamp when there are no records. KPWealth.countTotalMoney subtracts the
 * absolute amount for this type.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPUserCreaditCardWealth extends KPWealth
{
	public ArrayList<JSONObject> records;

	/**
	 * A first record that lacks "sumbittime" yields an empty string, not timestamp.
	 */
	public String getRefreshTime()
	{
		
		String refresh = timestamp;
		if (records != null && records.size() > 0)
		{
			JSONObject reJSonObject = records.get(0);
			if (reJSonObject != null)
			{
				refresh = reJSonObject.optString("sumbittime");
			}
		}

		return refresh;
	}
	
	public String card;
	public String bank;
	public String cardName;
	public String desc;
	
	@Override
	public void parseJson(JSONObject json)
	{
		super.parseJson(json);
		try
		{
			this.card = json.optString("card");
			this.bank = json.optString("bank");
			this.cardName = json.optString("cardname");;
			this.desc = json.optString("ext");
			// Read again with the same key and default as the base parse.
			this.money = json.optDouble("money", 0);
			JSONArray array = json.optJSONArray("records");
			if (array != null)
			{
				records = new ArrayList<JSONObject>();
				for (int i = 0; i < array.length(); i++)
				{
					JSONObject object = array.optJSONObject(i);
					if (object != null)
					{
						records.add(object);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
}

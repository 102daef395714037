/*
 * Parses an exchange rate entry (id, type code and rate) from JSON and keeps the source object for
 * toJson.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPExchangeRate implements IParserImp
{
	public static final int EExchangeRateTypeHK = 1;
	public static final int EExchangeRateTypeUSA = 2;
	
	public String identify;
	public double rate;
	public int type;
	
	public JSONObject js;
	@Override
	public void parseJson(JSONObject json)
	{
		if(null != json)
		{
			try
			{
				this.js = json;
				this.identify = json.optString("id");
				// A missing "type" gives 0, which matches neither EExchangeRateType constant.
				this.type = json.optInt("type", 0);
				this.rate = json.optDouble("rate", 0);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public JSONObject toJson()
	{
		return js;
	}

}

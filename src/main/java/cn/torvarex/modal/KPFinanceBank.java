/*
 * Parses a bank's entry in a finance listing (name, alias, product count and rank) and keeps the
 * source object for toJson.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPFinanceBank implements IParserImp
{
	public String bank;
	public int count;
	public String alias;
	public int rank;
	public JSONObject js;
	@Override
	public void parseJson(JSONObject json)
	{
		if(null != json)
		{
			this.js = json;
			this.bank = json.optString("bank");
			// The count comes from the "financeCount" key, and a missing key gives 0.
			this.count = json.optInt("financeCount", 0);
			this.alias = json.optString("alias");
			this.rank = json.optInt("rank", 0);
		}
	}

	@Override
	public JSONObject toJson()
	{
		return js;
	}

}

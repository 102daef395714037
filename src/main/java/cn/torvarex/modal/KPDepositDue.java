/*
 * Parses a deposit term record (id, name and month count) from JSON and keeps the source object
 * for toJson.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPDepositDue implements IParserImp
{
	public String id;
	public String name;
	public int month;
	public JSONObject json;

	@Override
	public void parseJson(JSONObject json)
	{
		if(null != json)
		{
			try
			{
				this.id = json.optString("id");
				this.name = json.optString("name");
				// A missing "month" gives 0.
				this.month = json.optInt("month", 0);
				this.json = json;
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
		return json;
	}
}

/*
 * Parses a deposit record (id, date and rate) with an optional nested KPDepositDue from "due", and
 * keeps the source object for toJson.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPDeposit implements IParserImp
{
	public KPDepositDue due;
	public String dueDate;
	public double rate;
	public String id;
	public JSONObject json;
	@Override
	public void parseJson(JSONObject json)
	{
		if(null != json)
		{
			try
			{
				this.id = json.optString("id");
				this.dueDate = json.optString("date");
				this.rate = json.optDouble("rate", 0);
				// due stays null when "due" is absent or is not an object.
				JSONObject obj = json.optJSONObject("due");
				if(null != obj)
				{
					due = new KPDepositDue();
					due.parseJson(obj);
				}
				// The source object is stored only after the nested parse, so toJson returns null
				// if the parse fails earlier.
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

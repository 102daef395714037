/*
 * Parses an account record's id, status code and card count from JSON, and keeps the source object
 * for toJson; callers compare status with the EStatus constants.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPCreaditAccount implements IParserImp
{
	public String identify;
	public int status;
	public static final int EStatusCompleted = 6;
	public static final int EStatusNone = 5;
	public static final int EStatusParser = 3;
	public static final int EStatusError = 4;
	public int cardCount;
	
	public JSONObject js;
	@Override
	public void parseJson(JSONObject json)
	{
		if (null != json)
		{
			try
			{
				this.identify = json.optString("id");
				// A missing "status" gives 0, which matches none of the EStatus constants.
				this.status = json.optInt("status", 0);
				this.cardCount = json.optInt("cards", 0);
				this.js = json;
			}
			catch (Exception e)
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

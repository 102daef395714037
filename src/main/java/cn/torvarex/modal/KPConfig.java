/*
 * Holds app-wide switches, counters and links read from one server JSON object, and hands that
 * same object back from toJson. parseJson turns integer flags into booleans and copies the other
 * keys with optString, optInt, optBoolean and optLong defaults. The object passed to the last
 * non-null parse is kept in jsonStr.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPConfig implements IParserImp
{
    /**
     * Set only by a non-null parseJson, so toJson returns null until the first such parse.
     */
    private JSONObject jsonStr;

    public boolean isBonusOpen = false;
    public boolean isAppRecommendOpen = false;
    public int newpostcount = 0;

    /**
     * These defaults hold only until a non-null parse, because optString then yields "" for a
     * missing key.
     */
    public String totalUser = "55";
    public String totalMoney = "254.45";

    public String bounsUrl = "";
    public String articeIconUrl = "";
    public String timestamp = "";

    public boolean autoinstall;

    public boolean autoInstallAndAlert;

    public long securitiesTime = 0;

    @Override
    public void parseJson(JSONObject json)
    {
        if (null != json)
        {
            try
            {
                jsonStr = json;

                // Only the value 1 turns the flag on; 0, 2 or a missing key all give false.
                if (1 == json.optInt("isBonusOpen", 0))
                    this.isBonusOpen = true;
                else
                    this.isBonusOpen = false;

                if (1 == json.optInt("isAppRecommendOpen", 0))
                    this.isAppRecommendOpen = true;
                else
                    this.isAppRecommendOpen = false;

                this.bounsUrl = json.optString("bonusUrl");
                this.articeIconUrl = json.optString("topicon");
                this.timestamp = json.optString("timestamp");

                this.totalUser = json.optString("totalUser");
                this.totalMoney = json.optString("totalMoney");

                this.newpostcount = json.optInt("newpostcount", 0);

                this.autoinstall = json.optBoolean("autoinstall", false);

                this.autoInstallAndAlert = json.optBoolean("autoInstallAndAlert", false);
                this.securitiesTime = json.optLong("securitiesTime", 0);
            }
            catch (Exception e)
            {
                // Fields assigned before a failure keep their new values, and later ones keep
                // their previous values.
                e.printStackTrace();
            }

        }
    }

    @Override
    public JSONObject toJson()
    {
        return jsonStr;
    }

}

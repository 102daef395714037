/*
 * Models a housing-fund account holding. After KPWealth parses the object, it reads the balance,
 * user, account id and entry mode, then pulls the city and monthly-payment fields. It also
 * attaches a nested KPHouseFund and collects history objects. Per the constants, housefundtype 0
 * means automatic and 1 means manual, and manual is the default.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPHouseFundWealth extends KPWealth implements IParserImp {
	public static final int CYHousFundTypeAuto = 0;
	public static final int CYHousFundTypeManul = 1;
	public String city;
	public String ext;
	public int  housefundtype ; //int 0自动接入；1手动
	public ArrayList<JSONObject> historys;
	public KPHouseFund housefund;
	public String  user ; // string 手动接入用户名
	public String paydate; // string可缴日期// ""
	public String monthly; // string 个人月缴额；// "100"
	public String accountid; //  手动接入手机号
	public boolean allowmonth ; //  boolean 能否调整月缴额 // false
	public JSONObject js;
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		try {
			if (json != null) {
				js = json;
				money = json.optDouble("money", 0);
				user = json.optString("user");
				accountid = json.optString("accountid");
				housefundtype = json.optInt("housefundtype", CYHousFundTypeManul);
				// 以下字段从父类保存的 json 读取
				city = this.json.optString("city");
				allowmonth = this.json.optBoolean("allowmonth", false);
				monthly = this.json.optString("monthly"); // 个人  月缴额
				paydate = this.json.optString("paydate");
				ext = this.json.optString("ext");
				JSONObject housefundJson  = json.optJSONObject("housefund");
				if (housefundJson != null) {
					housefund = new KPHouseFund();
					housefund.parseJson(housefundJson);
				}
				// History comes from the key "histroy", and null entries are dropped.
				JSONArray historysJson = json.optJSONArray("histroy");
				if(historysJson != null) {
					historys = new ArrayList<JSONObject>();
					for (int i=0;i<historysJson.length();i++) {
						JSONObject js = historysJson.optJSONObject(i);
						if(js != null) {
							historys.add(js);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

/*
 * Parses one credit card entry: mail metadata (sender, recipient, title, link), payment status, an
 * optional nested KPCreaditNewWealth from "credit", and a list of KPCreaditBillWealth years from
 * "bills". When the nested credit exists, its balance string replaces the money read from "money".
 * The whole parse shares one try block, so a failure partway skips every step after it.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPCreaditWealth extends KPWealth
{
	/**
	 * These type codes are static but not final, so any code can reassign them.
	 */
	public static int ECraditWealthTypeCard = 2;
	public static int ECreaditWealthMailAccount = 1;
	
	public ArrayList<KPCreaditBillWealth> bills;
	public String accountid;
	public String bank;
	public String duedate;
	public String paydate;
	public int payStatus;
	public String code;
	public String from;
	public String to;
	public String sendtime;
	public String title;
	public String url;
	public JSONObject js;
	public String creaditcardid;
	public KPCreaditNewWealth credit;
	public int creditType;
	
	@Override
	public void parseJson(JSONObject json)
	{
		super.parseJson(json);
		try
		{
		   this.js = json;
		   this.bank = json.optString("bank");
		   this.money = json.optDouble("money", 0);
		   this.money = json.optDouble("money", 0);
		   this.paydate = json.optString("paytime");
		   this.duedate = json.optString("duedate");
		   this.code = json.optString("code");
		   this.from = json.optString("from");
		   this.to = json.optString("to");
		   this.sendtime = json.optString("sendtime");
		   this.title = json.optString("title");
		   this.url = json.optString("url");
		   this.accountid = json.optString("accountid");
		   this.creaditcardid = json.optString("creaditcardid");
		   this.payStatus = json.optInt("paystatus", 0);
		   // The literal text "null" is normalized to "", just like a missing id.
		   if(TextUtils.isEmpty(creaditcardid) || "null".equals(creaditcardid))
			   creaditcardid = "";
		   
		   JSONObject creditsObj = json.optJSONObject("credit");
		   if(null != creditsObj)
		   {
			   credit = new KPCreaditNewWealth();
			   credit.parseJson(creditsObj);
		   }
		   
		   if(null != credit)
		   {
			   // For example, balance "1200.50" gives money 1200.5. An empty or non-numeric
			   // balance throws NumberFormatException, which skips the bills steps below and
			   // leaves bills at its previous value.
			   money = Double.valueOf(credit.balance);
			   money = Double.valueOf(credit.balance);
		   }
		   
		   JSONArray billArray = json.optJSONArray("bills");
		   // Once this step is reached, bills is never null; it is empty when "bills" is missing
		   // or holds no objects.
		   this.bills = new ArrayList<KPCreaditBillWealth>();
		   if(null != billArray)
		   {
			   if(billArray.length() > 0)
			   for (int i = 0 ; i < billArray.length() ; i ++)
			   {
				   // A non-object element makes this cast throw, which ends the loop with only the
				   // bills parsed so far.
				   JSONObject fakeBills = (JSONObject) billArray.opt(i);
				   KPCreaditBillWealth bill = new KPCreaditBillWealth();
				   if(null != fakeBills)
				   {
					   KPCreaditBillWealth wealtb = new KPCreaditBillWealth();
					   wealtb.parseJson(fakeBills);
					   bills.add(wealtb);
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

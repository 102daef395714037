/*
 * Models a fund holding. parseJson first lets KPWealth parse the object, then fills amounts, dates
 * and the type code. It builds a reversed list of rate points that supplies vale and attaches a
 * nested KPFund. For fundtype 4 it also reads the jobber security and the account section,
 * decrypting the account name through CryptoUtil. getSubTypeStr maps fundtype to a display label.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import cn.torvarex.util.CryptoUtil;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPFundWealth extends KPWealth implements IParserImp {

	public String singleMoney; // 单笔收益 "单笔收益": "单笔收益:1.00(400.5834)"
	public double principal; // "本金": "663.7500",
	public String date; // 日期: "日期": "2014-01-17",
	public String dateSplit; // rates 中最后一项的日期
	public double cost; // 手续费: "手续费": "0.7500",
	public int recordcount; // 交易次数: "交易次数": 2,
	public double vale; // 七日收益率: "七日收益率": 5.5050,
	public String percent; //涨幅 :"percent": "-0.6713"
	public double totlaincome; // 收益: "收益": 9.0143,
	public String desc; // 注: "注": "・・・",
	public double origin; // 投入金额: 作为主 显示
	public JSONObject js;
	public String perDayBonus; //"perdaybonus": "7日年化收益0.00",   7日收益额度
	public static final int CYFundTypeNormal = 1; //基金
	public static final int CYFundTypePlatform = 2; //股票 型基金
	public static final int CYFundTypeSame = 3;
	public static final int CYFundTypeJobber = 4;

	public int fundtype; //理财基金的类型
	public double diff1;
	public ArrayList<FundChartItem> rateArray;
	/**
	 * One chart point. vale is formatted with Locale.US so the decimal point survives
	 * Double.parseDouble in the outer parser.
	 */
	public static class FundChartItem implements IParserImp { //走势
		 public String date; //"date"  时间
		 public String vale; //"vale" 七日年化
		 public JSONObject js;

		 @Override
		 public void parseJson ( JSONObject json){
			 if(json != null) {
					this.js = json;
					date = json.optString("date");
					// Three decimals, so 5.505 becomes "5.505" and a missing key becomes "0.000".
					vale = String.format(Locale.US, "%.3f",json.optDouble("vale", 0));
				}
		 }

		 @Override
		 public JSONObject toJson() {
			 return js;
		 }
	}
	public JSONObject fundJson;
	public KPFund fund;

	public KPSecurity securities;
	public String  accountid ; // 股票帐户ID
	public String accountName;

	/**
	 * Only types 2 and 3 get their own labels; 1, 4 and any other value fall back to "基金".
	 */
	public String getSubTypeStr () {
		if(fundtype == CYFundTypePlatform){
			return "股票型基金";
		} else if (fundtype ==  CYFundTypeSame) {
			return "保险理财";
		}
		return "基金";
	}



	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		try {
			if (json != null) {
				origin = json.optDouble("origin", 0); //投入金额
				js =  json;
				money = json.optDouble("money", 0);
				timestamp = json.optString("createtime");
				fundtype = json.optInt("fundtype", CYFundTypeNormal);
				desc = json.optString("ext");
				principal = json.optDouble("principal",0);
				date = json.optString("date");
				cost = json.optDouble("cost", 0);
				singleMoney = json.optString("price");
				totlaincome = json.optDouble("totalincome", 0);
				recordcount = json.optInt("recordcount",0);
				// optString returns an empty string for a missing key, so equals is reached
				// without a null check and createtime falls back to date.
				if(timestamp.equals("")){
					timestamp = json.optString("date");
				}
				perDayBonus = json.optString("perdaybonus");
				diff1 = json.optDouble("diff", 0);
				fundJson = json.optJSONObject("fund");
				percent = json.optString("percent");
				JSONArray array = json.optJSONArray("rates");
				if(array != null) {
					rateArray = new ArrayList<KPFundWealth.FundChartItem>();
					// Iterates from the end, so rateArray holds the server order reversed. The
					// first pass, where i equals length-1, records the last server item's date in
					// dateSplit.
					for (int i = array.length()-1; i >= 0; i--) {
						JSONObject js = array.optJSONObject(i);
						FundChartItem item = new FundChartItem();
						item.parseJson(js);
						rateArray.add(item);
						if (i == array.length()-1) {
							dateSplit = js.optString("date");
						}
					}
				}
				if (rateArray != null && !rateArray.isEmpty()) {
					// After reversal, the list's last element is the server array's first entry.
					// For example, server [A,B,C] becomes [C,B,A]: dateSplit comes from C and vale
					// from A.
					FundChartItem item = rateArray.get(rateArray.size()-1);
					if (item != null) {
						vale = Double.parseDouble(item.vale);
					}
				}
				JSONObject fundCatJson = json.optJSONObject("fund");
				if (fundCatJson != null) {
					fund = new KPFund();
					fund.parseJson(fundCatJson);
				}
				if (fundtype == CYFundTypeJobber) {
					// The top-level accountid is replaced by account.accountid whenever an account
					// object is present.
					accountid = json.optString("accountid");
					JSONObject jobberJson = json.optJSONObject("jobber");
					if (jobberJson != null) {
						securities = new KPSecurity();
						securities.parseJson(jobberJson);
					}
					JSONObject accountJson = json.optJSONObject("account");
					if (accountJson != null) {
						accountid = accountJson.optString("accountid");
						accountName = accountJson.optString("name");
						// Only a non-empty name is decrypted, and the decrypted text replaces the
						// stored value.
						if (!TextUtils.isEmpty(accountName)) {
							accountName = CryptoUtil.decryptAes(accountName);
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception stops parsing midway and keeps whatever fields were already set.
			e.printStackTrace();
		}
	}
}

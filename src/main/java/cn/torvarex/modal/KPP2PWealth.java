/*
 * Holds one P2P lending holding. After the KPWealth parse it reads amounts, rate, term, repayment
 * status, the issuing platform and a per-month schedule from JSON. getDuringStr and getSubTypeStr
 * turn the parsed term and p2ptype into display text, so they give meaningful output only after
 * parseJson.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPP2PWealth extends KPWealth {

	public static final int CYP2pTypeNormal = 1;
	public static final int CYP2pTypeRegular = 2;
	public static final int CYP2pTypeCollectFinance = 3;
	public static final int CYP2pTypeFloatFinance = 4;
	public static final int CYP2pTypeScattered = 5;
	public static final int CYP2pTypeFixed = 100;// 固定收益
	public static final int CYP2pTypeFreedom = 101;// 自由配置

	public String category; // 产品分类
	public String startDate; // 起息日期
	public String createTime; // 创建日期
	public String product; // 产品名称
	public String desc;

	public double rate;

	public double payed; // 回款金额
	public double paying; // 待回款金额

	public double dayEarn; // 日收益
	public int days; // 期限
	public int during; // 期限
	public Double lastbouns;
	public int p2ptype;
	public JSONObject js;

	public Boolean dued;// boolean值，是否结束（回款完成）
	public String dueString;// 如果已经回款完成，则为文本"已结束"
	public String dueDate;// 结束日期

	public double bonus;// 总收益
	public String perDayBonus; // 每日收益
	/**
	 * 平台
	 */
	public KPP2PPlatform platform;
	public String otherPlatformName;

	/**
	 * 成员变量
	 */
	public ArrayList<MonthsDetail> monthsDetail;

	/**
	 * A month count takes priority: during=3 gives "3个月". The day count is used only when during
	 * is 0 or negative, so days=90 with during=0 gives "90天".
	 */
	public String getDuringStr() {
		String ret = "";
		if (during > 0) {
			ret = String.format("%d个月", during);
		} else {
			ret = String.format("%d天", days);
		}
		return ret;
	}

	/**
	 * Only types 1, 2 and 3 produce text. Types 4, 5, 100, 101 and any other value return an empty
	 * string.
	 */
	public String getSubTypeStr() {
		String ret = "";
		switch (p2ptype) {
		case CYP2pTypeNormal:
			ret = "P2P网贷";
			break;
		case CYP2pTypeRegular:
		case CYP2pTypeCollectFinance:
			ret = "P2P理财";
			break;
		case CYP2pTypeFloatFinance:
			ret = "";
			break;
		case CYP2pTypeScattered:
			break;
		}

		return ret;
	};

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		try {
			js = json;
			// origin and money are inherited from KPWealth. Both end up holding this original
			// amount, because money is assigned from origin below.
			origin = json.optDouble("money", 0);// 原始金额
			rate = json.optDouble("rate", 0);// 收益率
			category = json.optString("category");// 产品分类
			startDate = json.optString("startdate");
			createTime = json.optString("createTime");

			product = json.optString("product");// 产品名称
			desc = json.optString("ext");// 描述

			bonus = json.optDouble("bonus", 0);
			payed = json.optDouble("payed", 0);// 已回款金额
			paying = json.optDouble("paying", 0);// 待回款金额
			// lastbouns is a boxed Double filled by autoboxing, so it holds 0.0 rather than null
			// when the key is absent.
			lastbouns = json.optDouble("lastbouns", 0);// 预计收益

			money = origin;
			during = json.optInt("during", 0);
			days = json.optInt("days", 0);
			// A missing p2ptype counts as a normal P2P loan (1).
			p2ptype = json.optInt("p2ptype", CYP2pTypeNormal);

			dayEarn = json.optDouble("dayearn", 0);
			dued = json.optBoolean("dued", false);
			dueString = json.optString("duestring", "");
			dueDate = json.optString("duedate", "");

			perDayBonus = json.optString("perdaybonus"); // 每万元收益额

			otherPlatformName = json.optString("platformname");

			JSONObject jspt = json.optJSONObject("platform");
			// platform is created only when a nested object exists; otherwise it keeps its
			// previous value.
			if (jspt != null) {
				platform = new KPP2PPlatform();
				platform.parseJson(jspt);
			}

			JSONArray jsMonths = json.optJSONArray("months");
			if (jsMonths != null) {
				monthsDetail = new ArrayList<MonthsDetail>();
				for (int i = 0; i < jsMonths.length(); i++) {
					// getJSONObject throws if an entry is not an object. The exception is caught
					// below, leaving monthsDetail with only the entries parsed before it.
					JSONObject jb = jsMonths.getJSONObject(i);
					MonthsDetail detail = new MonthsDetail();
					detail.parseJson(jb);
					monthsDetail.add(detail);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Non-static inner class, so each instance belongs to an enclosing KPP2PWealth. All schedule
	 * values, amounts included, are kept as strings.
	 */
	public class MonthsDetail implements IParserImp {
		public JSONObject itemJson;
		public String id;
		public String statustext;
		public String status;
		public String base;
		public String bonus;
		public String date;

		@Override
		public void parseJson(JSONObject json) {
			if (json != null) {
				try {
					itemJson = json;

					id = json.optString("id");
					statustext = json.optString("statustext");
					status = json.optString("status");
					base = json.optString("base");
					bonus = json.optString("bonus");// 预计收益
					date = json.optString("date");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		@Override
		public JSONObject toJson() {
			return itemJson;
		}
	}
}

/*
 * Adds loan details after KPWealth's own parsing. A missing isborrow reads as false, meaning money
 * lent out. The other party's name and mobile, the due date and the description default to empty
 * strings.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

/**
 * 借款: isBorrow 为借入(我有借款), 否则为借出(我是债主)
 */
public class KPBorrowWealth extends KPWealth {
	public boolean isBorrow;
	public String username; // 对方姓名
	public String mobile; // 对方手机号
	public String lastDate; // "duedate": 预计还款日期
	public String desc;

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		if (json != null) {
			isBorrow = json.optBoolean("isborrow", false);
			username = json.optString("username");
			mobile = json.optString("mobile");
			lastDate = json.optString("duedate");
			desc = json.optString("ext");
		}
	}
}

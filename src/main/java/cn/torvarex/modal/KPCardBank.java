/*
 * Adds type and notice to KPBank's parsed fields. A missing type becomes 0, which is neither of
 * the two kinds.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

/**
 * 银行卡列表中的银行, type 1 手动录入, 2 自动接入
 */
public class KPCardBank extends KPBank {
	public int type;
	public String notice;

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		if (json != null) {
			type = json.optInt("type", 0);
			notice = json.optString("notice");
		}
	}
}

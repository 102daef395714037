/*
 * Extends KPWealth parsing with the card number, description, account id, a nested KPBank and the
 * balance history. super.parseJson runs first, so the shared fields are filled before these. bank
 * and historys are assigned only when their keys are present, so a second parse without them keeps
 * the old values.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 绑定银行卡
 */
public class KPBankCardWealth extends KPWealth {
	public KPBank bank;
	public String card;
	public String desc;
	public String accountId;
	public ArrayList<JSONObject> historys; // 余额记录 {date, money}

	/**
	 * 银行名和卡号后四位, 如 "招商银行(*1234)"
	 */
	public String bankNameAndlowNum() {
		String name = bank != null ? bank.name : "";
		if (card == null || card.length() == 0) {
			return name;
		}
		// For example, bank name 招商银行 with card 6225881234 gives 招商银行(*1234). A card of four or
		// fewer characters is shown whole, and a missing bank gives an empty name.
		return String.format("%s(*%s)", name, card.length() > 4 ? card.substring(card.length() - 4) : card);
	}

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		if (json != null) {
			// optString returns an empty string when the key is absent, so trim never receives
			// null.
			card = json.optString("card").trim();
			desc = json.optString("ext");
			accountId = json.optString("accountid");
			JSONObject bankJson = json.optJSONObject("bank");
			if (bankJson != null) {
				bank = new KPBank();
				bank.parseJson(bankJson);
			}
			// The key read is "histroy". Entries that are not objects are dropped.
			JSONArray array = json.optJSONArray("histroy");
			if (array != null) {
				historys = new ArrayList<JSONObject>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					if (object != null) {
						historys.add(object);
					}
				}
			}
		}
	}
}

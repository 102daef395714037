/*
 * One record row. Label and type are fixed at creation; id, date, amount and price are filled from
 * a server JSON object.
 */
package cn.torvarex.wealths.detail.transaction;

import org.json.JSONObject;

class TransactionItem {
	public String label;
	public double price;
	public double amount;
	public int type;
	public int id;
	public String date;

	public TransactionItem(String label, int type) {
		this.label = label;
		this.type = type;
	}
	
	public void fillFromJson(JSONObject jo) {
		// Missing fields default to id -1, amount and price 0, and an empty date string.
		id = jo.optInt("id", -1);
		date = jo.optString("date");
		amount = jo.optDouble("amount", 0);
		price = jo.optDouble("price", 0);
	}
}

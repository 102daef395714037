/*
 * Parses the asset-analysis response into totals, two asset groups and three bonus series.
 * parseJson reads every number with a default of 0, builds each group through parseItem and each
 * series through parseBonus, and keeps the raw object for toJson. A null argument changes nothing.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资产分析: 总资产, 负债, 含股/非含股类资产及按日/周/月的收益柱状图
 */
public class KPChartAsset implements IParserImp {
	public double total;
	public double debt;
	public double stocktotal;
	public double nonstocktotal;
	public IcomeWealthItem stockWealthItem;
	public IcomeWealthItem nonstockWealthItem;
	public ArrayList<IncomeWealthBonus> days;
	public ArrayList<IncomeWealthBonus> weeks;
	public ArrayList<IncomeWealthBonus> months;
	public JSONObject json;

	/**
	 * 一类资产: 标题, 收益率和各项资产 [{title, value}]
	 */
	public static class IcomeWealthItem {
		public String wealthsItemTitle;
		public String wealthsItemRate;
		public JSONArray wealthsItemArr;

		/**
		 * Needs a non-null json; parseItem checks that before calling. Missing keys give empty
		 * strings and a null items array.
		 */
		public IcomeWealthItem(JSONObject json) {
			wealthsItemTitle = json.optString("title");
			wealthsItemRate = json.optString("rate");
			wealthsItemArr = json.optJSONArray("items");
		}
	}

	/**
	 * 一个日期的收益
	 */
	public static class IncomeWealthBonus {
		public String date;
		public Double bonus;

		public IncomeWealthBonus(JSONObject json) {
			date = json.optString("date");
			// optDouble falls back to 0 when the value is missing or not a number, so bonus is
			// never null after construction.
			bonus = json.optDouble("bonus", 0);
		}
	}

	/**
	 * Returns null when the group key is missing, so stockWealthItem and nonstockWealthItem can be
	 * null after parsing.
	 */
	private static IcomeWealthItem parseItem(JSONObject json) {
		return json == null ? null : new IcomeWealthItem(json);
	}

	/**
	 * Always returns a list, which is empty when the array is absent and skips entries that are
	 * not objects. For example, [{date, bonus}, 5] yields one item.
	 */
	private static ArrayList<IncomeWealthBonus> parseBonus(JSONArray array) {
		ArrayList<IncomeWealthBonus> list = new ArrayList<IncomeWealthBonus>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.optJSONObject(i);
				if (object != null) {
					list.add(new IncomeWealthBonus(object));
				}
			}
		}
		return list;
	}

	@Override
	public void parseJson(JSONObject json) {
		if (json != null) {
			this.json = json;
			total = json.optDouble("total", 0);
			debt = json.optDouble("debt", 0);
			stocktotal = json.optDouble("stocktotal", 0);
			nonstocktotal = json.optDouble("nonstocktotal", 0);
			stockWealthItem = parseItem(json.optJSONObject("stock"));
			nonstockWealthItem = parseItem(json.optJSONObject("nonstock"));
			days = parseBonus(json.optJSONArray("days"));
			weeks = parseBonus(json.optJSONArray("weeks"));
			months = parseBonus(json.optJSONArray("months"));
		}
	}

	@Override
	public JSONObject toJson() {
		return json;
	}
}

/*
 * Parses the income-analysis response in the same way as KPChartAsset. The day, week and month
 * series become IncomeDetailItem objects, and each one fills itself through its own parseJson. The
 * raw object is kept for toJson, and a null argument changes nothing.
 */
package cn.torvarex.modal;

import cn.torvarex.scene.chart.income.IncomeDetailsListFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收益分析: 累计收益, 含股/非含股类资产及按日/周/月的收益明细
 */
public class KPChartIncome implements IParserImp {
	public String accbonus; // 累计收益
	public double total;
	public IcomeWealthItem stockWealthItem;
	public IcomeWealthItem nonstockWealthItem;
	public ArrayList<IncomeDetailsListFragment.IncomeDetailItem> days;
	public ArrayList<IncomeDetailsListFragment.IncomeDetailItem> weeks;
	public ArrayList<IncomeDetailsListFragment.IncomeDetailItem> months;
	public JSONObject json;

	/**
	 * Adds nothing to KPChartAsset.IcomeWealthItem; it reads the same title, rate and items keys.
	 */
	public static class IcomeWealthItem extends KPChartAsset.IcomeWealthItem {
		public IcomeWealthItem(JSONObject json) {
			super(json);
		}
	}

	private static IcomeWealthItem parseItem(JSONObject json) {
		return json == null ? null : new IcomeWealthItem(json);
	}

	/**
	 * Never returns null. Each object element gets a new IncomeDetailItem, and elements that are
	 * not objects are skipped.
	 */
	private static ArrayList<IncomeDetailsListFragment.IncomeDetailItem> parseDetails(JSONArray array) {
		ArrayList<IncomeDetailsListFragment.IncomeDetailItem> list = new ArrayList<IncomeDetailsListFragment.IncomeDetailItem>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.optJSONObject(i);
				if (object != null) {
					IncomeDetailsListFragment.IncomeDetailItem item = new IncomeDetailsListFragment.IncomeDetailItem();
					item.parseJson(object);
					list.add(item);
				}
			}
		}
		return list;
	}

	@Override
	public void parseJson(JSONObject json) {
		if (json != null) {
			this.json = json;
			// accbonus is kept as text and defaults to the string 0.00 when absent; total, by
			// contrast, is numeric.
			accbonus = json.optString("accbonus", "0.00");
			total = json.optDouble("total", 0);
			stockWealthItem = parseItem(json.optJSONObject("stock"));
			nonstockWealthItem = parseItem(json.optJSONObject("nonstock"));
			days = parseDetails(json.optJSONArray("days"));
			weeks = parseDetails(json.optJSONArray("weeks"));
			months = parseDetails(json.optJSONArray("months"));
		}
	}

	@Override
	public JSONObject toJson() {
		return json;
	}
}

/*
 * Holds one stock position. After the KPWealth parse it reads quantity and cost fields, parses the
 * nested quote and exchange rate, and builds a reversed list of closing prices. For
 * trading-account positions it also parses the broker and decrypts the account name. money is
 * computed from the quote rather than read from JSON.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import cn.torvarex.util.CryptoUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPStockWealth extends KPWealth {
	public static final int CYStockTypeNormal = 0;
	public static final int CYStockTypeJobber = 1;

	/**
	 * Matches CYStockTypeNormal (0) and CYStockTypeJobber (1).
	 */
	public int subType;// 0： 普通股票 1：交易账户
	public int recordCount; // 总数
	public String accountid; // 用户登录证券中心的id
	public String accountName; // 用户登录证券中心的账户（可能不需要与）

	public double amount; // 股票数量
	public double price; // 现价 为股票市场 买入价 (最新股票市场价)
	public double cost; // 持仓价 诉求成本价
	public double principal; // 分摊金额 买入金额总数
	public double totalincome; // 累计收益
	public String desc;
	public double yesterdaybonus;
	public ArrayList<StockChartItem> rateArray;

	public KPSecurity securities; // 交易中心

	public KPStock stock;

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);

		if (json != null) {
			try {
				desc = json.optString("ext");// 描述
				amount = json.optDouble("amount", 0);
				principal = json.optDouble("principal", 0.0);// 买入金额总数
				yesterdaybonus = json.optDouble("yesterdaybonus", 0.0);// 昨日收益

				JSONObject jsStock = json.optJSONObject("stock");
				if (jsStock != null) {
					stock = new KPStock();
					stock.parseJson(jsStock);
				}

				// money is quantity times current price: 200 shares at 12.5 give 2500.0. Without a
				// stock object, money keeps whatever the superclass parse set.
				if (stock != null) {
					money = amount * stock.current;// 总金额
				}
				JSONObject jsExchange = json.optJSONObject("exchange");
				if (jsExchange != null) {
					// exchange is an inherited KPWealth field, replaced only when the JSON carries
					// an exchange object.
					exchange = new KPExchangeRate();
					exchange.parseJson(jsExchange);
				}

				JSONArray array = json.optJSONArray("rates");
				if (array != null) {
					rateArray = new ArrayList<KPStockWealth.StockChartItem>();
					// Reversed like the money fund's rates: JSON order [a, b, c] becomes [c, b,
					// a].
					for (int i = array.length() - 1; i >= 0; i--) {
						JSONObject object = array.optJSONObject(i);
						StockChartItem item = new StockChartItem();
						item.parseJson(object);
						rateArray.add(item);
					}
				}

				price = json.optDouble("price", 0.0);
				cost = json.optDouble("cost", 0.0);
				recordCount = json.optInt("recordcount", 0);
				totalincome = json.optDouble("totalincome", 0);// 累计收益
				subType = json.optInt("stocktype", 0);// 0:普通股票 1：交易账户
				// Broker and account details are read only for trading-account positions
				// (stocktype 1).
				if (subType == CYStockTypeJobber) {// 交易账户

					JSONObject jbobber = json.optJSONObject("jobber");

					// A KPSecurity is created even when "jobber" is missing. Its parseJson ignores
					// null, so the object keeps its default fields.
					securities = new KPSecurity();
					securities.parseJson(jbobber);

					JSONObject account = json.optJSONObject("account");
					if (account != null) {
						accountid = account.optString("accountid");
						accountName = account.optString("name");
						if (!TextUtils.isEmpty(accountName)) {
							accountName = CryptoUtil.decryptAes(accountName);// 这里
																				// 对用户名解密
						}

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static class StockChartItem implements IParserImp {

		public JSONObject js;
		public String date;
		public double close;

		@Override
		public void parseJson(JSONObject json) {
			if (json != null) {
				js = json;
				date = json.optString("date");
				// close defaults to 0 when missing.
				close = json.optDouble("close", 0);
			}
		}

		@Override
		public JSONObject toJson() {
			return js;
		}

	}


}

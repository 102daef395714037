/*
 * Parses a stock quote into text and numeric fields and offers display helpers for volume, amount,
 * price range, market, currency and trading status. The helpers read the parsed fields, so
 * volume() and amount() depend on parseJson having filled those boxed Double values.
 */
package cn.torvarex.modal;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Silences the lint warning about String.format being called without an explicit locale.
 */
@SuppressLint("DefaultLocale")
public class KPStock implements IParserImp {

    public String symbol;
    public String identify;
    public String name;
    public String code;

    public String marketCapital;// 总市值
    public String pettm; // 市盈率（动态）
    public String high52w;// 52周最高
    public String low52w;// 52周最低

    public String high;
    public String low;

    /**
     * These boxed Doubles stay null until parseJson assigns them. After parsing, the optDouble
     * defaults make missing ones 0.0.
     */
    public Double percent;// 当日跌涨幅
    public Double current;// 当前股价（港币/美元）
    public Double change;// 当日涨跌额（已/美元）
    public Double amount;// 当日成交金额（每股）
    public Double volume;// 转换后的成交量 （股）
    public String lasttime;// 最后交易时间 (2008-08-08 08:00:00)

    public int status; // 状态 1：正常， 2：停牌， 3：其他

    public int type; // 交易所 0：中国股市，1：中国香港，2：美国

    public JSONObject json;

    public String range() {
        // Joins the two strings as "low - high", e.g. "9.5 - 10.2".
        return String.format("%s - %s", low, high);
    }

    /**
     * 转换成交量
     *
     * @return
     */
    public String volume() {
        // Divides by 10000 and keeps two decimals: 1234567 shares become "123.46万".
        return String.format("%.2f万", volume / 10000);
    }

    /**
     * 转换成交金额
     *
     * @return
     */
    public String amount() {
        // Same scaling as volume(): an amount of 50000 becomes "5.00万".
        return String.format("%.2f万", amount / 10000);
    }

    /**
     * 转换交易所
     *
     * @return
     */
    public String typeStr() {
        String ret = "";
        // type 0 is split into 深 or 沪 by the symbol prefix, 1 gives 港, 2 gives 美, and anything
        // else gives an empty string.
        switch (type) {
            case 0:
                if (!TextUtils.isEmpty(symbol)) {
                    try {
                        // substring throws for symbols shorter than two characters. The empty
                        // catch then leaves ret as an empty string.
                        String sub = symbol.substring(0, 2);
						/*
						 * sz 深圳 sh 上海
						 */
                        ret = "sz".equalsIgnoreCase(sub) ? "深" : "sh".equalsIgnoreCase(sub) ? "沪" : "深";
                    } catch (Exception e) {

                    }
                } else {
                    ret = "深";
                }
                break;
            case 1:
                ret = "港";
                break;
            case 2:
                ret = "美";
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * 转换币种
     */

    public String typestrUnit() {
        String ret = "";
        // Unlike typeStr, unknown exchange types fall back to the 元 unit.
        switch (type) {
            case 0:
                ret = "元";
                break;
            case 1:
                ret = "港元";
                break;
            case 2:

                ret = "美元";
                break;
            default:
                ret = "元";
                break;
        }
        return ret;
    }

    /**
     * 转换状态
     *
     * @return
     */
    public String statusStr() {
        String ret = "";
        // Values other than 1, 2 and 3 return an empty string.
        switch (status) {
            case 1:
                ret = "正常";
                break;
            case 2:
                ret = "停牌";
                break;
            case 3:
                ret = "其他";
                break;
        }
        return ret;
    }

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            try {
                // A missing status counts as normal (1) and a missing type as market 0.
                status = json.optInt("status", 1);
                type = json.optInt("type", 0);
                identify = json.optString("id");
                name = json.optString("name");
                symbol = json.optString("symbol");
                code = json.optString("code");

                marketCapital = json.optString("marketcapital");
                pettm = json.optString("pettm");
                high52w = json.optString("high52w");
                high = json.optString("high");
                low = json.optString("low");
                low52w = json.optString("low52w");
                percent = json.optDouble("percent", 0);
                current = json.optDouble("current", 0);
                // change is read from the key "charge" and volume from "volumn", as spelled here.
                change = json.optDouble("charge", 0);
                amount = json.optDouble("amount", 0);
                volume = json.optDouble("volumn", 0);
                lasttime = json.optString("lasttime");

                this.json = json;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public JSONObject toJson() {
        return json;
    }

}

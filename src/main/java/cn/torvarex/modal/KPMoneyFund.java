/*
 * Holds a fund listing's fields (name, alias, code, yield text, link, rank) parsed from JSON. A
 * null input is skipped, and toJson returns the exact object that was parsed.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPMoneyFund implements IParserImp {
    public String name; // 名字
    public String alias; // 别名
    public String author; // 描述，
    public String total; // 七日收益率
    public String refer; // 基金链接
    public String identify; // id
    public String code; // 基金代码
    public int rank; // 基金排名
    public JSONObject json;


    @Override
    public void parseJson(JSONObject json) {
        if(json != null) {
            try {
                identify = json.optString("id");
                name = json.optString("name");
                alias = json.optString("alias");
                code = json.optString("code");
                // The seven-day yield is kept as text rather than converted to a number.
                total = json.optString("total");
                author = json.optString("author");
                refer = json.optString("refer");
                // When the key is absent, rank defaults to 0.
                rank = json.optInt("rank", 0);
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

/*
 * Holds a fund's descriptive fields read from JSON and keeps the source object, so toJson returns
 * the same instance that was parsed. A null input leaves every field unchanged.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPFund implements IParserImp{

	public String identify; // id
	public String name; // 名字
	public String alias; // 别名
	public String author; // 描述，
	public String total; // 七日收益率
	public String category; // 类型描述
	public String catname; // 类型名称
	public String code; // 基金代码
	public int cat; // 类型
	public JSONObject json;

	@Override
	public void parseJson(JSONObject json) {
		try {
			if (json != null) {
				identify = json.optString("id");
				code = json.optString("code");
				name = json.optString("name");
				alias = json.optString("alias");
				total = json.optString("total");
				author = json.optString("author");
				// The category text is read from the key spelled "categroy".
				category = json.optString("categroy");
				catname = json.optString("catname");
				// When the key is absent, cat defaults to 1.
				cat = json.optInt("cat", 1);
				this.json = json;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject toJson() {
		return json;
	}
}

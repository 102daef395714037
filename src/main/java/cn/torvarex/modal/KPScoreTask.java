/*
 * Parses a points task (name, scheme, earned and maximum score, type) plus a list of earning
 * records built from the "records" array. Each record keeps its own source JSON for toJson.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPScoreTask implements IParserImp {

	/**
	 * TYPE_DAYILY and TYPE_FIRST match type values 1 (daily) and 2 (one-time). A missing type
	 * parses as 0, which matches neither.
	 */
	public static final int TYPE_DAYILY = 1;

	public static final int TYPE_FIRST = 2;

	public String desc;
	public String name;
	public String scheme;
	public int score; // 用户获取的积分
	public int maxscore; // 该任务总分
	public int type; // 1 每日任务 2 一次性任务
	/**
	 * Records:List<{createtime:"",score:1}> 获取积分列表
	 */
	public ArrayList<ScoreTaskRecord> records;

	public JSONObject json;

	@Override
	public void parseJson(JSONObject json) {
		// json is read without a null check. A null argument throws on the first read, is caught,
		// and leaves every field unchanged.
		try {
			desc = json.optString("desc");
			name = json.optString("name");
			scheme = json.optString("androidscheme");
			score = json.optInt("score", 0);
			maxscore = json.optInt("maxscore", 0);
			type = json.optInt("type", 0);

			JSONArray array = json.optJSONArray("records");
			// records stays null, not empty, when the array is missing or has no entries.
			if (array != null && array.length() > 0) {
				records = new ArrayList<KPScoreTask.ScoreTaskRecord>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject itemjson = array.getJSONObject(i);
					ScoreTaskRecord record = new ScoreTaskRecord();
					record.parseJson(itemjson);
					records.add(record);
				}
			}

			this.json = json;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject toJson() {
		return json;
	}

	/**
	 * Non-static inner class, so it is created from within a KPScoreTask instance, as parseJson
	 * does.
	 */
	public class ScoreTaskRecord implements IParserImp {
		public JSONObject itemJson;
		public String createtime;
		public int itemscore;

		@Override
		public void parseJson(JSONObject json) {
			if (json != null) {
				createtime = json.optString("createtime");
				itemscore = json.optInt("score", 0);
				itemJson = json;
			}

		}

		@Override
		public JSONObject toJson() {
			return itemJson;
		}

	}
}

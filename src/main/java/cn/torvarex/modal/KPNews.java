/*
 * Maps a news item's JSON onto public fields and keeps the source object, so toJson hands back the
 * same JSON it was parsed from. getContentSegment splits the summary into lines for display.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPNews implements IParserImp {
    public String author;
    public String identify;
    public String topic;
    public String summary;
    public String origin;
    public String createtime;
    public String pic;
    public String url;
    public boolean isUp;// 是否有赞过
    public int commentcount;
    public int upcount;
    public int showcount;
    public String shareUrl;
    public JSONObject json;

    public String[] contentSegment;

    public String[] getContentSegment() {
        try {
            // The regex matches a newline, so "a\nb" gives ["a", "b"]. A summary made only of
            // newlines splits into an empty array, and the whole summary is then used as one
            // segment. A null summary throws; the exception is caught and the previous
            // contentSegment is returned.
            String[] sets = summary.split("\\\n");
            if (sets != null && sets.length > 0) {
                contentSegment = sets;
            }else {
                contentSegment = new String[]{summary};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentSegment;
    }

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            try {
                identify = json.optString("id");
                topic = json.optString("topic");
                summary = json.optString("summary");
                author = json.optString("author");
                origin = json.optString("origin");
                createtime = json.optString("createtime");
                pic = json.optString("pic");
                url = json.optString("url");

                // optBoolean returns false when "uped" is missing, and the counters default to 0.
                isUp = json.optBoolean("uped");
                commentcount = json.optInt("commentcount", 0);
                upcount = json.optInt("upcount", 0);
                showcount = json.optInt("showcount", 0);

                shareUrl = json.optString("shareurl");

                // The raw object is kept after all fields are read, so toJson returns the parsed
                // input.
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

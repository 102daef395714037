/*
 * Holds a user profile parsed from JSON: identity and login type, Weibo binding, level, score,
 * money totals, an optional "gather" block and a tag set. The "gather" block carries a
 * completeness suggestion and a list of labelled info items. parseJson keeps the source object in
 * json, and toJson returns that same object, so keys written by bindWeibo show up in toJson.
 * bindWeibo reads json without a null check, so parseJson must first have run with a non-null
 * object.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class KPUser implements IParserImp
{
    public static final String USER_TYPE_MONEY = "money"; //金额测试用户
    public static final String USER_TYPE_BASIC = "basic";
    public String uid;
    public String nick;
    public int type;  //用户类型，1代表手机登录用户；3代表微信登录用户
    public String avter;
    public String mobile; //用户电话
    public String weiboUid;
    public String weiboToken;
    public int level;
    public int score;
    public double totalmoney;
    /**
     * Nested objects kept exactly as parsed; each is null when its key is absent.
     */
    public JSONObject risk;
    public JSONObject rank;
    public double backMoney; //累计返现
    /**
     * The object last given to parseJson. toJson returns it as is, and bindWeibo adds keys to it.
     */
    public JSONObject json;

    //基本数据信息
    public String sugLabel;     //标签
    public String sugHint;       //摘要
    public String sugUrl;        //链接地址
    public int sugRate;          //信息完整度

    /**
     * Sorted and free of duplicates. It becomes an empty set when "tags" is missing or empty, and
     * stays unset when parsing throws before this point.
     */
    public Set<String> tags; //用户标签
    public ArrayList<InfoItem> infos; //基本信息;

    /**
     * Always sets both fields. The two keys are put into json only when json has no key named by
     * the passed uid value. A JSONException from put is printed and not rethrown.
     */
    public void bindWeibo(String weiboUid, String weiboToken)
    {
        this.weiboUid = weiboUid;
        this.weiboToken = weiboToken;
        try
        {
            if (!json.has(weiboUid))
            {
                json.put("weibouid", this.weiboUid);
                json.put("weibotoken", weiboToken);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Clears only the in-memory fields. Any weibouid and weibotoken keys stay in json, so toJson
     * still returns them.
     */
    public void clearToken()
    {
        this.weiboUid = "";
        this.weiboToken = "";
    }

    /**
     * True only when type is 1 and mobile is non-empty.
     */
    public boolean isMobileLogin()
    {
        if (TextUtils.isEmpty(mobile) || type != 1)
        {
            return false;
        }
        return true;
    }

    public boolean isWxLogin()
    {
        return (type == 3);
    }

    @Override
    public void parseJson(JSONObject json)
    {
        if (json != null)
        {
            try
            {
                // Stored before any other field, so toJson returns this object even if a later
                // step throws.
                this.json = json;
                this.uid = json.optString("id");
                this.nick = json.optString("nick");
                // Missing type becomes 0, which matches neither isMobileLogin nor isWxLogin.
                this.type = json.optInt("type", 0);
                this.avter = json.optString("avter");
                this.mobile = json.optString("mobile");
                this.weiboUid = json.optString("weibouid");
                this.weiboToken = json.optString("weibotoken");
                this.level = json.optInt("level", 0);
                this.score = json.optInt("score", 0);
                this.totalmoney = json.optDouble("totalmoney", 0);

                risk = json.optJSONObject("risk");
                this.rank = json.optJSONObject("rank");
                this.backMoney = json.optDouble("back",0);

                // Only the "gather" object holds the suggestion fields and the info list; without
                // it they keep their previous values.
                JSONObject gather = json.optJSONObject("gather");
                if (gather != null)
                {
                    JSONObject sug = gather.optJSONObject("suggest");
                    if (sug != null)
                    {
                        this.sugLabel = sug.optString("label");
                        this.sugHint = sug.optString("hint");
                        this.sugUrl = sug.optString("url");
                        this.sugRate = sug.optInt("rate", 0);
                    }
                    JSONArray info = gather.optJSONArray("info");
                    if (info != null)
                    {
                        // A new list replaces any earlier one on each parse that has an "info"
                        // array.
                        infos = new ArrayList<KPUser.InfoItem>();
                        for (int i = 0; i < info.length(); i++)
                        {
                            // getJSONObject throws on an entry that is not an object. The catch
                            // below then ends parsing, leaving infos partly filled and tags not
                            // set.
                            JSONObject iobj = info.getJSONObject(i);
                            InfoItem item = new InfoItem();
                            item.parseJson(iobj);
                            infos.add(item);
                        }
                    }
                }
                String tagsStr = json.optString("tags");
                if (!TextUtils.isEmpty(tagsStr))
                {
                    // Example: "a;b;a" gives {a, b}. Empty pieces between separators, as in
                    // "a;;b", add an empty string.
                    String[] strings = tagsStr.split(";");
                    tags = new TreeSet<String>();
                    for (int i = 0; i < strings.length; i++)
                    {
                        String string = strings[i];
                        tags.add(string);
                    }
                }
                else
                {
                    tags = new TreeSet<String>();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override public JSONObject toJson()
    {
        return json;
    }

    /**
     * 辅助资料信息
     */
    public class InfoItem implements IParserImp
    {
        public String value;
        public String label;
        public JSONObject js;

        @Override public void parseJson(JSONObject json)
        {
            if (json != null)
            {
                this.value = json.optString("value");
                this.label = json.optString("label");
                js = json;
            }
        }

        @Override public JSONObject toJson()
        {
            return js;
        }

    }
}

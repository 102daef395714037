/*
 * Represents an inbox message parsed from JSON, whose status uses the UNREAD, READ and DELETE
 * values. setStatus updates both the field and the stored JSON, so toJson reflects the change.
 * equals compares messages by id alone.
 */
package cn.torvarex.modal;

import org.json.JSONException;
import org.json.JSONObject;

public class KPMessage implements IParserImp {
  public static final int UNREAD = 0;// 未读
  public static final int READ = 1;// 阅读
  public static final int DELETE = 2;// 删除
  public String title;
  public String id;
  public String timestamp;
  public String content;
  public boolean deleteStatus;
  public String img;
  public String scheme;
  public int status;//1 已读
  public int type;
  public JSONObject json;

  @Override
  public boolean equals(Object obj) {
    KPMessage message = (KPMessage) obj;
    // Two messages are equal when their id strings match, regardless of title, status or any other
    // field.
    return this.id.equals(message.id);
  }

  @Override
  public void parseJson(JSONObject json) {
    if(json != null) {
      try {
        id = json.optString("id");
        title = json.optString("title");
        content = json.optString("content");
        scheme = json.optString("scheme");
        timestamp = json.optString("createtime");
        deleteStatus = json.optBoolean("deleteStatus", false);
        type = json.optInt("type", 0);
        // When the key is absent, status defaults to 0, which is UNREAD.
        status = json.optInt("status", 0);
        img = json.optString("img");
        this.json = json;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Writes through to the stored JSON so later toJson callers see the new status. Before parseJson
   * has stored an object, only the field changes.
   */
  public void setStatus(int status) {
    this.status = status;
    if(json != null) {
      try {
        json.put("status", status);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public JSONObject toJson() {
    return json;
  }
}

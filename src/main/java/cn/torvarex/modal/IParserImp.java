/*
 * Two-way mapping between a model object and a JSON object.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

/**
 * 数据对象与json之间的转换
 */
public interface IParserImp {
    void parseJson(JSONObject json);

    JSONObject toJson();
}

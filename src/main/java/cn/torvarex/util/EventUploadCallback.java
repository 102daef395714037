/*
 * Adds nothing to ResponseCallback, so upload responses get only its inherited handling.
 */
package cn.torvarex.util;

import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class EventUploadCallback extends ResponseCallback<JSONObject> {

}

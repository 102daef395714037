/*
 * Keeps the app reference and leaves all reply handling to ResponseCallback's inherited behaviour.
 */
package cn.torvarex.framework;

import org.json.JSONObject;

import cn.torvarex.net.ResponseCallback;

class PlaceholderCallback extends ResponseCallback<JSONObject> {
	final UMApp app;

	PlaceholderCallback(UMApp app) {
		this.app = app;
	}
}

// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), not rebuilt; only the members this project's code calls.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * The app's line to the WeChat client.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    /** Hands a request or response that WeChat sent in the intent to the handler; true if there was one. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean isWXAppInstalled();

    /** Sends the request to WeChat; true if it was sent. */
    boolean sendReq(BaseReq req);
}

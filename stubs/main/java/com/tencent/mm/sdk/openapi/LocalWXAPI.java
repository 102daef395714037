// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), not rebuilt: the API of a device without WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * WeChat is not installed here: nothing registers, nothing is sent and no reply ever comes back.
 */
class LocalWXAPI implements IWXAPI {

    @Override
    public boolean registerApp(String appId) {
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return false;
    }

    @Override
    public boolean isWXAppInstalled() {
        return false;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        return false;
    }
}

// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), not rebuilt; only the members this project's code calls.
package com.tencent.mm.sdk.openapi;

/**
 * WeChat's answer to a request of the same type; errCode 0 is success.
 */
public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}

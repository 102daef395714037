// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), not rebuilt; only the members this project's code calls.
package com.tencent.mm.sdk.openapi;

/**
 * A request between the app and WeChat. Types: 1 sign-in, 2 send a message, 3 get a message, 4 show a message.
 */
public abstract class BaseReq {

    public abstract int getType();
}

// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), not rebuilt; only the members this project's code calls.
package com.tencent.mm.sdk.openapi;

/**
 * An app's own data carried in a message: extra info and a file.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
    public String filePath;
}

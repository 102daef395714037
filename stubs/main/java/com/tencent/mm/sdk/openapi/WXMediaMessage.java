// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), not rebuilt; only the members this project's code calls.
package com.tencent.mm.sdk.openapi;

/**
 * A message with a title, a description, a thumbnail and one media object.
 */
public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    /** What a message carries: a web page, an app's data, ... */
    public interface IMediaObject {
    }
}

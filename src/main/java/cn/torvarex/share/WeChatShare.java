/*
 * createApi gets a WeChat API handle and registers APP_ID with it. shareWebpage then uses that
 * handle to send a webpage message built from the title, description, URL and optional thumbnail.
 * The result is whatever sendReq returns.
 */
package cn.torvarex.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享网页, scene 0 会话, 1 朋友圈
 */
public class WeChatShare {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	public static IWXAPI createApi(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
		api.registerApp(APP_ID);
		return api;
	}

	public static boolean shareWebpage(int scene, Context context, IWXAPI api, String title, String description,
			String url, Bitmap thumb) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = webpage;
		message.title = title;
		message.description = description;
		// The thumbnail is optional. When given, it is compressed to JPEG at quality 80 and the
		// bytes go into thumbData.
		if (thumb != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
			message.thumbData = out.toByteArray();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = message;
		req.scene = scene;
		// The return value only reports whether the SDK accepted the request.
		return api.sendReq(req);
	}
}

/*
 * Downloads an image over HTTP, decodes it into a Bitmap and posts it to an ImageView through
 * ShowBitmapTask, so it is set on the view's thread, then returns a cookie for later requests. All
 * three public methods share fetch and differ only in the cookie they send and in how they report
 * a failure.
 */
package cn.torvarex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程中下载验证码图片并显示, 返回服务端设置的cookie(提交时带回)
 */
public class ImageLoader2 {

	/**
	 * Blocks until the whole body is read. A Set-Cookie header is cut at its first semicolon, so
	 * "sid=ab12; Path=/" gives "sid=ab12"; without that header the cookie that was sent comes back
	 * unchanged.
	 */
	private static String fetch(String url, String cookie, ImageView imageView) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		if (!TextUtils.isEmpty(cookie)) {
			connection.setRequestProperty("Cookie", cookie);
		}
		try {
			InputStream is = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			if (bitmap != null && imageView != null) {
				imageView.post(new ShowBitmapTask(imageView, bitmap));
			}
			String setCookie = connection.getHeaderField("Set-Cookie");
			return setCookie != null ? setCookie.split(";")[0] : cookie;
		} finally {
			connection.disconnect();
		}
	}

	public static String loadBitmap(String url, ImageView imageView) {
		return loadBitmapWithCookie(url, null, imageView);
	}

	public static String loadBitmapWithCookie(String url, String cookie, ImageView imageView) {
		try {
			return fetch(url, cookie, imageView);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cookie;
	}

	/**
	 * 请求失败时向handler发送701(网络请求超时)
	 */
	public static String loadBitmapWithHandler(String url, ImageView imageView, Handler handler) {
		try {
			return fetch(url, null, imageView);
		} catch (IOException e) {
			e.printStackTrace();
			if (handler != null) {
				handler.sendEmptyMessage(701);
			}
		}
		return null;
	}
}

/*
 * Maps a bank code to a PNG file name using JSON tables held by AppSettings: bankByName for logos
 * and homeBankByName for badges. A code missing from a table is retried once with its first two
 * characters dropped, so "XY123" also matches an entry keyed "123". Any failure returns null. This
 * includes a code shorter than two characters, where substring throws.
 */
package cn.torvarex.util;

import android.content.Context;
import android.text.TextUtils;

import cn.torvarex.framework.AppSettings;

import java.util.HashMap;

import org.json.JSONObject;

/**
* 各种资源查找工具
 */
public class ResourceLookup {

	/**
	* 获取银行logo的图片资源
	 */
	public static String getIconResource(Context context, String code) {
		try {

		AppSettings pref = AppSettings.getInstance(context);

		if (pref.bankByName == null || TextUtils.isEmpty(code))
            return null;
		
		if (!pref.bankByName.containsKey(code)) {
           if (!pref.bankByName.containsKey(code.substring(2, code.length())))
              return null;
           else
        	  code = code.substring(2, code.length());
		}
		
		// The result is the entry's "resource" value with ".png" appended.
		JSONObject bi = pref.bankByName.get(code);
		if (bi != null)
			return bi.optString("resource") + ".png";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	* 获取角标的图片资源
	 */
	public static String getBadgeResource(Context context, String code) {
		try {
		AppSettings pref = AppSettings.getInstance(context);

		if (pref.homeBankByName == null || TextUtils.isEmpty(code))
            return null;
		
		if (!pref.homeBankByName.containsKey(code)) {
           if (!pref.homeBankByName.containsKey(code.substring(2, code.length())))
              return null;
           else
        	  code = code.substring(2, code.length());
		}
		
		JSONObject bi = pref.homeBankByName.get(code);
		if (bi != null)
			return bi.optString("resource") + ".png";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}

/*
 * Holds a securities-account holding. It reads stock, fund and total values, the broker
 * description and the account block from JSON, decrypting the account name with CryptoUtil.
 * getShowTime formats utime relative to today, so it needs parseJson to have run first.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import cn.torvarex.util.CryptoUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class KPSecuritiesWealth extends KPWealth implements IParserImp {
	public String utime; // 记录时间
	public String showTime; // 展示的记录时间比如：今天 09:23 或者 04-05
	public String accountid; // 用户登录证券中心的id
	public String accountName; // 用户登录证券中心的账户（可能不需要与）
	public double totalStock; // 总的市值
	public double totalFund; // 总的基金市值
	public double total; // 总的市值+结余
	public JSONObject js;
	public KPSecurity securities; // 交易中心

	/**
	 * A utime from an earlier day shows as "MM-dd" and one from today as "hh:mm". An unparseable
	 * utime yields an empty string, and the result is also cached in showTime.
	 */
	public String getShowTime() {

		Date beforeDate = new Date();
		SimpleDateFormat df_all = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		SimpleDateFormat df_today = new SimpleDateFormat("hh:mm");
		SimpleDateFormat df = new SimpleDateFormat("MM-dd");

		try {
			// Formats now as a full timestamp and reparses only its date part, giving midnight at
			// the start of today as the cutoff.
			beforeDate = new SimpleDateFormat("yyyy-MM-dd").parse(df_all.format(beforeDate));
			Date utimeDate = df_all.parse(utime);
			if (utimeDate.before(beforeDate)) {
				showTime = df.format(utimeDate);

			} else {
				showTime = df_today.format(utimeDate);
			}
		} catch (ParseException e) {
			showTime = "";
		}

		return showTime;
	};

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		try {
			js = json;
			totalStock = json.optDouble("totalstock", 0.0);
			total = json.optDouble("total", 0.0);
			totalFund = json.optDouble("totalfund", 0.0);
			accountid = json.optString("accountid");
			utime = json.optString("utime");
			JSONObject jbobber = json.optJSONObject("jobber");
			if (jbobber != null) {
				securities = new KPSecurity();
				securities.parseJson(jbobber);
			}
			// Values from the nested account object replace the top-level accountid read above.
			JSONObject account = json.optJSONObject("account");

			if (account != null) {
				accountid = account.optString("accountid");
				accountName = account.optString("name");
				if (!TextUtils.isEmpty(accountName)) {
					// The account name arrives encrypted and is decrypted only when non-empty.
					accountName = CryptoUtil.decryptAes(accountName);// 这里
																		// 对用户名解密
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

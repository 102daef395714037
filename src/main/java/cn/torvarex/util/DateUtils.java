/*
 * Static conversions between date-time strings, Calendar objects and epoch milliseconds, built on
 * SimpleDateFormat with the default time zone and locale. Every method builds fresh formatters on
 * each call, so no formatter state is shared between threads. Parse errors never escape. Depending
 * on the method they return the input unchanged, an empty string, 0 or -1, so callers must know
 * which sentinel a method uses. DateFormat.parse(String) reads from the start and ignores trailing
 * text, so a full date-time also parses against a shorter date pattern.
 */
package cn.torvarex.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
* 时间计算日期会使用到的工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

	/**
	 * Yields 14 digits in yyyyMMddHHmmss form. The empty string comes back only if formatting
	 * throws.
	 */
	public static String currentTimestamp() {
		String timeStamp = "";
		try {
			Date currentTime = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			timeStamp = formatter.format(currentTime);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return timeStamp;
	}

	/**
	* 转换datetime成 MM-dd HH:mm 形式
	 */
	public static String toShortDateTime(String dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm");
		try {
			// On a parse failure the original text is returned unchanged rather than an error.
			Date date = sdf.parse(dateTime);
			if (date != null)
				dateTime = sdf2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateTime;
	}

	public static String reformatDateTime(String dateTime, String targetFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			// Only ParseException is caught. An invalid targetFormat makes the SimpleDateFormat
			// constructor throw IllegalArgumentException out of this method.
			date = sdf.parse(dateTime);
			SimpleDateFormat sdf2 = new SimpleDateFormat(targetFormat);
			if (sdf2 != null)
				dateTime = sdf2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateTime;
	}

	public static String formatChatTime(String timestamp, boolean isMillis) {
		String timeStr = timestamp;
		try {
			SimpleDateFormat outputFormatter = new SimpleDateFormat("HH:mm");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat inputFormatter = new SimpleDateFormat(
					"MM-dd");
			SimpleDateFormat inputFormatter2 = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat millisFormatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss.S");
			String today = sdf.format(new Date());

			Date date;
			// isMillis selects the pattern with a fractional-second field. Otherwise the input
			// must carry whole seconds only.
			if (isMillis)
				date = millisFormatter.parse(timestamp);
			else
				date = inputFormatter2.parse(timestamp);
			// Comparing the two yyyy-MM-dd strings picks the output. The same calendar day as now
			// gives HH:mm, so 12:30:45 becomes 12:30. Any other day gives MM-dd. Any failure
			// returns the input unchanged.
			String chatTime = sdf.format(date);
			if (today.equals(chatTime))
				timeStr = outputFormatter.format(date);
			else
				timeStr = inputFormatter.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return timeStr;
	}

    /**
     * 将日期表达式转换成yyyy-MM-dd格式
     */
	public static String formatCalendarDate(Calendar date) {
		// A null Calendar returns the empty string rather than throwing.
		if (date != null) {
			Date d = date.getTime();
			DateFormat dfm = new SimpleDateFormat("yyyy-MM-dd");
			return dfm.format(d);
		}
		return "";
	}

	/**
     * 转换datetime成由HH:mm表示的时间
     */
    public static String toTimeOfDay(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        try {
            Date date = sdf.parse(dateTime);
            if (date != null)
                dateTime = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * 将日期从yyyy-MM-dd格式转换成MM.dd格式
     */
    public static String formatDateRange(String dateStart, String dateEnd) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfString = new SimpleDateFormat("MM.dd");
            // The result is wrapped in parentheses with inner spaces, as "( MM.dd-MM.dd )". If
            // either end fails to parse, the whole result is the empty string.
            return "( " + sdfString.format(sdf.parse(dateStart)) + "-"
                    + sdfString.format(sdf.parse(dateEnd)) + " )";

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将yyyy-MM-dd格式日期解析成长整形值
     */
    public static long parseDateMillis(String date, String dummy) {
        long value = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // The result is local midnight in milliseconds. It is 0 on failure, which cannot be
            // told apart from the epoch itself.
            value = formatter.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 缩短日期，若为本年，则截取到月，其他则为年月日
     */
	public static String shortenDate(String beginTime) {
		try {
			String shortenTime = beginTime;
			// Empty inputs and inputs shorter than ten characters come back untouched.
			// TextUtils.isEmpty also catches null, so null returns null.
			if (TextUtils.isEmpty(beginTime) || beginTime.length() < 10)
				return beginTime;

			beginTime = beginTime.trim();
			// The year is taken from characters 0–3. A match with the current year keeps
			// characters 5–9 (MM-dd). Any other year keeps characters 0–9 (yyyy-MM-dd).
			String beginYear = beginTime.substring(0, 4);
			Calendar cal = Calendar.getInstance();
			String currYear = "" + cal.get(Calendar.YEAR);

			if (!TextUtils.isEmpty(beginYear) && currYear.equals(beginYear)) {
				shortenTime = beginTime.substring(5, 10);
			} else {
				shortenTime = beginTime.substring(0, 10);
			}
			return shortenTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return beginTime;
	}

    /**
     * 从一个日期格式转到毫秒级时间戳
     */
	public static long parseMillis(String date, String format) {
		long value = 0;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			// Returns 0 on failure, including an invalid format. Use parseMillisOrNegative when a
			// failure must be told apart from the epoch.
			value = formatter.parse(date).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

    /**
     * 将yyyy-MM-dd日期格式转换为MM/dd
     */
	public static String toSlashDate(String date) {
		String shortDate = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd");
			Date inputDate = sdf.parse(date);
			shortDate = sdf2.format(inputDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shortDate;
	}

    /**
     * 从一个指定的格式将时间戳转换为毫秒数，异常情况下返回负一
     */
	public static long parseMillisOrNegative(String date, String format) {
		// -1 marks failure here, unlike the 0 sentinel of parseMillis.
		long value = -1;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			value = formatter.parse(date).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

    /**
     * 转换yyyy-MM格式为月份
     */
	public static String monthOf(String date) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			// Returns the two-digit month, "01" to "12". Trailing text is ignored, so a full
			// yyyy-MM-dd value works too. Failures return the empty string silently.
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
			Date inputDate = sdf.parse(date);
			String month = sdf2.format(inputDate);
			return month;
		} catch (Exception e) {
		}
		return "";
	}

    /**
     * 把yyyy-MM-dd格式转换为yyyy年MM月dd日
     */
	public static String toChineseDate(String date) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
			Date inputDate = sdf.parse(date);
			// On failure the input is returned unchanged.
			date = sdf2.format(inputDate);
		} catch (Exception e) {
		}
		return date;
	}

    /**
     * 日期是否在本年且不早于上个月
     */
	public static boolean isRecentMonth(String date) {
		try {
			Calendar calendar = Calendar.getInstance();
			int currentMonth = calendar.get(Calendar.MONTH);
			int currentYear = calendar.get(Calendar.YEAR);

			// The year must equal the current year. Any failure returns false, such as fewer than
			// four characters or a month that does not parse.
			int testYear = Integer.parseInt(date.substring(0, 4));
			int testMonth = Integer.parseInt(monthOf(date));

			return (testYear == currentYear && (testMonth >= currentMonth || (currentMonth == 0 && testMonth == 12)));
		} catch (Exception e) {
		}
		return false;
	}

    /**
     * 转换yyyy-MM-dd HH:mm:ss格式的的时间为毫秒形式
     */
	public static long parseDateTimeMillis(String date) {
		long value = 0;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// Returns 0 on failure, like parseMillis.
			value = formatter.parse(date).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

    /**
     * 将yyyy-MM形式的日期转换为yyyy年 MM月形式的日期
     */
	public static String toChineseYearMonth(String ym) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
			Date dt = formatter.parse(ym);

			SimpleDateFormat outFormatter = new SimpleDateFormat("yyyy年 MM月");
			// Returns the empty string on failure.
			return outFormatter.format(dt);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}
}

/*
 * Renders how long ago a Date was, in Chinese relative units, and falls back to a yyyy-MM-dd date
 * after a day. The unit conversions truncate.
 */
package cn.torvarex.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    private static long toSeconds(long date){
        return date/1000;
    }

    private static long toMinutes(long date){
        return toSeconds(date)/60;
    }

    private static long toHours(long date){
        return toMinutes(date)/60;
    }

    private static String formatDate(Date date){
        long time = date.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public static String formatTimeAgo(Date date){

        long current = new Date().getTime();
        long diff = current - date.getTime();

        // A truncated value of zero shows as 1, so a difference of 0–999 ms reads as 1 second.
        if(diff < 60*1000)
            return toSeconds(diff) > 0 ? toSeconds(diff)+"秒前":1+"秒前";

        // Minutes stop at 45, so a difference from 45 up to 60 minutes truncates to 0 hours and
        // reads as 1 hour.
        if(diff < 45*60 *1000)
            return toMinutes(diff) > 0 ? toMinutes(diff)+"分钟前": 1 +"分钟前";

        if(diff < 24*60*60*1000){
            return toHours(diff) > 0 ? toHours(diff)+"小时前" : 1+"小时前";
        }

        return formatDate(date);
    }
}

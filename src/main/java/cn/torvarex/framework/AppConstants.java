/*
 * Static lookup tables shared across the app: sync option labels, period labels, eight metro
 * colour resource ids, keyword labels, a category index map and a global typeface.
 */
package cn.torvarex.framework;

import android.graphics.Typeface;

import cn.ixvevel.app.assistant.R;

import java.util.LinkedHashMap;

public class AppConstants {
    public static final String[] syncOptions = new String[]{"从不", "仅WIFI网络"};

    public static final LinkedHashMap<String, Integer> categoryIndexMap = new CategoryIconMap();
    /**
     * Allocated with 36 entries, each null; nothing here fills them.
     */
    public static final String[] tagSlots = new String[36];

    public static final String[] periodLabels = {"3个月", "6个月", "1年", "2年", "3年", "5年"};
    public static final int[] metroColors = new int[]{R.color.metro_position_1, R.color.metro_position_2, R.color.metro_position_3, R.color.metro_position_4, R.color.metro_position_5, R.color.metro_position_6, R.color.metro_position_7, R.color.metro_position_8};

    /**
     * Stays null until UMApp.initSdks loads the font from assets, so reads before application
     * creation get null.
     */
    public static Typeface typeface = null;
    public static final String[] keywordLabels = new String[]{"支付宝", "消费", "网络支付", "还款", "跨行", "银联", "分期",
            "财付通", "转账", "余额", "超市", "利息", "tmall", "网上支付", "在线支付", "网银", "atm", "百货", "服务", "取现", "网购", "转入", "手续费"
            , "铁路"};
}

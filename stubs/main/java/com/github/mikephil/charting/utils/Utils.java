// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utils {

    /**
     * Formats the number with exactly digitCount decimals, with "," between thousands when asked.
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        // For 1234.5 with two digits this stub gives "1,234.50". MPAndroidChart's formatNumber
        // swaps the two marks and gives "1.234,50".
        DecimalFormat format = new DecimalFormat(separateThousands ? "#,##0" : "0",
                DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        return format.format(number);
    }
}

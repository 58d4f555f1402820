package cn.zalsafen.alrinor.core.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Number text checks and formatting.
 */
public class NumberUtils {
    // "12", "-3", "1.5", "2." and ".5" are numbers; "", "." and "1a" are not.
    private static final Pattern NUMBER = Pattern.compile("-?(\\d+\\.?\\d*|\\.\\d+)");

    /**
     * true when the text can be read with Double.parseDouble as a plain decimal.
     */
    public static boolean isNumber(CharSequence text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    /**
     * Drops trailing zeros after the point and then a trailing point: "3.0" gives "3", "2.50"
     * gives "2.5". Null, empty and text without a point come back unchanged.
     */
    public static String deletZeroAndDot(String number) {
        if (number == null || number.indexOf('.') < 0) {
            return number;
        }
        return number.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    public static String deletZeroAndDot(double number) {
        return deletZeroAndDot(BigDecimal.valueOf(number).toPlainString());
    }
}

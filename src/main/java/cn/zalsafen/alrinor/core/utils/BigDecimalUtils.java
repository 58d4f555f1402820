package cn.zalsafen.alrinor.core.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on number text; null or empty text counts as 0.
 */
public class BigDecimalUtils {

    public static double add(String v1, String v2) {
        return toDecimal(v1).add(toDecimal(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return toDecimal(v1).subtract(toDecimal(v2)).doubleValue();
    }

    private static BigDecimal toDecimal(String value) {
        return new BigDecimal(TextUtils.isEmpty(value) ? "0" : value.trim());
    }
}

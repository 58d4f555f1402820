/*
 * Top-level checks for mobile numbers and email addresses, plus a helper that turns a dialling
 * code into a number prefix.
 */
package cn.zalsafen.alrinor.alrinor_manager.utils

/**
 * 手机号：大陆 11 位，港澳 8 位，台湾 09 开头 10 位（或去掉 0 的 9 位）
 */
fun isMobileNO(mobile: String): Boolean =
        Regex("^1[3-9]\\d{9}$|^[5689]\\d{7}$|^0?9\\d{8}$").matches(mobile)

/**
 * Regex.matches must match the whole string, so leading or trailing spaces make the check fail.
 */
fun isEmail(email: String): Boolean =
        Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matches(email)

/**
 * 区号前缀：中国大陆不加，其他地区为去掉 "+" 的区号，如 "+852" -> "852"
 */
fun mobileAddCode(code: String): String =
        if (code == "+86") "" else code.removePrefix("+")

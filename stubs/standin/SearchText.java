/*
 * Part of the stand-in backend (see StandInServer): stands in for the chat-completion model that turns a
 * report query such as "查询上月的综合报表数据" into {startTime, endTime, keywords}. It finds one time phrase
 * (今天/昨天/前天/本周/上周/本月/上月/今年/去年/近N天, or the English words), computes its dates from the
 * given day, and keeps the remaining words, less filler words, as the keywords.
 */
package standin;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SearchText {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final Pattern LAST_DAYS = Pattern.compile("(?:近|最近|过去)\\s*([0-9]+|[一二两三四五六七八九十]+)\\s*[天日]|(?i:(?:last|past)\\s+([0-9]+)\\s+days)");
    private static final String[][] PHRASES = {
            {"today", "今天|今日|(?i:today)"},
            {"yesterday", "昨天|昨日|(?i:yesterday)"},
            {"dayBefore", "前天"},
            {"thisWeek", "本周|这周|(?i:this\\s+week)"},
            {"lastWeek", "上周|上个?星期|(?i:last\\s+week)"},
            {"thisMonth", "本月|这个?月|(?i:this\\s+month)"},
            {"lastMonth", "上个?月|(?i:last\\s+month)"},
            {"thisYear", "今年|本年|(?i:this\\s+year)"},
            {"lastYear", "去年|(?i:last\\s+year)"},
    };
    private static final Pattern FILLER = Pattern.compile(
            "帮我|请|查询|查看|查一下|查下|看看|看一下|显示|给我|一下|的|数据|情况|(?i:\\b(?:show|me|the|please|query|for|of|data|in)\\b)");

    private SearchText() {
    }

    /** Returns {startTime, endTime, keywords}; with no time phrase both dates are the given day. */
    static String[] analyse(String text, LocalDate today) {
        String rest = text == null ? "" : text;
        LocalDate start = today, end = today;
        Matcher m = LAST_DAYS.matcher(rest);
        if (m.find()) {
            start = today.minusDays(number(m.group(1) != null ? m.group(1) : m.group(2)));
            rest = rest.substring(0, m.start()) + " " + rest.substring(m.end());
        } else {
            // Unlike a chat model, which reads the wording freely, this matches only the fixed
            // phrases, and the first row of PHRASES that matches wins: "昨天和今天" gives today's date
            // for both ends, because the today row is tried first.
            for (String[] p : PHRASES) {
                Matcher pm = Pattern.compile(p[1]).matcher(rest);
                if (!pm.find()) continue;
                LocalDate monday = today.with(DayOfWeek.MONDAY);
                switch (p[0]) {
                    case "yesterday": start = end = today.minusDays(1); break;
                    case "dayBefore": start = end = today.minusDays(2); break;
                    case "thisWeek": start = monday; break;
                    case "lastWeek": start = monday.minusWeeks(1); end = monday.minusDays(1); break;
                    case "thisMonth": start = today.withDayOfMonth(1); break;
                    case "lastMonth": start = today.withDayOfMonth(1).minusMonths(1); end = today.withDayOfMonth(1).minusDays(1); break;
                    case "thisYear": start = today.withDayOfYear(1); break;
                    case "lastYear": start = today.withDayOfYear(1).minusYears(1); end = today.withDayOfYear(1).minusDays(1); break;
                    default: break;
                }
                rest = rest.substring(0, pm.start()) + " " + rest.substring(pm.end());
                break;
            }
        }
        String keywords = FILLER.matcher(rest).replaceAll(" ").replaceAll("[\\s,，。.!！?？、:：;；\"'“”]+", " ").trim();
        return new String[]{start.format(DAY), end.format(DAY), keywords};
    }

    /** "30", "七", "十五", "三十" ... */
    private static int number(String s) {
        if (s.matches("[0-9]+")) return Integer.parseInt(s);
        String digits = "零一二三四五六七八九";
        int tens = s.indexOf('十');
        // Chinese numbers of a hundred or more are not read: "一百" has no 十, so only its first
        // character is looked up, giving 1.
        if (tens < 0) return Math.max(digits.indexOf(s.replace('两', '二').charAt(0)), 0);
        int high = tens == 0 ? 1 : digits.indexOf(s.replace('两', '二').charAt(0));
        int low = tens == s.length() - 1 ? 0 : digits.indexOf(s.charAt(tens + 1));
        return high * 10 + low;
    }
}

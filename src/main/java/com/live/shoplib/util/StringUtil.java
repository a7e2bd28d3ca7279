/*
 * Counts non-overlapping occurrences of str in target by recursing on the text after each match,
 * so "aaaa" with "aa" gives 2.
 */
package com.live.shoplib.util;

public class StringUtil {

    /*
    * 计算给定子字符串在指定字符串中出现的次数
    * */
    public static int countStr(String target, String str) {
        if (target.indexOf(str) == -1)
            return 0;
        else if (target.indexOf(str) != -1) {
            return 1 + countStr(target.substring(target.indexOf(str) +
                    str.length()), str);
        } else
            return 0;
    }

}

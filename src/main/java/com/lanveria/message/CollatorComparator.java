/*
 * Orders keys by their toString text using the default-locale Collator, for LoginSession's sorted
 * request parameters.
 */
package com.lanveria.message;

import java.text.Collator;
import java.util.Comparator;

/**
 * 使用 Collator 对字符串进行排序的比较器
 * 用于请求参数的排序
 */
class CollatorComparator implements Comparator {

    /** 本地化字符串比较器，用于按语言规则排序 */
    Collator collator;

    CollatorComparator(LoginSession session) {
        collator = Collator.getInstance();
    }

    @Override
    public int compare(Object left, Object right) {
        // Keys whose collation keys compare equal collapse into a single TreeMap entry.
        return collator.getCollationKey(left.toString()).compareTo(collator.getCollationKey(right.toString()));
    }
}

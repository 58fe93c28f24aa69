/*
 * Checks whether a collection is null or has no elements.
 */
package com.garvebex.pangmaobao.util.common;

import java.util.Collection;

/**
 * 集合
 */
public class CollectionUtils {

    /**
     * null或没有元素时为true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

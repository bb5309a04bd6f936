/*
 * Keeps a static map from VIP grade name to grade image, rebuilt from a list of PhoneVipLevel
 * items.
 */
package com.lormevio.qygf.utils.helper;

import com.lormevio.qygf.bean.res.PhoneVipLevel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class VipLevelHolder {
    public static HashMap gradeImages = new HashMap();

    public static void updateVipLevels(List list) {
        // A null or empty list leaves the previous map in place.
        if (list != null && !list.isEmpty()) {
            Iterable $this$associate$iv = list;
            int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault($this$associate$iv, 10));
            // The capacity is at least 16: for example, 30 levels give a mapCapacity of 41, while
            // 3 levels give 5, which is raised to 16.
            LinkedHashMap destination$iv$iv = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (Object element$iv$iv : $this$associate$iv) {
                PhoneVipLevel level = (PhoneVipLevel) element$iv$iv;
                Pair it = TuplesKt.to(level.getGradeName(), level.getGradeImage());
                // A repeated grade name keeps its first insertion position but takes the later
                // image.
                destination$iv$iv.put(it.getFirst(), it.getSecond());
            }
            // The map reference is replaced as a whole, not cleared and refilled.
            gradeImages = destination$iv$iv;
        }
    }
}

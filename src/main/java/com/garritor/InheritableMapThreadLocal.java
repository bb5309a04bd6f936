/*
 * Gives each child thread its own HashMap copy of its parent's map, so later changes stay
 * separate.
 */
package com.garritor;

import java.util.HashMap;
import java.util.Map;

public final class InheritableMapThreadLocal extends InheritableThreadLocal<Map<String, String>> {

    @Override
    public final Map<String, String> childValue(Map<String, String> parentValue) {
        // A parent without a map leaves the child without one.
        if (parentValue == null) {
            return null;
        }

        return new HashMap<>(parentValue);
    }
}

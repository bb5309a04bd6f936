package com.garritor;

import java.util.concurrent.ConcurrentHashMap;

/**
 * PaaS connect replies kept in memory by instance, so a restart can reuse a still-valid one.
 */
public final class PassInfoCache {
    public static final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    private PassInfoCache() {
    }
}

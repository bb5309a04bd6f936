package com.garritor;

/**
 * What a session streams, as named in collect reports.
 */
public enum BusinessType {
    CLOUD_PHONE,
    CLOUD_GAME,
    CLOUD_PROG,
    CLOUD_PHONE_CONTROL
}

/*
 * Log destinations: standard out or error, each plain or cached, or a file.
 */
package com.garritor;

public enum LogTarget {
    SYS_OUT,
    CACHED_SYS_OUT,
    SYS_ERR,
    CACHED_SYS_ERR,
    FILE;
}

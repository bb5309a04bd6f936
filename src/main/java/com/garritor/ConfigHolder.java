/*
 * Process-wide holder of app name, version, key, code and timestamp, all publicly mutable through
 * one shared instance.
 */
package com.garritor;

public final class ConfigHolder {

    public static final ConfigHolder instance = new ConfigHolder();

    public String appName;
    public String appVersion;
    public String appKey;
    public Integer appCode;
    public Long appTimestamp;
}

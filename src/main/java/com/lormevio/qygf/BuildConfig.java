package com.lormevio.qygf;

/**
 * Build constants of the app. The version matches the project version in pom.xml.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}

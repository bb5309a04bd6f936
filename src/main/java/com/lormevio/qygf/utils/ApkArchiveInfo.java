/*
 * A plain mutable holder for one app package's name, icon, label, path, version and system flag,
 * with a readable dump.
 */
package com.lormevio.qygf.utils;

import android.graphics.drawable.Drawable;

public final class ApkArchiveInfo {
    public String packageName;
    public Drawable appIcon;
    public String appName;
    public String appPath;
    public String versionName;
    public int versionCode;
    public boolean isSystem;

    @Override
    public final String toString() {
        // Prints one field per line inside braces; the icon prints through Drawable.toString, and
        // the closing brace follows isSystem with no newline.
        return "{\n"
                + "  pkg name: " + this.packageName + '\n'
                + "  app icon: " + this.appIcon + '\n'
                + "  app name: " + this.appName + '\n'
                + "  app path: " + this.appPath + '\n'
                + "  app v name: " + this.versionName + '\n'
                + "  app v code: " + this.versionCode + '\n'
                + "  is system: " + this.isSystem + '}';
    }
}

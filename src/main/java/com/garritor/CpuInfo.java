/*
 * Captures once, at class load into instance, the device's supported ABIs joined by commas and the
 * processor count the runtime reports.
 */
package com.garritor;

import android.os.Build;

public final class CpuInfo {
    public static CpuInfo instance = new CpuInfo();
    public String cache;
    public final String supportedAbis;
    public final Integer cpuCount;

    public CpuInfo() {
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        StringBuilder sb = new StringBuilder();
        // An empty ABI list gives an empty string; {arm64-v8a, armeabi-v7a} gives
        // "arm64-v8a,armeabi-v7a".
        if (supportedAbis.length > 0) {
            sb.append(supportedAbis[0]);
            for (int i = 1; i < supportedAbis.length; i++) {
                sb.append(",").append(supportedAbis[i]);
            }
        }
        this.supportedAbis = sb.toString();
        this.cpuCount = Integer.valueOf(Runtime.getRuntime().availableProcessors());
    }
}

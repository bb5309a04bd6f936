package com.garritor;

import android.os.Build;

/**
 * Stores common information about the device
 */
public final class DeviceInfo {
	/**
	 * Single shared mutable instance; fields other than serialNumber stay null until assigned.
	 */
	public static DeviceInfo instance = new DeviceInfo();
	public String serialNumber = Build.SERIAL;
	public String appVersion;
	public String region;
	public String token;
	public String userId;
}

// Stand-in for the QQ open SDK's DeviceInfoUtils holder: the one device info of the process.
package qqsdk;

import qqdevice.DeviceInfo;

public final class DeviceInfoStore {
    public static final DeviceInfo instance = new DeviceInfo();

    private DeviceInfoStore() {
    }
}

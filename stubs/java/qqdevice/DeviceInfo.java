// Stand-in for the QQ open SDK's device info (com.tencent.open.utils.DeviceInfoUtils' state): the
// device model it reports.
package qqdevice;

public final class DeviceInfo {
    public String buildModel;
}

// Stand-in for the QQ open SDK's settings (com.tencent.tauth.Tencent's static state): whether the
// user granted the SDK its permissions, and the FileProvider authority it shares files through.
// QQ is not available here, so no authority is configured.
package qqopen;

public final class OpenSdkConfig {
    public static boolean permissionGranted = false;

    private OpenSdkConfig() {
    }

    /** The authority of the QQ FileProvider for appId; none is configured here. */
    public static String getFileProviderAuthority(String appId) {
        return null;
    }
}

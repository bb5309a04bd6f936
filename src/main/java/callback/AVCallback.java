package callback;

/**
 * Where captured media goes: encoded audio (type 211) and video (199 front, 212 back camera)
 * frames for the cloud phone, log lines, a capture error, and a permission the capture needs.
 */
public interface AVCallback {
    void sendAVData(int type, int avType, byte[] bytes);

    void log(String msg);

    void log(Exception e, String msg);

    void onErr(String msg);

    void onRequestPermission(String permission);
}

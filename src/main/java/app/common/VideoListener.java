/*
 * Callbacks reporting play position with an error code, a minimum version code, error text and
 * video size.
 */
package app.common;

public interface VideoListener {
    void onPosition(int playPositionMs, int errorCode);

    void onCode(int minSupportVersionCode);

    void onMessage(String errorMessage);

    void onVideoSizeChanged(int width, int height);
}

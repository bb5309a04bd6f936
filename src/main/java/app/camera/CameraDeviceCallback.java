/*
 * Reacts to camera2 device state changes for one of two owners, chosen by callbackType: 0 means a
 * CameraStream that logs through AVSession, and any other value means a PreviewController that
 * logs through CameraController. When the device opens, it is stored on the owner and the owner's
 * startSession is tried up to three times. On disconnect or error, the device is closed and the
 * owner's reference is cleared. The owner must be of the class the type selects, or the casts
 * fail.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;

import com.garritor.CameraController;
import com.garritor.PreviewController;

import avcapture.AVSession;

public final class CameraDeviceCallback extends CameraDevice.StateCallback {
    /**
     * Fixed for the life of the callback: 0 selects CameraStream, and every other value selects
     * PreviewController.
     */
    public final int callbackType;
    /**
     * Cast on every callback to the class that callbackType selects, so a mismatched owner throws
     * ClassCastException inside the callback.
     */
    public final Object owner;

    public CameraDeviceCallback(int callbackType, Object owner) {
        super();
        this.callbackType = callbackType;
        this.owner = owner;
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {
        switch (callbackType) {
            case 0:
                AVSession.log("camera onDisconnected");
                // The device is closed before the owner's reference is cleared, so it is released
                // even though nothing will point to it afterwards.
                cameraDevice.close();
                CameraStream cameraStream = (CameraStream) owner;
                cameraStream.cameraDevice = null;
                break;
            default:
                CameraController.logMessage("camera onDisconnected");
                cameraDevice.close();
                PreviewController previewController = (PreviewController) owner;
                previewController.cameraDevice = null;
                break;
        }
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int error) {
        switch (callbackType) {
            case 0:
                AVSession.log("camera onError");
                cameraDevice.close();
                CameraStream cameraStream = (CameraStream) owner;
                cameraStream.cameraDevice = null;
                break;
            default:
                CameraController.logMessage("camera onError");
                cameraDevice.close();
                PreviewController previewController = (PreviewController) owner;
                previewController.cameraDevice = null;
                break;
        }
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice) {
        switch (callbackType) {
            case 0:
            {
                CameraStream cameraStream = (CameraStream) owner;
                // Set before the attempts begin, so the owner keeps the device even if every
                // attempt fails.
                cameraStream.cameraDevice = cameraDevice;
                // Up to three attempts, half a second apart.
                int attemptsLeft = 3;
                while (attemptsLeft > 0) {
                    try {
                        CameraStream.startSession(cameraStream);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        attemptsLeft--;
                        // After the third failure, only that last exception is reported, and the
                        // loop ends without a further sleep.
                        if (attemptsLeft == 0) {
                            AVSession.logError(e, "startPreview");
                            break;
                        }
                        try {
                            // Blocks the thread that delivered onOpened. Two waits come before the
                            // third attempt, so a total failure costs about one second before it
                            // is reported.
                            Thread.sleep(500L);
                        } catch (InterruptedException interruptedException) {
                            // An interrupt only cuts this wait short, and the next attempt still
                            // runs.
                            interruptedException.printStackTrace();
                        }
                    }
                }
                break;
            }
            default:
            {
                PreviewController previewController = (PreviewController) owner;
                previewController.cameraDevice = cameraDevice;
                // Same retry scheme as the CameraStream branch, but the final failure goes to
                // CameraController.handleCameraError.
                int attemptsLeft = 3;
                while (attemptsLeft > 0) {
                    try {
                        PreviewController.startSession(previewController);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        attemptsLeft--;
                        if (attemptsLeft == 0) {
                            CameraController.handleCameraError(e, "startPreview");
                            break;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    }
                }
                break;
            }
        }
    }
}

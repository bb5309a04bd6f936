/*
 * Completes a CameraStream's preview once its capture session is configured. It sets autofocus
 * mode value 3 on the stream's request builder and adds the TextureView's surface as a target when
 * one is available. It then builds the request, saves the session on the stream and starts a
 * repeating request on the stream's background handler. Only after that, and only when
 * useMediaCodec is set, does it start the stream's VideoEncoder codec and an encoder thread. A
 * failed configuration just closes the session and logs.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;
import android.view.TextureView;

import app.common.CodecCallback;

import avcapture.AVSession;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraStream controller;
    /**
     * When true, the encoder starts only after the repeating request is already running.
     */
    public final boolean useMediaCodec;

    public CaptureSessionCallback(CameraStream cameraStream, boolean useMediaCodec) {
        super();
        this.controller = cameraStream;
        this.useMediaCodec = useMediaCodec;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        try {
            cameraCaptureSession.close();
        } catch (Exception e) {
            e.printStackTrace();
            AVSession.logError(e, "onConfigureFailed");
        }
        // Logged with a null exception even when close succeeded, so every configure failure is
        // reported at least once.
        AVSession.logError(null, "onConfigureFailed");
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        try {
            controller.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 3);
            TextureView textureView = controller.previewView;
            // With no live SurfaceTexture, no preview target is added, and the request carries
            // only the targets already on the builder.
            if (textureView != null && textureView.getSurfaceTexture() != null) {
                Surface surface = new Surface(controller.previewView.getSurfaceTexture());
                controller.requestBuilder.addTarget(surface);
            }
            CameraStream cameraStream = controller;
            // Built after the target is added, because targets added to the builder later do not
            // reach an already built request.
            cameraStream.captureRequest = cameraStream.requestBuilder.build();
            CameraStream cameraStream2 = controller;
            cameraStream2.captureSession = cameraCaptureSession;
            // Passing a null capture callback means per-frame results are not observed.
            cameraCaptureSession.setRepeatingRequest(cameraStream2.captureRequest, null, cameraStream2.backgroundHandler);
            if (useMediaCodec) {
                try {
                    VideoEncoder videoEncoder = controller.videoEncoder;
                    // When the encoder has no codec, this step is skipped without any log.
                    if (videoEncoder.codec != null) {
                        // Cleared before the codec starts and before the encoder thread is
                        // launched.
                        videoEncoder.stopRequested = false;
                        videoEncoder.codec.setCallback(new CodecCallback(1, videoEncoder));
                        videoEncoder.codec.start();
                        videoEncoder.encoding = true;
                        new Thread(new EncoderTask(0, videoEncoder)).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AVSession.logError(e, "mediacodec start exception, need change encode type");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AVSession.logError(e, "onConfigured");
        }
    }
}

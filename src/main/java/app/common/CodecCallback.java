package app.common;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.garritor.CameraController;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Serves the camera encoder (kind 1 for the session's camera upload, other kinds for
 * CameraController) and handles output inline on the callback thread.
 */
public final class CodecCallback extends MediaCodec.Callback {
    public final int kind;
    public final Object owner;

    public CodecCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo bufferInfo) {
        switch (this.kind) {
            case 1:
                app.camera.VideoEncoder encoder = (app.camera.VideoEncoder) this.owner;
                if (!encoder.started) {
                    encoder.started = true;
                }
                if (2 == avcapture.PlayerState.status) {
                    avcapture.PlayerState.status = 3;
                }
                try {
                    ByteBuffer outputBuffer = ((app.camera.VideoEncoder) this.owner).codec.getOutputBuffer(index);
                    app.camera.VideoEncoder encoder2 = (app.camera.VideoEncoder) this.owner;
                    // Frames go out only while a callback is set and the encoder is not stopped.
                    // The buffer is released either way once no exception is thrown.
                    if (((app.media.MediaHelper) encoder2.outputCallback) != null && !encoder2.stopped) {
                        ((Buffer) outputBuffer).position(bufferInfo.offset);
                        ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
                        ((app.media.MediaHelper) ((app.camera.VideoEncoder) this.owner).outputCallback).getClass();
                        // position and limit bound the buffer to the payload, for example offset
                        // 16 and size 1200 give position 16 and limit 1216.
                        app.media.MediaHelper.sendFrame(outputBuffer, 1, bufferInfo.offset, bufferInfo.size);
                    }
                    ((app.camera.VideoEncoder) this.owner).codec.releaseOutputBuffer(index, false);
                    ((app.camera.VideoEncoder) this.owner).frameCounter = 0;
                    return;
                } catch (Exception e) {
                    // only report after repeated consecutive failures
                    if (++((app.camera.VideoEncoder) this.owner).frameCounter > 5) {
                        // The counter first exceeds 5 on the sixth failure in a row. Every later
                        // failure is reported too, until a success resets the counter to 0.
                        e.printStackTrace();
                        avcapture.AVSession.logError(e, "videoEncode onOutputBufferAvailable");
                        return;
                    }
                    return;
                }
            default:
                app.camera.VideoEncoder encoder3 = (app.camera.VideoEncoder) this.owner;
                if (!encoder3.started) {
                    encoder3.started = true;
                }
                if (2 == CameraController.getState()) {
                    CameraController.updateState(3);
                }
                try {
                    ByteBuffer outputBuffer2 = ((app.camera.VideoEncoder) this.owner).codec.getOutputBuffer(index);
                    app.camera.VideoEncoder encoder4 = (app.camera.VideoEncoder) this.owner;
                    if (((CameraController) encoder4.outputCallback) != null && !encoder4.stopped) {
                        ((Buffer) outputBuffer2).position(bufferInfo.offset);
                        ((Buffer) outputBuffer2).limit(bufferInfo.offset + bufferInfo.size);
                        ((CameraController) ((app.camera.VideoEncoder) this.owner).outputCallback).getClass();
                        CameraController.sendFrame(outputBuffer2, bufferInfo.offset, bufferInfo.size);
                    }
                    ((app.camera.VideoEncoder) this.owner).codec.releaseOutputBuffer(index, false);
                    ((app.camera.VideoEncoder) this.owner).frameCounter = 0;
                    return;
                } catch (Exception e2) {
                    // Same threshold as the other encoder kind: silent for five consecutive
                    // failures, reported from the sixth.
                    if (++((app.camera.VideoEncoder) this.owner).frameCounter > 5) {
                        e2.printStackTrace();
                        CameraController.handleCameraError(e2, "videoEncode onOutputBufferAvailable");
                        return;
                    }
                    return;
                }
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        switch (this.kind) {
            case 1:
                avcapture.AVSession.logError(e, "videoEncode onError");
                return;
            default:
                CameraController.handleCameraError(e, "videoEncode onError");
                return;
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        switch (this.kind) {
            case 1:
                avcapture.AVSession.log("g".concat(" videoEncode output formatChanged!"));
                return;
            default:
                CameraController.logMessage("t videoEncode output formatChanged!");
                return;
        }
    }

    private void handleOutputBuffer(MediaCodec mediaCodec, int i) {
    }

    private void handleInputBuffer(MediaCodec mediaCodec, int i) {
    }
}

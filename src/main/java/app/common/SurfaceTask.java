package app.common;

import android.view.Surface;

/**
 * Runs on the thread it is posted to. kind 0 installs a surface and rebuilds the codec; any other
 * kind clears the surface.
 */
public final class SurfaceTask implements Runnable {
    public final int kind;
    public final PureVideoDecoder decoder;
    public final Surface surface;

    public SurfaceTask(PureVideoDecoder decoder, Surface surface, int kind) {
        this.kind = kind;
        this.decoder = decoder;
        this.surface = surface;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                Surface surface = this.surface;
                PureVideoDecoder decoder = this.decoder;
                decoder.surface = surface;
                FileLogger.info("PureVideoDecoder", "id:" + decoder.decoderId + ", decoder setSurface, surfaceValid=" + (decoder.surface != null && decoder.surface.isValid()));
                // The codec is reset before configureCodec, so a codec set up for the previous
                // surface is not kept.
                decoder.resetCodec();
                PureVideoDecoder.configureCodec(decoder);
                return;
            default:
                PureVideoDecoder decoder2 = this.decoder;
                // The surface is cleared only if it is still the one being removed. A clear that
                // arrives after a newer surface was set leaves that surface in place.
                if (decoder2.surface == this.surface) {
                    decoder2.surface = null;
                    FileLogger.info("PureVideoDecoder", "id:" + decoder2.decoderId + ", decoder clearSurface");
                    decoder2.resetCodec();
                    return;
                }
                return;
        }
    }
}

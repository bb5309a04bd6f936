/*
 * Runs one lifecycle command on a PureVideoDecoder, chosen by kind. Kind 0 pauses the decoder and
 * drops every queued and pending frame. Kind 1 resumes it, rebuilds the codec if the format
 * changed while paused, then configures and feeds input. Any other value clears submit times,
 * resets the codec and quits the decode handler.
 */
package app.common;

public final class DecoderCommand implements Runnable {
    /**
     * Command code read by run; every value other than 0 and 1 takes the shutdown path.
     */
    public final int kind;
    public final PureVideoDecoder target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.target.stopped = true;
                // Counts are taken before clearing so the pause log reports how many frames were
                // discarded.
                int clearedFrames = this.target.inputFrames.size();
                int clearedPendingFrames = this.target.pendingFrames.size();
                this.target.inputFrames.clear();
                this.target.pendingFrames.clear();
                // inputExtras is only cleared while holding inputExtrasLock.
                synchronized (this.target.inputExtrasLock) {
                    this.target.inputExtras.clear();
                }

                FileLogger.info("PureVideoDecoder",
                        "id:" + this.target.decoderId + ", decoder pause, clearedFrames="
                                + clearedFrames + ", clearedPendingFrames=" + clearedPendingFrames
                                + ", receivedFrames=" + this.target.receivedFrames
                                + ", queuedFrames=" + this.target.queuedFrames
                                + ", renderedFrames=" + this.target.renderedFrames);
                return;
            }

            case 1: {
                this.target.stopped = false;
                FileLogger.info("PureVideoDecoder", "id:" + this.target.decoderId + ", decoder resume, configured="
                        + this.target.configured + ", queueSize=" + this.target.inputFrames.size());
                // A format change seen while paused makes the queued frames stale, so they are
                // dropped and the codec reset before configureCodec runs again.
                if (this.target.configured && this.target.formatChanged) {
                    this.target.formatChanged = false;
                    this.target.inputFrames.clear();
                    this.target.resetCodec();
                }

                PureVideoDecoder.configureCodec(this.target);
                this.target.feedInput();
                return;
            }

            default:
                this.target.submitTimesMs.clear();
                this.target.resetCodec();
                this.target.decodeHandler.quitSafely();
        }
    }

    public DecoderCommand(PureVideoDecoder decoder, int commandId) {
        this.kind = commandId;
        this.target = decoder;
    }
}

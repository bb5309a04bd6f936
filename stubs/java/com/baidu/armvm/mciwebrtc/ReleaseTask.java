// Stand-in for the WebRTC library's surface-release completion (org.webrtc's EglRenderer
// release callback, shipped in the play SDK under com.baidu.armvm.mciwebrtc): run on the render
// thread once the EGL surface is released, it runs the caller's completion and counts down the
// latch the caller may wait on.
package com.baidu.armvm.mciwebrtc;

import java.util.concurrent.CountDownLatch;

public class ReleaseTask implements Runnable {
    private final Runnable completion;
    private final CountDownLatch latch;

    public ReleaseTask(Runnable completion, CountDownLatch latch) {
        this.completion = completion;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            if (completion != null) {
                completion.run();
            }
        } finally {
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}

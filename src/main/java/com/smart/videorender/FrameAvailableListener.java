package com.smart.videorender;

import android.graphics.SurfaceTexture;

import com.baidu.armvm.videorender.TcpVideoRender;

import video.render.HardwareRenderer;

/**
 * Asks the owning view to draw whenever the decoder puts a new frame into the renderer's
 * SurfaceTexture (the view renders only when dirty).
 */
public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    private final int kind;
    private final HardwareRenderer renderer;

    public FrameAvailableListener(int kind, HardwareRenderer renderer) {
        this.kind = kind;
        this.renderer = renderer;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (renderer.listener != null && renderer.listener.owner instanceof TcpVideoRender) {
            ((TcpVideoRender) renderer.listener.owner).requestRender();
        }
    }

    @Override
    public String toString() {
        return "FrameAvailableListener{kind=" + kind + "}";
    }
}

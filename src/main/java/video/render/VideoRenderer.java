/*
 * Base class holding the state that renderers share: listener, size, texture, program and output
 * surface. Subclasses build programs, draw, release and accept sources. markFrameStale does
 * nothing by default, and allocateBitmap returns null unless a subclass overrides it.
 */
package video.render;

import android.graphics.Bitmap;
import android.view.Surface;



public abstract class VideoRenderer {
    public ErrorListener listener = null;
    /**
     * 渲染参数
     */
    public int width = 0;
    public int height = 0;
    public int textureId;

    /**
     * 渲染资源
     */
    public int program = 0;

    public Surface surface = null;

    public void markFrameStale() {
    }

    /**
     * 更新program
     */
    public abstract void initProgram(boolean isPortrait);

    /**
     * 绘制一桢
     */
    public abstract void drawFrame();

    /**
     * 整个渲染器销毁
     */
    public abstract void release();

    public abstract void setSource(Object obj);

    /**
     * Returns null by default; SoftwareRenderer overrides it to supply its drawing bitmap.
     */
    public Bitmap allocateBitmap(int w, int h) {
        return null;
    }
}

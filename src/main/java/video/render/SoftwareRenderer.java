/*
 * Draws a Bitmap, uploaded as a GL_TEXTURE_2D, onto a full-screen quad. allocateBitmap sets the
 * size, replaces the bitmap and marks the renderer dirty. The next drawFrame then rebuilds the
 * program and texture before drawing. On each frame the whole bitmap is uploaded under lock, and
 * only while the LockableRenderer given to setSource returns a non-negative lock state. lock
 * protects the bitmap and vertex buffers, which drawFrame, allocateBitmap and release all touch.
 */
package video.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;


import com.baidu.armvm.videorender.TcpVideoRender;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class SoftwareRenderer extends VideoRenderer {

    /**
     * gl相关
     */
    public int positionHandle;
    public int texCoordHandle;
    public int textureHandle;

    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;

    /**
     * Three floats per vertex (z is 0), which gives a stride of 12 bytes. The order is
     * bottom-right, bottom-left, top-right, top-left, so the strip forms triangles (0,1,2) and
     * (1,2,3).
     */
    public final float[] vertexCoords = {
            1.0f, -1.0f, 0.0f,
            -1.0f, -1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f
    };

    /**
     * The shader flips y, so the top-left vertex's (0,1) becomes (0,0), the first row uploaded
     * from the bitmap.
     */
    public final float[] texCoords = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f
    };

    public Bitmap bitmap = null;

    public LockableRenderer renderer;

    /**
     * Guards bitmap, vertexBuffer and texCoordBuffer between drawFrame and the threads that call
     * allocateBitmap or release.
     */
    public final Object lock = new Object();
    /**
     * Volatile because allocateBitmap sets it while drawFrame reads and clears it.
     */
    public volatile boolean dirty = false;

    @Override
    public void initProgram(boolean isPortrait) {
        // Each call replaces both the program and, when linking succeeds, the texture. It needs
        // the GL context, which is why drawFrame is the caller.
        if (0 != program) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }

        vertexBuffer = GlUtil.floatBuffer(vertexCoords);

        texCoordBuffer = GlUtil.floatBuffer(texCoords);

        // The default vertex shader turns positions 90° counter-clockwise, mapping (x,y) to (-y,x)
        // just as HardwareRenderer does.
        String VERTEX_SHADER = "attribute vec4 aPosition;\n" +
                "attribute vec2 aTexCoord;\n" +
                "varying   vec2 vTexCoord;\n" +
                "void main()\n" +
                "{\n" +
                "mat4 RotationMatrix = mat4( 0.0, 1.0, 0.0, 0.0,\n" +
                "                                 -1.0, 0.0, 0.0, 0.0,\n" +
                "                                 0.0,  0.0, 1.0, 0.0,\n" +
                "                                 0.0,  0.0, 0.0, 1.0 );\n" +
                "vTexCoord   = vec2(aTexCoord.x,1.0 - aTexCoord.y);\n" +
                "gl_Position = RotationMatrix * aPosition;\n" +
                "}\n";
        String FRAGMENT_SHADER = "precision mediump float;\n" +
                "varying  vec2 vTexCoord;\n" +
                "uniform  sampler2D rgbaTexture;\n" +
                "void main(){\n" +
                "gl_FragColor = texture2D(rgbaTexture,vTexCoord);\n" +
                "}\n";
        // The unrotated shader is used for landscape bitmaps or when isPortrait is true. For
        // example, a 720×1280 bitmap with isPortrait false keeps the rotation.
        if (width > height || isPortrait) {
            VERTEX_SHADER = "attribute vec4 aPosition;\n" +
                    "attribute vec2 aTexCoord;\n" +
                    "varying   vec2 vTexCoord;\n" +
                    "void main()\n" +
                    "{\n" +
                    "mat4 RotationMatrix = mat4( 1.0,  0.0, 0.0, 0.0,\n" +
                    "                                 0.0, 1.0, 0.0, 0.0,\n" +
                    "                                 0.0,  0.0, 1.0, 0.0,\n" +
                    "                                 0.0,  0.0, 0.0, 1.0 );\n" +
                    "vTexCoord   = vec2(aTexCoord.x,1.0 - aTexCoord.y);\n" +
                    "gl_Position = RotationMatrix * aPosition;\n" +
                    "}\n";
        }
        program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        // If linking fails, program stays 0 and the old texture and handles are kept.
        if (program > 0) {
            positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
            texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
            textureHandle = GLES20.glGetUniformLocation(program, "rgbaTexture");


            // The previous texture is deleted before a new one is generated, so repeated rebuilds
            // do not accumulate textures.
            if (0 != textureId) {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            }
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            int target = GLES20.GL_TEXTURE_2D;
            GLES20.glBindTexture(target, textures[0]);
            GLES20.glTexParameteri(target, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
            GLES20.glTexParameteri(target, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
            GLES20.glTexParameteri(target, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            GLES20.glTexParameteri(target, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            textureId = textures[0];
        }
    }

    @Override
    public void drawFrame() {
        // The rebuild happens here, inside the drawing call, so its GL work runs in the context
        // that draws. dirty is cleared only after initProgram returns.
        if (dirty) {
            boolean shouldRotate = true;
            if (listener != null) {
                shouldRotate = ((TcpVideoRender) listener.owner).isPortrait();
            }
            initProgram(shouldRotate);
            dirty = false;
        }

        // Nothing is drawn before allocateBitmap has run or after release has run.
        if (null == bitmap) {
            return;
        }

        GLES20.glUseProgram(program);

        GLES20.glEnableVertexAttribArray(positionHandle);
        synchronized (lock) {
            // The buffers are null after release; in that case the attribute pointer is left
            // unset.
            if (vertexBuffer != null) {
                GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
            }
        }

        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // 加载纹理坐标数据
        synchronized (lock) {
            if (texCoordBuffer != null) {
                GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
            }
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        synchronized (lock) {
            if (renderer != null && bitmap != null) {
                // The bitmap is uploaded and drawn only for a non-negative state. unlockRenderer
                // is called only on that path.
                int state = renderer.lockRenderer();
                if (state >= 0){
                    // Re-uploads the full bitmap every frame, so changes to its pixels show up
                    // without any other signal.
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                    renderer.unlockRenderer();
                    GLES20.glUniform1i(textureHandle, 0);
                    // 绘制矩形
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                }
            }
        }

        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glDisableVertexAttribArray(positionHandle);
    }

    @Override
    public Bitmap allocateBitmap(int w, int h) {
        this.width = w;
        this.height = h;
        if (w > h) {
            dirty = true;
        }
        dirty = true;
        Bitmap target = Bitmap.createBitmap(w, h,
                Bitmap.Config.RGB_565);
        synchronized (lock) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = target;
        }
        return target;
    }


    @Override
    public void release() {
        // Holding the lock keeps this from running during an upload. Afterwards bitmap is null, so
        // drawFrame returns early.
        synchronized (lock) {
            if (null != surface) {
                surface.release();
                surface = null;
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = null;
            vertexBuffer = null;
            texCoordBuffer = null;
        }
    }

    @Override
    public void setSource(Object obj) {
        // Only a LockableRenderer is accepted; anything else leaves the current source in place.
        if (obj instanceof LockableRenderer) {
            renderer = (LockableRenderer) obj;
        }
    }
}

/*
 * Draws video frames that a producer writes into an Android Surface, using an external OES
 * texture. The constructor creates the texture, the SurfaceTexture that wraps it, and the Surface
 * that feeds it, so it must run on a thread with a current GL context. drawFrame latches the
 * newest image with updateTexImage, reads that image's transform matrix and hands it to
 * drawTexture. drawTexture calls initProgram, which rebuilds the shader program when needed, and
 * then draws a full-screen quad as two triangles. The shared flag frameAvailable lets initProgram
 * skip rebuilds; markFrameStale clears it to force the next rebuild.
 */
package video.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;


import com.baidu.armvm.videorender.TcpVideoRender;
import com.smart.videorender.FrameAvailableListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class HardwareRenderer extends VideoRenderer {

    /**
     * gl相关
     */
    public int positionHandle;
    public int texCoordHandle;
    /**
     * Location of the texMatrix uniform; drawTexture loads the SurfaceTexture transform into it on
     * every draw.
     */
    public int matrixHandle = 0;

    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public ShortBuffer indexBuffer;

    public SurfaceTexture surfaceTexture;
    public VideoRenderCallback videoSource;
    /**
     * Set once a program is built for positive video dimensions. While it is true and the source
     * reports no change, initProgram keeps the existing program.
     */
    public boolean frameAvailable = false;

    /**
     * Two floats per vertex, so drawTexture uses a stride of 8 bytes (2 × 4). Index i here pairs
     * with index i in textureCoords.
     */
    public final float[] vertexCoords = {
            -1.0f, 1.0f, // 左上
            1.0f, 1.0f, // 右上
            1.0f, -1.0f, // 右下
            -1.0f, -1.0f // 左下
    };

    /**
     * Two triangles, (0,1,2) and (0,2,3), which share the diagonal from top-left to bottom-right
     * and together cover the quad.
     */
    public final short[] drawOrder = new short[]{0, 1, 2, 0, 2, 3};

    /**
     * The top-left vertex gets (0,1), so v grows upward; the shader then applies the
     * SurfaceTexture matrix to these coordinates.
     */
    public final float[] textureCoords = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f
    };

    public HardwareRenderer() {
        width = 0;
        height = 0;

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameteri(target, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        GLES20.glTexParameteri(target, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameteri(target, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        textureId = textures[0];
        // Frames posted to the surface reach textureId only when drawFrame calls updateTexImage.
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(1, this));

        surface = new Surface(surfaceTexture);
    }

    @Override
    public void initProgram(boolean isPortrait) {
        // Rebuilds when a source is set and either no frame is prepared yet or the source reports
        // a change. The rebuild is skipped only when frameAvailable is true and isVideoChanged()
        // returns false.
        if (videoSource != null && (!frameAvailable || videoSource.isVideoChanged())) {
            if (0 != program) {
                GLES20.glDeleteProgram(program);
                program = 0;
            }

            // Vertex and texture-coordinate buffers are recreated on every rebuild, not only the
            // first.
            vertexBuffer = GlUtil.floatBuffer(vertexCoords);
            texCoordBuffer = GlUtil.floatBuffer(textureCoords);

            // 索引缓冲需为直接缓冲区
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2);
            byteBuffer.order(ByteOrder.nativeOrder());
            ShortBuffer indexBuffer = byteBuffer.asShortBuffer();
            indexBuffer.put(drawOrder);
            // put() leaves the position at 6, so it is rewound; otherwise glDrawElements would
            // read from past the data.
            indexBuffer.position(0);

            this.indexBuffer = indexBuffer;

            // The default shader passes positions through unchanged and takes only xy of the
            // transformed texture coordinate.
            String VERTEX_SHADER = "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "varying vec2 vTexCoord;\n" +
                    "uniform mat4 texMatrix;\n" +
                    "void main(){\n" +
                    "gl_Position = position;\n" +
                    "vTexCoord = (texMatrix * inputTextureCoordinate).xy;\n" +
                    "}\n";
            // samplerExternalOES is available only because of the extension directive on the first
            // line.
            String FRAGMENT_SHADER =
                    "#extension GL_OES_EGL_image_external : require\n" +
                            "precision mediump float;\n" +
                            "varying vec2 vTexCoord;\n" +
                            "uniform samplerExternalOES sampler2d;\n" +
                            "void main() {\n" +
                            "gl_FragColor  = texture2D(sampler2d, vTexCoord);\n" +
                            "}\n";

            int videoWidth = videoSource.getVideoWidth();
            int videoHeight = videoSource.getVideoHeight();
            boolean shouldRotate = false;
            // Rotation is considered only for frames that are not wider than tall, such as
            // 720×1280 or square frames. If a listener exists, the owner's isPortrait() replaces
            // the parameter.
            if (videoWidth <= videoHeight) {
                shouldRotate = isPortrait;
                if (listener != null) {
                    shouldRotate = ((TcpVideoRender) listener.owner).isPortrait();
                }
                if (!shouldRotate) {
                    // GLSL fills mat4 column by column, so this maps (x,y) to (-y,x), a 90°
                    // counter-clockwise turn. For example, the top-left corner (-1,1) moves to
                    // (-1,-1).
                    VERTEX_SHADER = "attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            "varying vec2 vTexCoord;\n" +
                            "uniform mat4 texMatrix;\n" +
                            "void main(){\n" +
                            "mat4 RotationMatrix = mat4(0.0, 1.0, 0.0, 0.0," +
                            "-1.0, 0.0, 0.0, 0.0," +
                            "0.0, 0.0, 1.0, 0.0," +
                            "0.0, 0.0, 0.0, 1.0" + ");\n" +
                            "gl_Position = RotationMatrix * position;\n" +
                            "vTexCoord = (texMatrix * inputTextureCoordinate).xy;\n" +
                            "}\n";
                }
            }

            program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
            positionHandle = GLES20.glGetAttribLocation(program, "position");
            texCoordHandle = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
            // These handles depend on the attribute and uniform names in the shader strings above,
            // so renaming either side breaks the lookup.
            matrixHandle = GLES20.glGetUniformLocation(program, "texMatrix");

            // With a zero dimension, frameAvailable stays false, so every later draw rebuilds the
            // program until real dimensions arrive.
            if (videoWidth > 0 && videoHeight > 0) {
                frameAvailable = true;
            }
        }
    }

    @Override
    public void drawFrame() {
        // Any exception from latching or drawing is caught and dropped, so that frame is simply
        // not drawn.
        try {
            if (null != surfaceTexture) {
                surfaceTexture.updateTexImage();
                // A new 4×4 matrix is read for every frame because the transform can change from
                // frame to frame.
                float[] mtx = new float[16];
                surfaceTexture.getTransformMatrix(mtx);

                drawTexture(mtx);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void markFrameStale() {
        // With a source set, the next initProgram call then rebuilds whatever isVideoChanged()
        // returns.
        frameAvailable = false;
    }

    @Override
    public void release() {
        // The Surface is released on the caller's thread. GL objects are queued for deletion only
        // if a listener exists.
        if (null != surface) {
            surface.release();
            surface = null;
        }
        if (listener != null){
            // The program and texture belong to the GL context, so they are freed on its thread.
            ((TcpVideoRender) listener.owner).queueEvent(() -> {
                if (program != 0) {
                    GLES20.glDeleteProgram(program);
                    program = 0;
                }
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                    surfaceTexture = null;
                }
                if (textureId != 0) {
                    GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                    textureId = 0;
                }
            });
            // Clearing the listener means a second release call does not queue the deletion again.
            listener = null;
        }
    }

    @Override
    public void setSource(Object object) {
        // Objects of other types are ignored and any earlier source is kept. Without a source,
        // initProgram never builds a program.
        if (object instanceof VideoRenderCallback) {
            videoSource = (VideoRenderCallback) object;
        }
    }

    public void drawTexture(float[] mtx) {
        if ((0 == width) || (0 == height)) {
            return;
        }
        // The default of true is used when there is no listener to ask.
        boolean shouldRotate = true;
        if (this.listener != null){
            shouldRotate = ((TcpVideoRender) this.listener.owner).isPortrait();
        }
        initProgram(shouldRotate);
        GLES20.glUseProgram(program);
        int uTexSampler = GLES20.glGetUniformLocation(program, "sampler2d");
        // Sampler unit 0 matches the glActiveTexture(GL_TEXTURE0) call below.
        GLES20.glUniform1i(uTexSampler, 0);

        // 启用顶点属性
        GLES20.glEnableVertexAttribArray(positionHandle);
        // 加载顶点数据
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false,
                8, vertexBuffer);
        // 启用纹理坐标属性
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // 加载纹理坐标数据
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false,
                8, texCoordBuffer);

        // The matrix from getTransformMatrix is passed without transposing.
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, mtx, 0);

        // 将纹理设置为活动纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // 将纹理绑定到纹理目标
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // 绘制矩形
        if (this.listener != null) {
            // The viewport and the default framebuffer are set only when a listener exists;
            // otherwise the current GL state is used.
            TcpVideoRender render = (TcpVideoRender) this.listener.owner;
            int width = TcpVideoRender.displayWidthOf(render);
            int height = TcpVideoRender.displayHeightOf(render);
            GLES20.glViewport(0, 0, width, height);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        // drawOrder.length is 6, so this draws both triangles from the 16-bit index buffer.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length,
                GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        GlUtil.checkGlError("glDrawElements");

        // 释放纹理绑定
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        // The attribute arrays are disabled after the draw so the enabled state does not carry
        // over to other GL code.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }
}

package android.support.v4.media.session

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.opengl.GLES20
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.GameDetailActivity
import com.lormevio.qygf.utils.ext.loadIcon
import com.lormevio.qygf.utils.ext.loadScreenShot
import com.lormevio.qygf.utils.helper.VipLevelHolder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * View lookups, image loading into ImageViews and small GL helpers shared by the bindings, the
 * screens and the video renderers.
 *
 * The trailing Int of the image loaders carries which optional arguments the caller left at their
 * defaults: bit 0x2 set means no placeholder was chosen, so the placeholder argument is ignored.
 */
object f_2 {

    private const val TAG = "f_2"

    /** Set once the application start-up has run in this process. */
    @JvmField
    var i: Boolean = false

    /** The child of [view] (or [view] itself) with [id], or null when there is none. */
    @JvmStatic
    fun <T : View> u(id: Int, view: View): T? = view.findViewById(id)

    /** Loads [url] (a URL, path, Uri, File or drawable id) into [view]; no view, no load. */
    @JvmStatic
    fun P(view: ImageView?, url: Any?, placeholder: Int?, defaults: Int) {
        if (view == null || !canLoad(view)) return
        val holder = if (defaults and 0x2 != 0) null else placeholder
        var request = loadModel(view, url)
        if (holder != null) {
            request = request.placeholder(holder).error(holder).fallback(holder)
        }
        request.into(view)
    }

    /** Loads [url] with its corners rounded by [radiusPx] pixels (none when 0). */
    @JvmStatic
    fun R(view: ImageView, url: Any?, radiusPx: Int, defaults: Int) {
        if (!canLoad(view)) return
        var request = loadModel(view, url)
        if (radiusPx > 0) {
            request = request.transform(CenterCrop(), RoundedCorners(radiusPx))
        }
        request.into(view)
    }

    /** Shows the user's avatar cut to a circle, or the default avatar when there is none. */
    @JvmStatic
    fun O(view: ImageView, avatar: Any?) {
        if (!canLoad(view)) return
        loadModel(view, avatar)
            .placeholder(R.drawable.ic_mine_avatar)
            .error(R.drawable.ic_mine_avatar)
            .fallback(R.drawable.ic_mine_avatar)
            .circleCrop()
            .into(view)
    }

    /** Shows the VIP grade badge of [phone]. */
    @JvmStatic
    fun S(view: ImageView, phone: PhoneInstance?) {
        if (phone == null) view.setImageResource(R.drawable.shape_vip_bg) else view.loadIcon(phone)
    }

    /**
     * Shows the badge image the grade list gives for [gradeName]. A grade with no known image shows
     * the plain VIP background instead.
     */
    @JvmStatic
    fun T(view: ImageView, gradeName: String?) {
        val image = VipLevelHolder.gradeImages[gradeName.orEmpty()]?.toString().orEmpty()
        if (image.isEmpty()) {
            view.setImageResource(R.drawable.shape_vip_bg)
        } else {
            P(view, image, null, 6)
        }
    }

    /** Shows the latest screenshot of [phone]'s screen, fetching it when [loadRemote] is true. */
    @JvmStatic
    fun Q(view: ImageView, phone: PhoneInstance, loadRemote: Boolean, defaults: Int) {
        view.loadScreenShot(phone, loadRemote)
    }

    /** Opens the detail page of the game with [gameId]. */
    @JvmStatic
    fun N(context: Context, gameId: String?) {
        val intent = Intent(context, GameDetailActivity::class.java)
        intent.putExtra("gameId", gameId)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Maps a position of an endless (looping) list onto the real item index: 7 in a list of 3 is
     * item 1. An empty list gives 0.
     */
    @JvmStatic
    fun C(position: Int, size: Int): Int {
        if (size <= 0) return 0
        val p = position % size
        return if (p < 0) p + size else p
    }

    /** The top-most visible child of [rv] under the point ([x], [y]), or null. */
    @JvmStatic
    fun v(rv: RecyclerView, x: Int, y: Int): View? {
        for (index in rv.childCount - 1 downTo 0) {
            val child = rv.getChildAt(index)
            if (child.visibility != View.VISIBLE) continue
            val left = child.left + child.translationX
            val top = child.top + child.translationY
            if (x >= left && x <= left + child.width && y >= top && y <= top + child.height) {
                return child
            }
        }
        return null
    }

    /** A direct (native order) FloatBuffer holding [coords], positioned at 0. */
    @JvmStatic
    fun H(coords: FloatArray): FloatBuffer {
        val buffer = ByteBuffer.allocateDirect(coords.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        buffer.put(coords)
        buffer.position(0)
        return buffer
    }

    /** Compiles and links a GL program from the two shader sources; 0 on failure. */
    @JvmStatic
    fun F(vertexSource: String, fragmentSource: String): Int {
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        if (vertexShader == 0) return 0
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader)
            return 0
        }
        var program = GLES20.glCreateProgram()
        E("glCreateProgram")
        if (program == 0) {
            Log.e(TAG, "Could not create program")
            return 0
        }
        GLES20.glAttachShader(program, vertexShader)
        E("glAttachShader")
        GLES20.glAttachShader(program, fragmentShader)
        E("glAttachShader")
        GLES20.glLinkProgram(program)
        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program))
            GLES20.glDeleteProgram(program)
            program = 0
        }
        // The shaders stay attached to the program; flagging them lets GL free them with it.
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        return program
    }

    /** Logs any pending GL error, naming the operation [op] that raised it. */
    @JvmStatic
    fun E(op: String) {
        var error = GLES20.glGetError()
        while (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, "$op: glError 0x" + Integer.toHexString(error))
            error = GLES20.glGetError()
        }
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        E("glCreateShader type=$type")
        if (shader == 0) return 0
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader $type: " + GLES20.glGetShaderInfoLog(shader))
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /**
     * Starts a Glide request for [url] with the overload that fits its type; drawables and bitmaps
     * are shown as given, and an empty string counts as no image.
     */
    internal fun loadModel(view: ImageView, url: Any?): RequestBuilder<Drawable> {
        val manager = Glide.with(view)
        return when (val model = modelOf(url)) {
            is Int -> manager.load(model)
            is Drawable -> manager.load(model)
            is Bitmap -> manager.load(model)
            else -> manager.load(model)
        }
    }

    /** An empty string counts as no image, so Glide shows the fallback instead of failing. */
    internal fun modelOf(url: Any?): Any? = if (url is CharSequence && url.isEmpty()) null else url

    /** Glide refuses loads for a finished activity; such views are left as they are. */
    internal fun canLoad(view: View): Boolean {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return !context.isFinishing && !context.isDestroyed
            context = context.baseContext
        }
        return true
    }
}

package app.wrapper

import accessibility.CommandArguments
import accessibility.ViewCommand
import action.ActionCallback
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import androidx.emoji2.text.m_2
import appcompat.AppDelegate
import callback.ValueCallback
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.window.EasyWindow
import com.hjq.window.OnWindowViewClickListener
import com.luck.picture.lib.q_2
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import com.lormevio.qygf.bean.upload.OnSyncListener
import com.lormevio.qygf.ui.act.GameWebActivity
import com.lormevio.qygf.ui.act.GameWebAction
import com.lormevio.qygf.ui.act.GameWebClickHandler
import com.lormevio.qygf.ui.act.PhoneGamePlayActivity
import com.lormevio.qygf.ui.fragment.GameInfoProvider
import com.lormevio.qygf.ui.fragment.PhonePlayMenuDialogFragment
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.widgets.FileSyncView
import com.lormevio.qygf.widgets.datepicker.date.DayPicker
import drawer.BaseDrawer
import drawer.CircleDrawer
import drawer.Drawer
import drawer.RectDrawer
import emojiedit.EditTextHelper
import emojitext.EmojiEditableFactory
import emojitext.EmojiTextWatcher
import engine.EngineJob
import engine.JobListener
import executor.TaskExecutor
import fab.ButtonSize
import factory.ObjectFactory
import handler.ResultHandler
import imageheader.EndOfFileException
import imageheader.Reader
import indicator.IndicatorOptions
import legacy.LegacyInsetsController
import load.Encoder
import load.Options
import load.ResourceEncoder
import loader.CachedModelLoader
import loader.ModelCache
import loader.ModelLoader
import loader.ModelLoaderFactory
import loader.MultiModelLoaderFactory
import media.MediaCallback
import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuPresenterCallback
import pool.ArrayPool
import pool.ObjectPool
import preview.PreviewHost
import registry.EncoderEntry
import selector.ReleaseCallback
import viewcompat.InsetsControllerImpl
import viewcompat.LayoutDirectionCompat
import widget.ValueHolder
import widget.WidgetCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList

@Suppress("UNCHECKED_CAST")
class MultiTypeWrapper(@JvmField val type: Int, @JvmField var target: Any?)
    : ViewCommand, Drawer, OnWindowViewClickListener, ValueCallback,
      GameInfoProvider,
      OnSyncListener,
      ReleaseCallback,
      ButtonSize,
      MenuPresenterCallback,
      ResultHandler,
      WidgetCallback,
      ActionCallback,
      ObjectFactory,
      ModelLoaderFactory,
      Encoder,
      MediaCallback,
      Reader,
      MenuCallback

{
    companion object {
        @JvmField
        @Volatile
        var sInstance: MultiTypeWrapper? = null

        @JvmStatic
        val instance: MultiTypeWrapper
            get() {
                if (sInstance == null) {
                    synchronized(MultiTypeWrapper::class.java) {
                        if (sInstance == null) {
                            sInstance = MultiTypeWrapper(0)
                        }
                    }
                }
                return sInstance!!
            }

        /** 转换为 [AccessibilityNodeInfo.CollectionInfo]. */
        @JvmStatic
        fun obtainCollectionInfo(
            rowCount: Int, columnCount: Int,
            selectionMode: Int, hierarchical: Boolean
        ): MultiTypeWrapper {
            // CollectionInfo.obtain takes hierarchical before selectionMode, which is the reverse
            // of this method's parameter order.
            return MultiTypeWrapper(
                17,
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode)
            )
        }
    }

    override fun setSelectedDay(value: Any?) {
        // A null value passes through the cast. A non-Int value throws ClassCastException.
        val day = value as Int?
        (target as DayPicker).selectedDay = day
    }

    override fun handleMenuChange(menu: MenuBuilder, mayBeShowSubMenu: Boolean) {
        (target as AppDelegate).closeActionMenu(menu)
    }

    override fun onDraw(canvas: Canvas) {
        val drawer: Drawer = target as BaseDrawer
        drawer.onDraw(canvas)
    }

    override fun create(): Any? {
        val holder = target as ValueHolder
        return EngineJob(
            holder.first as TaskExecutor, holder.second as TaskExecutor, holder.third as TaskExecutor,
            holder.fourth as TaskExecutor, holder.fifth as JobListener, holder.sixth as JobListener,
            holder.seventh as ObjectPool
        )
    }

    override fun release() {
        val listener = (target as PreviewHost).listener
        // Does nothing when no listener is attached.
        if (listener != null) {
            (listener as q_2).b()
        }
    }

    @Throws(EndOfFileException::class)
    override fun readUnsignedShort(): Int {
        // Big-endian: the first byte read becomes the high byte, so bytes 0x12 then 0x34 give
        // 0x1234 (4660). If only one byte remains, that byte is consumed before EndOfFileException
        // is thrown.
        return (readUnsignedByte().toInt() shl 8) or (readUnsignedByte().toInt() shl 0)
    }

    override fun openMenu(menu: MenuBuilder): Boolean {
        val callback: Window.Callback? = (target as AppDelegate).window.callback
        if (callback != null) {
            // Reports the menu as opened even when the window has no callback.
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun onMenuItemClose(menu: MenuBuilder) {
    }

    override fun getApkPackageName(): String {
        return com.bumptech.glide.c_2.H(
            (target as PhoneGamePlayActivity).intent.getStringExtra("params_game_package_name")
        )
    }

    override fun getDownloadFileName(): String {
        return com.bumptech.glide.c_2.H(
            (target as PhoneGamePlayActivity).intent.getStringExtra("params_game_file_name")
        )
    }

    override fun getDownloadFileSize(): String {
        return com.bumptech.glide.c_2.H(
            (target as PhoneGamePlayActivity).intent.getStringExtra("params_game_file_size")
        )
    }

    override fun getDownloadUrl(): String {
        return com.bumptech.glide.c_2.H(
            (target as PhoneGamePlayActivity).intent.getStringExtra("params_game_download_url")
        )
    }

    override fun getGameId(): String {
        return com.bumptech.glide.c_2.H(
            (target as PhoneGamePlayActivity).intent.getStringExtra("params_game_id")
        )
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).measuredHeight
    }
    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).extendedPaddingEnd
    }
    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).extendedPaddingStart
    }
    override fun getWidth(): Int {
        // Swaps the collapsed padding on both sides for the extended paddings. With measuredWidth
        // 200, collapsedPadding 16, start 20 and end 24, the result is 200 - 32 + 20 + 24 = 212.
        return (target as ExtendedFloatingActionButton).measuredWidth -
                (target as ExtendedFloatingActionButton).collapsedPadding * 2 +
                (target as ExtendedFloatingActionButton).extendedPaddingStart +
                (target as ExtendedFloatingActionButton).extendedPaddingEnd
    }

    override fun createStreamDecoder(options: MultiModelLoaderFactory?): ModelLoader {
        return CachedModelLoader(1, target as ModelCache)
    }
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        // -2 is WRAP_CONTENT for both width and height.
        return ViewGroup.LayoutParams(-2, -2)
    }

    override fun encodeToFile(data: Any, file: File, options: Options): Boolean {
        val stream = data as InputStream
        val arrayPool = target as ArrayPool
        // Borrows a 64 KiB buffer from the pool. The finally block must put it back on every path,
        // or the pool loses it.
        val buffer = arrayPool.get(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            // Closing inside the try means a failed flush on close counts as failure. success
            // becomes true only after close returns.
            outputStream.close()
            success = true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // 无论成功与否都关闭输出流并归还缓冲区
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                }
            }
            arrayPool.put(buffer)
        }
        return success
    }

    override fun onNavigationItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    /** 记录操作事件及其时间. */
    fun recordEvent(event: Int) {
        // Events outside 0..6 are dropped without notice. Keys are wall-clock millis, so two
        // events in the same millisecond share one key, and the later event overwrites the earlier
        // one.
        if (event in 0..6) {
            (target as LinkedHashMap<Long, Int>)[System.currentTimeMillis()] = event
        }
    }

    @Throws(EndOfFileException::class)
    override fun readUnsignedByte(): Short {
        val byteBuffer: ByteBuffer = target as ByteBuffer

        if (byteBuffer.remaining() < 1) {
            throw EndOfFileException()
        }
        // The mask turns the signed byte into 0..255, so -1 becomes 255.
        return (byteBuffer.get().toInt() and 0xFF).toShort()
    }

    override fun readInto(length: Int, b: ByteArray): Int {
        val byteBuffer: ByteBuffer = target as ByteBuffer
        // A length of 0 also returns -1, the same as an exhausted buffer.
        val toRead: Int = Math.min(length, byteBuffer.remaining())
        if (toRead == 0) {
            return -1
        }
        byteBuffer.get(b, 0, toRead)
        return toRead
    }

    override fun onClick(easyWindow: EasyWindow<*>, view: View) {
        when (type) {
            5 -> {
                // The tag lookup stops repeated clicks from stacking a second menu dialog. The
                // status bar is hidden either way.
                if ((target as BasicPhonePlayActivity).supportFragmentManager.findFragmentByTag("PhonePlayMenuDialogFragment") != null) {

                } else {
                    PhonePlayMenuDialogFragment().show((target as BasicPhonePlayActivity).supportFragmentManager, "PhonePlayMenuDialogFragment")
                }
                ImmersionBar.with((target as BasicPhonePlayActivity)).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
            }
            else -> {
                // Any type other than 5 expects a GameWebActivity target.
                DialogUtils.show((target as GameWebActivity), (target as GameWebActivity).dialogInfo, GameWebAction((target as GameWebActivity), 1), GameWebClickHandler((target as GameWebActivity), 3))
            }
        }
    }

    override fun onSyncFail() {
        (target as FileSyncView).statusView.post(androidx.activity.b_2(22, target as FileSyncView))
    }

    override fun onSyncSuccess() {
        (target as FileSyncView).statusView.post(androidx.activity.b_2(22, target as FileSyncView))
    }

    @Synchronized
    fun findAdapter(clazz: Class<*>): ResourceEncoder? {
        var entry: EncoderEntry
        // The first entry in list order wins, so an earlier, broader resourceClass shadows later,
        // narrower ones.
        for (i in 0 until (target as ArrayList<*>).size) {
            entry = (target as ArrayList<*>)[i] as EncoderEntry
            if (entry.resourceClass.isAssignableFrom(clazz)) {
                return entry.encoder
            }
        }
        return null
    }

    override fun perform(view: View, clampedEventLifecycleHelper: CommandArguments?): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            var isRtl = 0
            if (LayoutDirectionCompat.getLayoutDirection(view) == 1) {
                isRtl = 1
            }
            val direction = behavior.swipeDirection
            // 根据滑动方向和布局方向决定向左还是向右移出
            view.offsetLeftAndRight(if (direction == 0 && isRtl != 0 || direction == 1 && isRtl == 0) -view.width else view.width)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    fun peekLast(): PictureSelectorConfig {
        // An empty list returns a fresh config, and that config is not added to the list.
        if ((target as LinkedList<PictureSelectorConfig>).size > 0) {
            return (target as LinkedList<PictureSelectorConfig>).last
        }
        return PictureSelectorConfig()
    }

    fun initFromConfig(config: IndicatorOptions) {
        // Styles 2 and 4 get RectDrawer with 0 and 1. Every other style, including unknown ones,
        // gets CircleDrawer.
        when (config.style) {
            2  -> {
                target = RectDrawer(config, 0)
            }
            4  -> {
                target = RectDrawer(config, 1)
            }
            else -> {
                target = CircleDrawer(config)
            }
        }
    }

    override fun skip(n: Long): Long {
        val byteBuffer: ByteBuffer = target as ByteBuffer
        // Clamped to what remains: with 10 bytes left and n = 25, it skips 10 and returns 10. The
        // Int conversion cannot overflow because remaining() is an Int.
        val toSkip: Int = Math.min(byteBuffer.remaining().toLong(), n).toInt()
        byteBuffer.position(byteBuffer.position() + toSkip)
        return toSkip.toLong()
    }

    // The type picks the backing container: 3 gives a list for findAdapter, 14 a map for
    // recordEvent, 22 a ModelCache(7), and any other type a LinkedList.
    constructor(type: Int) : this(
        type, when (type) {
            3 -> ArrayList<Any?>()
            14 -> LinkedHashMap<Any?, Any?>()
            22 -> ModelCache(7)
            else -> LinkedList<Any?>()
        }
    )

    constructor(config: IndicatorOptions) : this(4, null) {
        initFromConfig(config)
    }

    constructor(context: Context) : this(20, m_2(context, 1))

    constructor(group: ViewGroup) : this(25, group.overlay)

    // API 30 and later use InsetsControllerImpl. Older releases fall back to
    // LegacyInsetsController.
    constructor(view: View) : this(16, if (Build.VERSION.SDK_INT >= 30) InsetsControllerImpl(
        17, view
    ).also { it.view = view } else LegacyInsetsController(17, view))

    constructor(insets: WindowInsetsController) : this(16, InsetsControllerImpl(17, null).also { it.controller = insets })

    constructor(editText: EditText) : this(28, null) {
        val helper = EditTextHelper()
        helper.editText = editText
        val watcher = EmojiTextWatcher(editText)
        helper.textWatcher = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked creation of one shared factory. With initialize set to false,
        // Class.forName runs no static initializers. A failed lookup is swallowed, so the factory
        // is still installed with sWatcherClass unset.
        if (EmojiEditableFactory.sInstance == null) {
            val lock = EmojiEditableFactory.sLock
            synchronized(lock) {
                if (EmojiEditableFactory.sInstance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        EmojiEditableFactory.sWatcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    EmojiEditableFactory.sInstance = factory
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.sInstance)
        // target stays null for the rest of this constructor body and is set only after the editor
        // is fully wired.
        target = helper
    }

    constructor(buffer: ByteBuffer) : this(26, buffer) {
        // This sets the order on the caller's own buffer object, not on a copy.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }
}

package app.adapter

import android.content.ClipData
import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContentInfo
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.google.android.material.sidesheet.SideSheetBehavior
import com.hjq.window.EasyWindow
import com.hjq.window.OnWindowLifecycleCallback
import com.luck.picture.lib.q_2
import com.nortetec.play.PlaySdkManager
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import com.lormevio.qygf.bean.IPhonePlayAction
import com.lormevio.qygf.bean.PhoneResolution
import com.lormevio.qygf.databinding.ActivityHomeBinding
import com.lormevio.qygf.databinding.ActivityPhoneOrderListBinding
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.ui.act.PhonePlayBdActivity
import com.lormevio.qygf.utils.UiUtils
import com.lormevio.qygf.widgets.datepicker.date.DatePicker
import com.lormevio.qygf.widgets.datepicker.date.MonthPicker

import appdelegate.PanelState
import appdelegate.WindowDelegate

import collapsing.TitleTextHelper

import common.Utils

import contentcompat.ContentInfoWrapper

import contentinfo.ContentBuilder
import contentinfo.ContentPayload

import events.EventListener

import gesture.PositionSelectListener
import gesture.ZoomController

import imageheader.ByteReader
import imageheader.EndOfStreamException

import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import loader.ContentUriLoader
import loader.IdentityLoader
import loader.Loader
import loader.LoaderCache
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.ResourceIdLoader
import loader.UriFetcherFactory

import logging.Logger
import logging.LoggerFactory

import mainthread.MainHandlerCallback

import menu.MenuModel
import menu.MenuModelCallback
import menu.MenuPresenterListener
import menu.SubMenuModel

import preview.PreviewHost

import transform.ClassPair

import typeface.TypefaceApplier

import wheel.ValueSelectedListener

/**
 * Which role an instance plays depends on kind and on the type of target. Each role's methods cast
 * target to that type, so a mismatched pair throws ClassCastException only when such a method
 * runs.
 */
class MultiRoleWrapper(@JvmField val kind: Int, @JvmField var target: Any?) : LoggerFactory, OnWindowLifecycleCallback, EventListener, IPhonePlayAction,
    PositionSelectListener, MenuPresenterListener, ValueSelectedListener, ContentBuilder, MenuModelCallback, LoaderFactory, UriFetcherFactory,
    TypefaceApplier, ByteReader {

    /**
     * Kinds 1, 12, 21 and 24 get their own target. Every other kind gets a ConcurrentHashMap,
     * which is the logger cache that getLogger expects.
     */
    constructor(kind: Int) : this(
        kind = kind, target = if (kind == 1) {
            ArrayList<Any?>()
        } else if (kind == 12) {
            Any()
        } else if (kind == 21) {
            HashMap<Any?, Any?>()
        } else if (kind == 24) {
            LoaderCache(500L)
        } else {
            ConcurrentHashMap<Any, Any>()
        }
    ) {

        if (kind == 12) {
            Handler(Looper.getMainLooper(), MainHandlerCallback(0, this))
        }

        if (kind == 21) {
            HashMap<Any?, Any?>()
        }
    }

    constructor(kind: Int, flag: Boolean) : this(kind = kind, target = null)

    constructor(params: ClipData, offset: Int) : this(
        kind = 16, target = com.hjq.window.a_2.d(
            params,
            offset
        )
    )

    companion object {

        @JvmField
        var sharedInstance: MultiRoleWrapper? = null

        /**
         * Returns the part after the last dot if it fits in 23 characters,
         * otherwise the last 22 characters prefixed with '*'.
         */
        @JvmStatic
        fun simpleTagName(s: String): String {
            // Example: for "x.ABCDEFGHIJKLMNOPQRSTUVWXYZ" the last part has 26 characters, so the
            // result is "*EFGHIJKLMNOPQRSTUVWXYZ", 23 characters in all.
            var length = s.length
            var lastIndexOf = s.lastIndexOf('.')
            if (lastIndexOf != -1) {
                lastIndexOf++
                if (length - lastIndexOf <= 23) {
                    return s.substring(lastIndexOf)
                }
            }
            length -= 22
            return "*" + s.substring(length)
        }
    }

    override fun onValueSelected(position: Any?) {
        val month = position as Int
        val pickerHelper = target as MonthPicker
        pickerHelper.selectedMonth = month
        val listener = pickerHelper.monthSelectedListener
        if (listener != null) {
            val picker = listener as DatePicker
            // The day list is rebuilt for the new month using the picker's current year.
            picker.dayPicker.updateDays(picker.year, month)
        }
    }

    override fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean {
        return false
    }

    override fun onCloseMenu(menu: MenuModel, closeAll: Boolean) {
        if (kind == 13) {
            var current = menu
            val delegate = target as WindowDelegate
            val rootMenu = current.getRootMenu()
            // A closing submenu is mapped to its root menu, because panels are keyed by root menu.
            val isSubMenu = if (rootMenu !== current) 1 else 0
            if (isSubMenu != 0) {
                current = rootMenu
            }
            val panels = delegate.panels
            val length = if (panels == null) 0 else panels.size
            var panel: PanelState? = null
            var i = 0
            while (i < length) {
                val candidate = panels!![i]
                if (candidate != null && candidate.menu === current) {
                    panel = candidate
                    break
                }
                i++
            }
            if (panel != null) {
                // For a submenu, the panel is reported closed with the root menu and then always
                // closed fully, whatever closeAll says.
                if (isSubMenu != 0) {
                    delegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                    delegate.closePanel(panel, true)
                } else {
                    delegate.closePanel(panel, closeAll)
                }
            }
            return
        }

        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val presenter = target as androidx.appcompat.widget.b_2
        val callback: MenuPresenterListener? = presenter.e
        callback?.onCloseMenu(menu, closeAll)
        return

    }

    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = target as Toolbar
        val actionMenuView = toolbar.a_5
        val presenter = actionMenuView.t
        if (presenter == null || !presenter.m()) {
            val it: Iterator<*> = toolbar.G.b.iterator()
            if (it.hasNext()) {
                throw Utils.failOnNext(it)
            }
        }
        val callback = toolbar.O
        callback?.onMenuModeChange(menu)
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        if (kind == 13) {
            val delegate = target as WindowDelegate
            // Only a root menu that opens with an action bar is reported to a window callback that
            // is not destroyed. Kind 13 always returns true.
            if (menu === menu.getRootMenu() && delegate.hasActionBar) {
                val callback = delegate.window.callback
                if (callback != null && !delegate.isDestroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
            return true
        }

        val presenter = target as androidx.appcompat.widget.b_2
        val ownMenu: MenuModel? = presenter.c
        var opened = false
        // The presenter's own menu is never forwarded and yields false. Other menus must be
        // SubMenuModel, and their item id is recorded before the callback runs.
        if (menu !== ownMenu) {
            presenter.y = (menu as SubMenuModel).item.itemId
            val callback: MenuPresenterListener? = presenter.e
            if (callback != null) {
                opened = callback.onOpenSubMenu(menu)
            }
        }
        return opened
    }


    override fun build(): ContentPayload {
        return ContentPayload(ContentInfoWrapper((target as ContentInfo.Builder).build()))
    }

    override fun setLinkUri(p0: Uri) {
        com.hjq.window.a_2.h(target as ContentInfo.Builder, p0)
    }

    override fun onEvent() {
        val host = target as PreviewHost
        val callback = host.callback
        if (callback != null) {
            (callback as q_2).b()
        }
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Kotlin evaluates left to right, so the first byte read becomes the high byte
        // (big-endian).
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }


    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val b = (target as InputStream).read()
        if (b == -1) {
            throw EndOfStreamException()
        }
        return b.toShort()
    }

    @Throws(IOException::class)
    override fun read(length: Int, s: ByteArray): Int {
        var result = 0
        var read = 0
        // Keeps reading until length bytes arrive or the stream ends. It throws only when the
        // stream ends before any byte was read. A length of 0 returns 0 without reading.
        while (result < length && run {
                read = (target as InputStream).read(
                    s,
                    result,
                    length - result
                )
                read
            } != -1) {
            result += read
        }
        if (result == 0 && read == -1) {
            throw EndOfStreamException()
        }
        return result
    }

    override fun create(registry: LoaderRegistry): Loader {
        if (kind == 25) {
            return ResourceIdLoader(
                target as Resources,
                IdentityLoader.INSTANCE
            )
        }
        return ContentUriLoader(this)
    }

    override fun applyTypeface(typeface: Typeface?) {
        val changed = (target as TitleTextHelper).updateTypeface(typeface)
        if (changed) {
            (target as TitleTextHelper).recalculate(false)
        }
    }

    override fun setFlags(i: Int) {
        com.hjq.window.a_2.g(target as ContentInfo.Builder, i)
    }

    override fun getLogger(name: String?): Logger {
        val loggers = target as ConcurrentHashMap<String, Logger>
        var s = name
        if (s == null) {
            s = "null"
        } else {
            val length = s.length
            // Tags longer than 23 characters get each package part cut to its first letter.
            if (length > 23) {
                // Each package part shrinks to its first letter, with a '*' added when the part
                // was longer than one letter. Example: "com.example.network.ClientX" (27
                // characters) becomes "c*.e*.n*.ClientX".
                val builder = StringBuilder(26)
                var start = 0
                var built = 0
                var shortened: String? = null
                do {
                    val dot = s.indexOf('.', start)
                    if (dot == -1) {
                        // The shortened prefix is used only if the prefix and the untouched last
                        // part fit in 23 characters together. Otherwise the name falls back to
                        // simpleTagName.
                        shortened = if (built != 0 && built + (length - start) <= 23) {
                            builder.append(s, start, length).toString()
                        } else {
                            simpleTagName(s)
                        }
                        break
                    }
                    builder.append(s[start])
                    if (dot - start > 1) {
                        builder.append('*')
                    }
                    builder.append('.')
                    start = dot + 1
                    built = builder.length
                } while (built <= 23)
                // A null here means the prefix grew past 23 characters before the last dot was
                // reached.
                s = shortened ?: simpleTagName(s)
            }
        }
        val existing = loggers[s]
        if (existing == null) {
            val logger = NamedLogger(s)
            // If two threads race, putIfAbsent keeps the first logger stored, so every caller gets
            // the same instance for a given tag.
            val previous = loggers.putIfAbsent(s, logger)
            if (previous == null) {
                return logger
            }
            return previous
        }
        return existing
    }

    override fun createFetcher(con: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, con, 0)
    }

    override fun onClipBoard(content: String) {
        // A NUL terminator is appended before the string is encoded as UTF-8 for the remote
        // clipboard.
        val bytes = content.plus("\u0000").toByteArray()
        val phonePlayActivity = target as PhonePlayBdActivity
        if (phonePlayActivity.useMultiSdk()) {
            // 复制内容到远程剪切板
            phonePlayActivity.multiSdk?.copyToRemote(bytes)
        } else {
            phonePlayActivity.bgsSdk?.copyToRemote(bytes)
        }
    }

    override fun onKeyHome() {
        PhonePlayBdActivity.sendKeyCode(target as PhonePlayBdActivity, 172)
    }

    override fun onKeyBack() {
        PhonePlayBdActivity.sendKeyCode(target as PhonePlayBdActivity, 158)
    }

    override fun onKeyMenu() {

        PhonePlayBdActivity.sendKeyCode(target as PhonePlayBdActivity, 139)

    }

    override fun onVolumeUp() {
        PhonePlayBdActivity.sendKeyCode(target as PhonePlayBdActivity, 115)
    }

    override fun onVolumeDown() {
        PhonePlayBdActivity.sendKeyCode(target as PhonePlayBdActivity, 114)
    }

    override fun onSwitchNetLine(lineCode: String) {
        val activity = target as PhonePlayBdActivity
        // The new line code is stored first, because the UI update below reads it back from the
        // activity.
        activity.lineCode = lineCode
        activity.useMultiSdk().apply {
            if (this) {
                activity.multiSdk?.mainCtrller?.switchBackupServer(lineCode)
            } else {
                activity.bgsSdk?.switchBackupServer(lineCode)
            }
        }

        activity.updateNetLine(PhonePlayBdActivity.lineTypeOf(activity.lineCode), activity.lineCode)
        UiUtils.showToast("已切换至${PhonePlayBdActivity.lineNameOf(lineCode)}线路")
    }

    override fun onSwitchSoundStatus(isChecked: Boolean) {
        val activity = target as PhonePlayBdActivity
        activity.useMultiSdk().apply {
            if (this) {
                activity.multiSdk?.mainCtrller?.audioPauseOrResume(isChecked)
            } else {
                activity.bgsSdk?.audioPauseOrResume(isChecked)
            }
        }

    }

    override fun onSwitchInputStatus(isChecked: Boolean) {
        val activity = target as PhonePlayBdActivity

        activity.useMultiSdk().apply {
            if (this) {
                // The flag is inverted: a checked state deactivates the remote keyboard.
                activity.multiSdk?.mainCtrller?.setRemoteKeyboardActive(!isChecked)
            } else {
                activity.bgsSdk?.setRemoteKeyboardActive(!isChecked)
            }
        }

    }

    override fun onSwitchResolution(resId: String) {

        val activity = target as PhonePlayBdActivity

        run {
            // An unknown resolution id changes nothing.
            val resolution: PhoneResolution? =
                activity.resolutions.find { resId == it.id }
            resolution?.apply {
                val width = width
                val height = height
                val bitRate = bitRate
                if (activity.useMultiSdk()) {
                    val mainCtrller: PlaySdkManager? = activity.multiSdk?.mainCtrller
                    mainCtrller?.setStreamConfig(width, height, bitRate, 30)
                } else {
                    activity.bgsSdk?.setStreamConfig(width, height, bitRate, 30)
                }
            }
        }


    }

    override fun openMic() {

        (target as PhonePlayBdActivity).apply {
            if (useMultiSdk()) {
                multiSdk?.mainCtrller?.openMic()
            } else {
                bgsSdk?.openMic()
            }
        }
    }

    override fun openCamera() {

        (target as PhonePlayBdActivity).apply {
            if (useMultiSdk()) {
                multiSdk?.mainCtrller?.openCamera()
            } else {
                bgsSdk?.openCamera()
            }
        }

    }

    @Throws(IOException::class)
    override fun skip(size: Long): Long {
        val inputStream = target as InputStream
        // A negative size skips nothing.
        if (size < 0) {
            return 0
        }
        var remaining = size
        while (remaining > 0) {
            var skipped = inputStream.skip(remaining)
            // When skip makes no progress, one byte is read to tell a stall from end of stream.
            // Reaching the end stops the loop early. The count returned is the number of bytes
            // actually skipped.
            if (skipped <= 0) {
                skipped = if (inputStream.read() == -1) {
                    break
                } else {
                    1L
                }
            }
            remaining -= skipped
        }
        val skipped = size - remaining
        return skipped
    }

    override fun onWindowUpdate(easyWindow: EasyWindow) {
        super.onWindowUpdate(easyWindow)
        val activity = target as BasicPhonePlayActivity
        val task = activity.refreshTask
        activity.handler.apply {
            // Each update cancels the pending refresh and schedules it again, so a burst of
            // updates triggers a single refresh 200 ms after the last one.
            removeCallbacks(task)
            postDelayed(task, 200)
        }
    }

    fun computeSideSheetOffset(): Int {
        val m = target as SideSheetBehavior<*>
        // Clamped so the offset is never negative.
        return Math.max(0, m.m - m.l - m.n)
    }

    override fun onPositionSelected(position: Int) {
        if (kind == 7) {
            (target as HomeActivity).apply {
                (mViewBind as ActivityHomeBinding).viewPager2.setCurrentItem(position)
            }
        } else {
            (target as ActivityPhoneOrderListBinding).viewPager.setCurrentItem(position)
        }

    }

    fun applyZoomTransform(scale: Float, centerX: Float, centerY: Float, dx: Float, dy: Float) {

        val controller = target as ZoomController
        val current = controller.currentScale()

        // Zooming out is always applied. Zooming in is applied only while the current scale is
        // below maxScale, so one step may still pass the limit.
        if (current < controller.maxScale || scale < 1f) {
            controller.matrix.postScale(scale, scale, centerX, centerY)
            // The translation is posted after the scale, so it moves the already scaled image.
            controller.matrix.postTranslate(dx, dy)
            controller.applyMatrix()
        }

    }

    override fun setExtras(bundle: Bundle) {
        com.hjq.window.a_2.i(
            target as ContentInfo.Builder,
            bundle
        )
    }

    /**
     * Returns the target types that values of [sourceType] can be turned into.
     */
    @Synchronized
    fun findAssignableTypes(sourceType: Class<*>, targetType: Class<*>): ArrayList<Class<*>?> {
        // Synchronized on this instance, so concurrent lookups over the shared pair list do not
        // interleave.
        val matchingTypes = ArrayList<Class<*>?>()
        // A directly assignable type is the only match
        if (targetType.isAssignableFrom(sourceType)) {
            matchingTypes.add(targetType)
            return matchingTypes
        }
        for (pair in target as ArrayList<ClassPair>) {
            // check if the pair applies
            if (pair.sourceClass.isAssignableFrom(sourceType) && targetType.isAssignableFrom(pair.targetClass) && !matchingTypes.contains(
                    pair.targetClass
                )
            ) {
                matchingTypes.add(pair.targetClass)
            }
        }
        return matchingTypes
    }

    override fun toString(): String {
        when (kind) {
            18 -> {
                val text: String = target as String
                val sb: StringBuilder = StringBuilder()
                return Utils.appendWithSuffix(sb.append("<"), text, '>')
            }

        }
        return super.toString()
    }

}

package app.wrapper

import android.view.accessibility.AccessibilityNodeInfo
import callback.OnResultCallback
import com.bumptech.glide.Glide
import com.lormevio.qygf.ui.act.mine.MineModifyMsgActivity
import com.lormevio.qygf.widgets.datepicker.date.DayPicker
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList

@Suppress("UNCHECKED_CAST")
class MultiTypeWrapper(@JvmField val type: Int, @JvmField var target: Any?) : OnResultCallback {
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

    fun setSelectedDay(value: Any?) {
        // A null value passes through the cast and changes nothing. A non-Int value throws
        // ClassCastException.
        val day = value as Int?
        if (day != null) (target as DayPicker).selectedDay = day
    }

    /**
     * Type 8: the avatar picked in BottomSelectAvatarDialog (a preset's URL or a gallery file)
     * becomes the profile screen's avatar draft, sent with the next save, and is shown at once.
     */
    override fun onResult(result: String) {
        val activity = target as MineModifyMsgActivity
        activity.avatarDraft = result
        Glide.with(activity).load(result).into(activity.mViewBind.ivAvatar)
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

    // The type picks the backing container: 3 gives a list, 14 a map for recordEvent, and any
    // other type a LinkedList.
    constructor(type: Int) : this(
        type, when (type) {
            3 -> ArrayList<Any?>()
            14 -> LinkedHashMap<Any?, Any?>()
            else -> LinkedList<Any?>()
        }
    )
}

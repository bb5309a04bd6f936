package diff

import com.drake.brv.listener.ItemDifferCallback
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.utils.helper.PhoneListContentPayload

/**
 * Compares phone grid items (the ItemDifferCallback role of app.media.MediaHelper).
 * Items match by instanceCode; anything that is not a PhoneInstance never matches, so it is
 * treated as removed and re-inserted.
 */
class PhoneItemDiffCallback : ItemDifferCallback {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is PhoneInstance && newItem is PhoneInstance) {
            return oldItem.instanceCode == newItem.instanceCode
        }
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * A non-null payload lets the row rebind only the changed content.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        if (oldItem is PhoneInstance && newItem is PhoneInstance) {
            return PhoneListContentPayload(newItem)
        }
        return null
    }
}

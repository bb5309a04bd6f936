/*
 * One callback class for the group control screen, where the constructor's kind picks one of four
 * jobs. Kind 0 redraws the screenshots of the visible phones whose codes have changed. Kind 1
 * reports a refresh error in a way that depends on what caused the refresh. Kind 2 sets up the
 * list adapter and registers another instance with kind 3 as the payload handler. Kind 3, like any
 * other value, handles those payloads.
 */
package com.lormevio.qygf.ui.act

import android.support.v4.media.session.f_2
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ItemPhoneGroupControlSelectBinding
import com.lormevio.qygf.net.error.handleResError

// Shared callback of the group control screen; [kind] selects the behaviour.
class PhoneGroupControlHandler(@JvmField val activity: PhoneGroupControlActivity, @JvmField val kind: Int) :
    (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                // Kind 0 expects a set of instance codes and a load mode.
                val updatedCodes = p1 as Set<String>
                val mode = p2 as com.lormevio.qygf.utils.helper.PreviewLoadMode
                val recyclerView = activity.mViewBind.rvList
                // Only the item views attached to the RecyclerView are visited, so off-screen
                // phones are not redrawn here.
                for (i in 0 until recyclerView.childCount) {
                    val itemView = recyclerView.getChildAt(i)
                    // A detached or pending view can report position -1, and getOrNull then
                    // returns null, so that view is skipped instead of throwing.
                    val position = recyclerView.getChildAdapterPosition(itemView)
                    val phone = activity.selectedPhones.getOrNull(position) ?: continue
                    if (!updatedCodes.contains(phone.instanceCode)) continue
                    val imageView = itemView.findViewById<ImageView?>(R.id.ivPhoneScreen) ?: continue
                    f_2.Q(imageView, phone, mode.loadRemote, 6)
                }
            }

            1 -> {
                val reason = p1 as com.lormevio.qygf.utils.helper.ScreenRefreshReason
                val throwable = p2 as Throwable
                // Initial and group-change failures show the error page with true as the extra
                // flag. User and operation-result failures show it without that flag. Resume and
                // auto-poll failures never touch the page and only call handleResError(false).
                when (reason) {
                    com.lormevio.qygf.utils.helper.ScreenRefreshReason.INITIAL,
                    com.lormevio.qygf.utils.helper.ScreenRefreshReason.GROUP_CHANGED,
                        -> {
                        val errorLayout = activity.mViewBind.page
                        errorLayout.showError(throwable, true)
                        throwable.handleResError()
                    }

                    com.lormevio.qygf.utils.helper.ScreenRefreshReason.USER,
                    com.lormevio.qygf.utils.helper.ScreenRefreshReason.OPERATION_RESULT,
                        -> {
                        val errorLayout = activity.mViewBind.page
                        errorLayout.showError(throwable)
                        throwable.handleResError()
                    }

                    com.lormevio.qygf.utils.helper.ScreenRefreshReason.RESUME,
                    com.lormevio.qygf.utils.helper.ScreenRefreshReason.AUTO_POLL,
                        -> {
                        throwable.handleResError(false)
                    }
                }
            }

            2 -> {
                // Kind 2 expects the adapter and its RecyclerView, but the RecyclerView is cast
                // and not used afterwards.
                val adapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                adapter.itemDifferCallback = GroupControlItemDiffer()
                adapter.addType<GroupControlPhoneItem>(R.layout.item_phone_group_control_select)
                adapter.onBind(PhoneGroupControlAction(activity, 3))
                // The instance built with kind 3 lands in the else branch below, so payload
                // updates come back to this class.
                adapter.onPayload(PhoneGroupControlHandler(activity, 3))
            }

            else -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val payloads = p2 as List<*>

                // Only the first GroupControlPayload in the list is used. If there is none, the
                // holder is left unchanged.
                val payload = payloads.filterIsInstance<GroupControlPayload>().firstOrNull() as GroupControlPayload?
                if (payload != null) {
                    val binding = holder.getBindingOrNull<ItemPhoneGroupControlSelectBinding>()
                    if (binding != null) {
                        // The rebind uses only the payload's item, with false as the flag.
                        with(activity) { binding.bindPhoneItem(payload.item, false) }
                    }
                }
            }
        }
    }

}

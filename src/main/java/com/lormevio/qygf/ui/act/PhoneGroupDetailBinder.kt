/*
 * Binds rows of the phone group detail list and feeds loaded pages into it. Kind 0 gets or creates
 * an ItemPhoneGroupDetailBinding for the holder. It then fills the name, remaining time and id
 * from the row's PhoneInstance and sets a click handler on the modify button. Other kinds add a
 * loaded list to the page, or show the page's error state when the list is null.
 */
package com.lormevio.qygf.ui.act

import android.support.v4.media.session.f_2
import android.view.View
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ItemPhoneGroupDetailBinding
import com.lormevio.qygf.utils.ext.formatDuration
import com.lormevio.qygf.utils.ext.setOnClick
import java.lang.reflect.InvocationTargetException

/** [kind] 0 binds a phone item, any other value receives a loaded page of phones. */
class PhoneGroupDetailBinder(
    private val activity: PhoneGroupDetailActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val holder = arg as BindingAdapter.BindingViewHolder
                val binding: ItemPhoneGroupDetailBinding?
                if (holder.viewBinding == null) {
                    // First bind: create the binding from the item view and cache it on the holder
                    binding = try {
                        // The generated static bind method is called by reflection, and the result
                        // is stored on the holder so later binds of this holder skip the lookup.
                        val bound = ItemPhoneGroupDetailBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as? ItemPhoneGroupDetailBinding
                        holder.viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        // If bind throws, the row is left unfilled.
                        null
                    }
                } else {
                    // A cached binding of another type yields null, which also leaves the row
                    // unfilled.
                    binding = holder.viewBinding as? ItemPhoneGroupDetailBinding
                }
                if (binding != null) {
                    val model = holder.getModel<PhoneInstance>()
                    binding.tvName.text = model.userInstanceName
                    binding.tvTime.text = activity.getString(R.string.phone_count_down_time2, formatDuration(model.surplusTime))
                    binding.tvId.text = activity.getString(R.string.phone_phone_id, model.id)
                    f_2.S(binding.ivPhone, model)
                    binding.tvModify.setOnClick(ClickActionHandler(16, activity, model))
                }
            }
            else -> {
                val list = arg as List<PhoneInstance>?
                if (list == null) {
                    // A null list marks a failed load.
                    activity.mViewBind.page.showError()
                } else {
                    activity.mViewBind.page.addData(list)
                }
            }
        }
    }
}

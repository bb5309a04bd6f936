/*
 * Action handler for the batch app operation screen, with kind choosing what the argument means.
 * Kind 0 takes the chosen instance code, stores it on the activity and refreshes the list. Kind 1
 * fetches the list data in the activity's network scope. Kind 2 opens PhoneBatchAppSelectActivity
 * with the selected phones. Any other kind binds one PhoneInstance row of the list. The activity
 * owns all shared state: instanceCode, selectedList, actionType and the page view.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent
import android.support.v4.media.session.f_2
import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ItemPhoneMultiSelectPhoneBinding
import com.lormevio.qygf.utils.ext.formatDuration
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setClickableTextWithDefaults
import java.lang.reflect.InvocationTargetException

internal class PhoneBatchOperationHandler(private val activity: PhoneBatchAppOperationActivity, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val selectedCode = it as String
                activity.instanceCode = selectedCode
                val pageRefreshLayout = activity.mViewBind.page
                // Setting instanceCode before refreshing() lets the reload see the new code.
                pageRefreshLayout.refreshing()
            }
            1 -> {
                activity.scopeNetLife {
                    // Errors from the fetch are handled by PhoneBatchSetupLambda(activity, 1).
                    PhoneBatchAppLoader(activity).fetch(this)
                }.catch(PhoneBatchSetupLambda(activity, 1))
            }
            2 -> {
                // With no selection nothing opens, and first() below is never reached with an
                // empty list, where it would throw.
                if (activity.selectedList.isEmpty()) return
                // The order of phoneCodes and the choice of firstInstanceCode both follow the
                // comparator from a2.c_2(5), not the order in which phones were selected.
                val sortedSelection = activity.selectedList.sortedWith(a2.c_2(5))
                val actionTypeName = activity.actionType.value

                // For instances with codes A and B in sorted order, this gives "A,B".
                val phoneCodes =
                    sortedSelection.joinToString(",") { it.instanceCode }

                val firstInstanceCode = sortedSelection.first().instanceCode

                val intent = Intent(activity, PhoneBatchAppSelectActivity::class.java)
                intent.putExtra("extra_action_type", actionTypeName)
                intent.putExtra("extra_selected_phone_codes", phoneCodes)
                intent.putExtra("extra_first_phone_code", firstInstanceCode)
                activity.startActivity(intent)
            }
            else -> {
                (it as BindingAdapter.BindingViewHolder).let {
                    // On the first bind of a holder, the row binding is made by calling the
                    // generated static bind(View) through reflection and caching it in
                    // viewBinding. Later binds of the same holder reuse the cached value.
                    val binding =
                        if (it.viewBinding == null) {
                            try {
                                (ItemPhoneMultiSelectPhoneBinding::class
                                    .java.getMethod(
                                        "bind",
                                        View::class.java,
                                    ).invoke(null, it.itemView) as? ItemPhoneMultiSelectPhoneBinding)
                                    .apply {
                                        // If bind returned something other than this binding type,
                                        // the as? cast gives null, the null is cached, and the
                                        // next bind tries again.
                                        it.viewBinding = this
                                    }
                            } catch (e: InvocationTargetException) {
                                // An exception thrown inside bind leaves the row unbound for this
                                // call.
                                null
                            }
                        } else {
                            it.viewBinding as? ItemPhoneMultiSelectPhoneBinding
                        }
                    binding?.let { binding ->
                        val item = it.getModel<PhoneInstance>()
                        binding.tvName.text = item.userInstanceName
                        binding.tvId.text = "ID:" + item.id
                        // The formatted remaining time is kept so the same text can be found and
                        // coloured inside the full string.
                        val timeText = formatDuration(item.surplusTime)
                        binding.tvTime.text =
                            activity.getString(
                                R.string.phone_count_down_time2,
                                timeText,
                            )
                        // Under a day left, only the time part is highlighted in color_ff0000.
                        // Otherwise the whole line uses color_333333, which resets the colour on
                        // recycled rows.
                        if (item.isCountDownTimeLessThanOneDay()) {
                            binding.tvTime.setClickableTextWithDefaults(
                                timeText,
                                R.color.color_ff0000,
                            )
                        } else {
                            binding.tvTime.setTextColor(activity.getColor(R.color.color_333333))
                        }
                        f_2.S(binding.ivPhone, item)
                        binding.tvDisableStatus.hide()

                        // 根据选择状态设置 selected 属性
                        binding.root.isSelected = item.isSelected

                        // A new listener is set on each bind, so a recycled row always acts on its
                        // current item and binding.
                        binding.root.setOnClickListener(com.drake.brv.SelectionClickListener(item, binding, 2, activity))
                    }
                }
            }
        }
    }
}

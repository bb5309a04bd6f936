/*
 * Packs several unrelated callbacks into one Function1 class: kind picks a branch in invoke, and
 * first, second and the call argument are cast to what that branch needs. Some branches dismiss a
 * popup or dialog and then run a stored action, several bind a RecyclerView holder to its model,
 * one adds query parameters to a request, one inflates a ViewBinding reflectively and one copies
 * an id. The binding branches share one pattern: reuse the holder's cached viewBinding, or call
 * the generated static bind(View) once and cache its result on the holder. Captured values that do
 * not match the kind fail with ClassCastException.
 */
package com.lormevio.qygf.utils

import android.app.Dialog
import android.support.v4.media.session.P
import android.support.v4.media.session.S
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.BindingAdapter
import com.drake.brv.SelectionClickListener
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.AdapterSetupLambda
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import com.lormevio.qygf.bean.MenuBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.bean.res.game.GameWebGame
import com.lormevio.qygf.databinding.ItemGameWebHotBinding
import com.lormevio.qygf.databinding.ItemPhoneGoodsVipBinding
import com.lormevio.qygf.databinding.ItemPhoneMultiSelectPhoneBinding
import com.lormevio.qygf.databinding.ItemPhoneRenewMultiSelectPhoneBinding
import com.lormevio.qygf.databinding.LayoutTabHorizontalBinding
import com.lormevio.qygf.ui.act.UiActionDispatcher
import com.lormevio.qygf.utils.ext.PhoneSelectClickListener
import com.lormevio.qygf.utils.ext.copyToClipboard
import com.lormevio.qygf.utils.ext.formatDuration
import com.lormevio.qygf.utils.ext.setClickableTextWithDefaults
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.widgets.PhoneInstanceView
import com.lormevio.qygf.widgets.TabHorizontalView
import java.lang.reflect.InvocationTargetException

/**
 * Click, bind and inflate callbacks sharing one class; [kind] selects the behaviour,
 * [first] and [second] hold the captured values.
 */
class MultiActionCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Stores the MenuBean in first and the popup in second, which is the order branch 1 casts them
     * in, though the parameters come the other way round.
     */
    constructor(popupWindow: PopupWindow, menuBean: MenuBean) : this(1, menuBean, popupWindow)

    /**
     * Any kind outside 0 to 7 falls to the else branch, the tab-item binder; branches that only
     * act return Unit, while kind 6 returns the inflated ViewBinding.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val clickListener = first as AdapterSetupLambda
                val pow = second as PopupWindow
                // Passes the fixed key with an empty second argument, then closes the popup.
                clickListener.invoke("menu_check_group_manager", "")
                pow.dismiss()
                Unit
            }
            1 -> {
                val bean = first as MenuBean
                val pow = second as PopupWindow
                val it = arg as View
                // The popup is dismissed before the menu callback runs; when callBack is null the
                // dismissal is all that happens.
                pow.dismiss()
                val clickListener = bean.callBack
                clickListener?.invoke(it)
                Unit
            }
            2 -> {
                val dg = first as Dialog
                val dispatcher = second as UiActionDispatcher
                dg.dismiss()
                dispatcher.invoke()
                Unit
            }
            3 -> {
                val screenAppLinkPopup = first as Dialog
                @Suppress("UNCHECKED_CAST")
                val clickListener = second as Function1<Any?, Unit>
                val h = arg as BindingAdapter.BindingViewHolder
                // Reuse the holder's cached binding, otherwise bind the item view reflectively
                val binding: ItemGameWebHotBinding? = if (h.viewBinding == null) {
                    try {
                        // A failure inside the generated bind arrives as InvocationTargetException
                        // and yields null, so no views are filled and the holder still has no
                        // cached binding.
                        val bound = ItemGameWebHotBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, h.itemView)
                        val vbb = bound as? ItemGameWebHotBinding
                        h.viewBinding = vbb
                        vbb
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    // as? gives null when the cached binding is of another type, which also skips
                    // the block below.
                    h.viewBinding as? ItemGameWebHotBinding
                }
                if (binding != null) {
                    // The holder's model must be a GameWebGame, or this cast throws.
                    val model = h.getModel() as GameWebGame
                    binding.ivIcon.P(model.gameIcon, null, 6)
                    binding.tvText.text = model.name
                    val root = binding.root
                    // The row click wraps the popup, the captured listener, the value 3 and this
                    // model.
                    root.setOnClick(PopupBindingLambda(screenAppLinkPopup, clickListener, 3, model))
                }
                Unit
            }
            4 -> {
                val activity = first as BasicPhonePlayActivity<*>
                val key = second as String?
                val request = arg as BodyRequest
                // Each query key takes the activity field written beside it, and the value
                // captured in second, possibly null, becomes type_name.
                request.addQuery("instance_code", activity.currentInstanceCode)
                request.addQuery("fps_num", activity.sessionId)
                request.addQuery("type_name", key)
                request.addQuery("bitrate", activity.extraInfo)
                request.addQuery("sdk_version", activity.serverUrl)
                Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as () -> Unit
                val recyclerView = second as RecyclerView
                val h = arg as BindingAdapter.BindingViewHolder
                // This branch serves two layouts: this block tries
                // ItemPhoneMultiSelectPhoneBinding, and the block further down tries
                // ItemPhoneRenewMultiSelectPhoneBinding.
                val binding: ItemPhoneMultiSelectPhoneBinding? = if (h.viewBinding == null) {
                    try {
                        val bound = ItemPhoneMultiSelectPhoneBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, h.itemView)
                        val vbb = bound as? ItemPhoneMultiSelectPhoneBinding
                        h.viewBinding = vbb
                        vbb
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    h.viewBinding as? ItemPhoneMultiSelectPhoneBinding
                }
                if (binding != null) {
                    val model = h.getModel() as PhoneInstance
                    binding.tvName.text = model.userInstanceName
                    binding.tvId.text = "ID:" + model.id
                    val text = formatDuration(model.surplusTime)
                    // The formatted remaining time fills phone_count_down_time2; when less than a
                    // day remains that same text is restyled with color_ff0000, otherwise the line
                    // is coloured color_333333.
                    binding.tvTime.text = h.context.getString(R.string.phone_count_down_time2, text)
                    if (model.isCountDownTimeLessThanOneDay()) {
                        val tvTime = binding.tvTime
                        tvTime.setClickableTextWithDefaults(text, R.color.color_ff0000, null, 4)
                    } else {
                        val tvTime = binding.tvTime
                        tvTime.setTextColor(tvTime.context.getColor(R.color.color_333333))
                    }
                    // Selection and disable state are read from the model on every bind.
                    binding.root.isSelected = model.isSelected
                    val imageView = binding.ivPhone
                    imageView.S(model)
                    val tvDisableStatus = binding.tvDisableStatus
                    tvDisableStatus.setVisible(model.isDisable())
                    binding.tvDisableStatus.text = model.statusTxt
                    // The trailing 0 marks this layout; the renew layout below passes 1.
                    binding.root.setOnClickListener(PhoneSelectClickListener(model, callback, recyclerView, 0))
                }

                // Binds afresh only if the holder still has no cached binding, which means the
                // first bind above failed; if a binding of the first type is cached, the as? cast
                // gives null and this block is skipped, so for each holder at most one of the two
                // blocks fills views.
                val binding2: ItemPhoneRenewMultiSelectPhoneBinding? = if (h.viewBinding == null) {
                    try {
                        val bound = ItemPhoneRenewMultiSelectPhoneBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, h.itemView)
                        val vbb2 = bound as? ItemPhoneRenewMultiSelectPhoneBinding
                        h.viewBinding = vbb2
                        vbb2
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    h.viewBinding as? ItemPhoneRenewMultiSelectPhoneBinding
                }
                if (binding2 != null) {
                    val model = h.getModel() as PhoneInstance
                    binding2.tvName.text = model.userInstanceName
                    binding2.tvId.text = "ID:" + model.id
                    val text = formatDuration(model.surplusTime)
                    // Uses phone_count_down_time instead of the other layout's
                    // phone_count_down_time2, and color_8e8e8e instead of color_333333 when a day
                    // or more remains.
                    binding2.tvTime.text = h.context.getString(R.string.phone_count_down_time, text)
                    if (model.isCountDownTimeLessThanOneDay()) {
                        val tvTime = binding2.tvTime
                        tvTime.setClickableTextWithDefaults(text, R.color.color_ff0000, null, 4)
                    } else {
                        val tvTime = binding2.tvTime
                        tvTime.setTextColor(tvTime.context.getColor(R.color.color_8e8e8e))
                    }
                    val imageView = binding2.ivPhone
                    imageView.S(model)
                    binding2.root.isSelected = model.isSelected
                    binding2.root.setOnClickListener(PhoneSelectClickListener(model, callback, recyclerView, 1))
                }
                Unit
            }
            6 -> {
                // Inflater and parent may both be null; only the class argument is required.
                val inflater = first as LayoutInflater?
                val parent = second as ViewGroup?
                val clazz = arg as Class<*>
                // Looks up the binding class's static inflate(LayoutInflater, ViewGroup, boolean);
                // a class without it makes getMethod throw NoSuchMethodException.
                val method = clazz.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // false tells LayoutInflater not to attach the view, so parent only supplies
                // layout parameters; a result that is not a ViewBinding fails the cast.
                method.invoke(null, inflater, parent, false) as ViewBinding
            }
            7 -> {
                val phoneInstanceView = first as PhoneInstanceView
                val phoneInstance = second as PhoneInstance
                val context = phoneInstanceView.context
                // Copies the instance id through the view's context, then shows a fixed toast.
                context.copyToClipboard(phoneInstance.id)
                AppUtils.showToast("复制成功")
                Unit
            }
            else -> {
                // Reached by every kind not matched above.
                val tabView = first as TabHorizontalView
                val binding = second as LayoutTabHorizontalBinding
                val h = arg as BindingAdapter.BindingViewHolder
                val binding2: ItemPhoneGoodsVipBinding? = if (h.viewBinding == null) {
                    try {
                        val bound = ItemPhoneGoodsVipBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, h.itemView)
                        val vbb = bound as? ItemPhoneGoodsVipBinding
                        h.viewBinding = vbb
                        vbb
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    h.viewBinding as? ItemPhoneGoodsVipBinding
                }
                if (binding2 != null) {
                    val model = h.getModel() as PhoneVipLevel
                    val imageView = binding2.ivIcon
                    imageView.P(model.goodsImage, null, 6)
                    // The selected tab is shown enlarged
                    if (h.layoutPosition != tabView.selectedPosition) {
                        // Both scales are set on every bind because holders are reused: a holder
                        // that last showed the selected tab at 1.12 must return to 1.0. Example:
                        // with selectedPosition 2, the holder at position 2 gets 1.12 and every
                        // other holder 1.0.
                        binding2.root.scaleX = 1.0f
                        binding2.root.scaleY = 1.0f
                    } else {
                        binding2.root.scaleX = 1.12f
                        binding2.root.scaleY = 1.12f
                    }
                    // The listener receives the holder, the tab view and the layout binding
                    // captured in second.
                    binding2.root.setOnClickListener(SelectionClickListener(h, tabView, binding))
                }
                Unit
            }
        }
    }
}

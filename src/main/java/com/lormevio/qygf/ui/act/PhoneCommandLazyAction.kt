/*
 * Puts the lazy helpers and callbacks of the phone command screen behind one Function0, with kind
 * choosing the work. Kinds 0 and 1 return new objects. Kinds 2 and 3 act on the activity and
 * return Unit. The kind 3 popup fills the content area below the title bar and lists the
 * activity's menu beans.
 */
package com.lormevio.qygf.ui.act

import adapter.GameTabsAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.basic.act.AdapterSetupLambda
import com.lormevio.qygf.databinding.ActivityPhoneCommandBinding
import com.lormevio.qygf.databinding.DialogPhoneGroupCommandPopBinding
import com.lormevio.qygf.utils.helper.PhoneScreenShotLoader

/**
 * [PhoneCommandActivity] 中使用的惰性值与回调，kind 决定 invoke() 的分支：
 *   0 -> 创建 GameTabsAdapter
 *   1 -> 创建 PhoneScreenShotLoader
 *   2 -> 自动刷新页面
 *   3 -> 在标题栏下方弹出分组指令菜单
 *   else -> IllegalArgumentException
 */
class PhoneCommandLazyAction(
    val activity: PhoneCommandActivity,
    val kind: Int
) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> GameTabsAdapter(activity)
        1 -> PhoneScreenShotLoader(activity)
        2 -> {
            (activity.mViewBind as ActivityPhoneCommandBinding).page.autoRefresh()
            Unit
        }
        3 -> {
            val titleView = activity.titleView
            val menuCheckBeans = activity.menuCheckBeans
            val onMenuSelected = PhoneCommandMenuAction(activity, 0)
            if (titleView != null) {
                // A view that has not been laid out yet reports height 0, so it is measured with
                // unspecified specs to get a usable measuredHeight.
                if (titleView.height == 0) {
                    titleView.measure(0, 0)
                }
                val binding = DialogPhoneGroupCommandPopBinding.inflate(LayoutInflater.from(activity))
                val contentHeight = activity.findViewById<View>(android.R.id.content).height
                // 弹窗高度为内容区高度减去标题栏高度
                val titleHeight = if (titleView.height == 0) titleView.measuredHeight else titleView.height
                // The width of -1 means MATCH_PARENT. The height fills the space under the title,
                // so content 2000 and title 150 gives 1850. The last argument makes the popup
                // focusable.
                val window = PopupWindow(binding.root, -1, contentHeight - titleHeight, true)
                binding.rvList.linear()
                    .setup(AdapterSetupLambda(onMenuSelected, window, 10, menuCheckBeans))
                    .models = menuCheckBeans
                // An animation style of 0 disables the popup's window animation.
                window.animationStyle = 0
                // Anchors the popup below the title, shifted 50 px to the right.
                window.showAsDropDown(titleView, 50, 0)
                binding.vMask.setOnClickListener(PopupWindowClickListener(window, 3))
            }
            Unit
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}

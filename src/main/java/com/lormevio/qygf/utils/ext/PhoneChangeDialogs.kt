/*
 * Builds the phone-change confirmation dialog and sends the phone-change request.
 * showPhoneChangeDialog inflates a prompt layout and wraps its content text in a rounded grey
 * panel with one or two option tabs. Its confirm button gets a listener that receives the dialog,
 * the confirm action, the non-VIP flag and the lossless tab. confirmPhoneChange posts the phone
 * code at once when a stored preference flag is set. Otherwise it first shows a confirmation
 * dialog whose positive action carries the same code and callbacks.
 */
package com.lormevio.qygf.utils.ext

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import callback.ActionCallback
import com.bumptech.glide.manager.s_2
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.DialogPhoneConfirmBinding
import com.lormevio.qygf.ui.act.PhoneCdkVerifyAction
import com.lormevio.qygf.ui.act.setting.SettingCodeDialogListener
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.DialogDismissListener2
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.PopupBindingLambda
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.TabSelectListener

fun showPhoneChangeDialog(
    activity: BasicActivity,
    data: PhoneInstance,
    action: ActionCallback? = null
) {
    // This flag decides both whether the second tab is shown and whether the quick tab gets an end
    // margin, so VIP users see only the quick option.
    val isNotVip = !data.isBVip()
    val onConfirm =
        PopupBindingLambda(activity, data, 6, action)
    val binding = DialogPhoneConfirmBinding.inflate(LayoutInflater.from(activity))
    // 创建包装容器LinearLayout
    val optionsContainer =
        LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, 12.dp, 0, 0) // 顶部与内容间距
        }

    // === 核心按钮代码 ===
    val tabQuickChange = DialogUtils.createOptionView(activity, "快速更换")
    val tabNoDataLoss = DialogUtils.createOptionView(activity, "一键无损更换")


    // The margin only separates the two tabs, so it is set only when the second tab will be added
    // beside the first one.
    if (isNotVip) {
        (tabQuickChange.layoutParams as LinearLayout.LayoutParams)
            .marginEnd = activity.resources.getDimensionPixelSize(R.dimen.dp13)
    }

    // 将按钮添加到容器中
    optionsContainer.addView(tabQuickChange)

    if (isNotVip) {
        optionsContainer.addView(tabNoDataLoss)
    }

    // Quick change starts selected. Both listeners get the same pair of views and differ only in
    // the index, 0 or 1.
    tabQuickChange.isSelected = true
    // 设置点击监听
    tabQuickChange.setOnClickListener(
        TabSelectListener(
            tabQuickChange,
            tabNoDataLoss,
            0
        )
    )
    tabNoDataLoss.setOnClickListener(
        TabSelectListener(
            tabQuickChange,
            tabNoDataLoss,
            1
        )
    )

    // === 布局插入代码 ===
    (binding.tvContent.parent as LinearLayout).let { parent ->
        val contentIndex = parent.indexOfChild(binding.tvContent)
        // The text view is moved out of its parent into this panel, and the panel is put back at
        // the text view's old index, so the panel takes its place. The values -1 and -2 are
        // MATCH_PARENT and WRAP_CONTENT.
        val contentLayout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(14.dp, 16.dp, 14.dp, 16.dp)
            background = GradientDrawable().apply {
                setColor(activity.getColor(R.color.color_f3f3f3))
                cornerRadius = 12.dp.toFloat()
            }
        }
        // 将现有TextView移到新容器
        parent.removeView(binding.tvContent)
        binding.tvContent.gravity = Gravity.CENTER
        contentLayout.addView(binding.tvContent, LinearLayout.LayoutParams(-1, -2))
        contentLayout.addView(optionsContainer,LinearLayout.LayoutParams(-1, -2))
        // 添加到原始位置
        val layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
            topMargin = 22.dp
        }
        parent.addView(contentLayout, contentIndex, layoutParams)
    }


    binding.ivIcon.setImageResource(R.drawable.ic_action_tip)
    binding.tvTitle.setText("提示")
    // The text is set after reparenting, on the same view object, so it shows inside the new
    // panel.
    binding.tvContent.setText(R.string.tip_phone_change)
    binding.tvNegative.setText("取消")
    binding.tvPositive.setText("确认")

    val dialog = s_2(activity).apply {
        c = binding
        d(AlignPosition.CENTER)
        a = true
    }.b()

    // The width is fixed at 340dp and dimming is added. If window is null, neither is applied.
    dialog.window?.apply {
        with(attributes) {
            width = 340.dp
            setAttributes(this)
        }
        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    // 取消按钮（关闭）
    binding.tvNegative.setOnClick(DialogDismissListener2(dialog, 1))
    // 确定按钮
    binding.tvPositive.setOnClick(
        SettingCodeDialogListener(
            dialog,
            onConfirm,
            isNotVip, tabNoDataLoss
        )
    )
    // 显示对话框
    dialog.show()
}




fun BasicActivity.confirmPhoneChange(phoneCode:String,action: ActionCallback? = null, failure: ActionCallback? = null){
    // When this stored boolean is true, the request goes out with no prompt. When it is false or
    // unset, the user must confirm first.
    if(PrefsManager.getInstance().getBoolean("params_phone_change_data_status")){
        scopeNetLife {
            val url = "order/change-cloud-phone-data"
            Post<String>(
                url
            ){
                json("phone_code" to phoneCode)
            }.await()
            // A failed request throws out of await, so only a success gets here.
            action?.invoke()
        }.catch {
            // Any exception thrown in the request block lands here, so failure runs instead of
            // action.
            failure?.invoke()
        }
    }else{
        // The positive callback gets the phone code and wrappers around action and failure, so
        // either one may be null.
        DialogUtils.showConfirmDialog(
            this@confirmPhoneChange
            ,R.drawable.ic_action_tip
            ,"提示",
            getString(R.string.tip_phone_change_data),
            positiveCallback = PhoneCdkVerifyAction(this@confirmPhoneChange,phoneCode, { action?.invoke() }, { failure?.invoke() })
        )
    }

}

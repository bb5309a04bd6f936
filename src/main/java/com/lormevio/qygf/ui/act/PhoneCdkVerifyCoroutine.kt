/*
 * Checks the codes typed on the page before they are redeemed, and reports the result in a
 * scrollable dialog. The input becomes a comma list and is sent with the order type, and with a
 * pool id only for new purchases, to the judge endpoint. The caller's loading dialog is dismissed
 * once the reply arrives. When the reply lists usable codes, a centered dialog shows the total and
 * valid counts. Its confirm button hands the reply to PhoneCdkVerifyAction.
 */
package com.lormevio.qygf.ui.act

import android.app.Dialog
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import app.common.DispatchTask
import androidx.core.view.OneShotPreDrawListener
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ActivityPhoneCdkBinding
import com.lormevio.qygf.databinding.DialogCdkVerifyResultBinding
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.DialogDismissListener
import com.lormevio.qygf.utils.ext.designSizeToPx
import kotlinx.coroutines.CoroutineScope

/**
 * 云手机充值码兑换 - 验证 CDK
 */
class PhoneCdkVerifyCoroutine (
    private val binding: ActivityPhoneCdkBinding,
    private val activity: PhoneCdkActivity,
    private val showCdkLoadingDialog: Dialog
) {
    suspend operator fun CoroutineScope.invoke() {
        val inputCdk = binding.etCdk.text.toString()
        // Each line loses all whitespace and blank lines are dropped, so "AB 12\n\n CD" becomes
        // "AB12,CD".
        val cleanCdk = inputCdk.split("\n").map { it.replace("\\s".toRegex(), "") }
            .filter { it.isNotEmpty() }.joinToString(",")
        val isNewOrderVal = if (binding.clNew.isSelected) "1" else "2"
        // 仅新购时传poolId
        val poolId = if (isNewOrderVal == "1") activity.selectedPoolId else null
        val verifyResult = VerifyCdkRequestCoroutine(
            "/order/judge-use-cdk",
            null,
            QueryParamsFiller(cleanCdk, isNewOrderVal, poolId, 1)
        ).await()
        showCdkLoadingDialog.dismiss()
        // Returns without a dialog when no code is usable, and the loading dialog has already been
        // closed above.
        if (verifyResult.cdk.isEmpty()) return
        // 展示验证结果弹窗
        val totalCount = cleanCdk.split(",").size
        val validCount = verifyResult.cdk.size
        val dContent = verifyResult.cdk
        // 确认按钮的回调
        val navigateAction: () -> Unit = PhoneCdkVerifyAction(activity, verifyResult, isNewOrderVal, poolId)

        val dialogBinding = DialogCdkVerifyResultBinding.inflate(LayoutInflater.from(activity))
        val dialogBuilder = com.bumptech.glide.manager.s_2(activity)
        dialogBuilder.c = dialogBinding
        dialogBuilder.d(AlignPosition.CENTER)
        dialogBuilder.a = true
        val dialog = dialogBuilder.b()
        // Uses the decor view height once it is laid out (above 0), and the screen height
        // otherwise.
        val winHeight = activity.window?.decorView?.height?.takeIf { it > 0 } ?: activity.resources.displayMetrics.heightPixels
        // The list height is capped at the window height minus 280 design units, and never drops
        // below 56 units.
        dialogBinding.tvCdkContent.setMaxHeight(maxOf(winHeight - designSizeToPx(280), designSizeToPx(56)))
        // 填充数据
        dialogBinding.tvTipContent.text = activity.getString(R.string.tip_cdk_verify_result_dialog,
            totalCount.toString(),
            validCount.toString()
        )
        // 处理CDK内容展示：单个字符串直接显示，多个字符串用换行分隔
        dialogBinding.tvCdkContent.text = if (dContent.isNotEmpty()) {
            // Both branches give one code per line, because joining a single element yields that
            // element.
            if (dContent.size == 1) {
                dContent[0]
            } else {
                dContent.joinToString("\n")
            }
        } else {
            ""
        }
        // 设置tvCdkContent可滚动
        dialogBinding.tvCdkContent.apply {
            // Lets the height-capped list scroll instead of being cut off.
            movementMethod = ScrollingMovementMethod.getInstance()
            isVerticalScrollBarEnabled = true
        }
        // 点击事件
        dialogBinding.tvNegative.setOnClickListener(DialogDismissListener(dialog, 8))
        dialogBinding.tvPositive.setOnClickListener {
            navigateAction()
            dialog.dismiss()
        }
        dialog.show()
        // Runs once before the root's next draw, with the same height used for the cap.
        OneShotPreDrawListener.add(dialogBinding.root, DispatchTask(dialogBinding.root, winHeight, dialogBinding))
    }
}

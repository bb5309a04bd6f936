/*
 * Redeems the codes from a verify result in one batch request and then shows a centered success
 * dialog. The request must finish, followed by a one-second pause, before the dialog is built. The
 * dialog's confirm button runs a NavigateAction and then closes the dialog.
 */
package com.lormevio.qygf.ui.act

import android.view.LayoutInflater
import com.lormevio.qygf.bean.res.PhoneCdkVerifyRes
import com.lormevio.qygf.databinding.DialogPhoneCdkUsedSuccessBinding
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.DialogDismissListener2
import com.lormevio.qygf.utils.ext.setOnClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 云手机充值码兑换 - 执行 CDK 兑换
 */
class BatchUseCdkCoroutine (
    private val res: PhoneCdkVerifyRes,
    private val activity: PhoneCdkActivity,
    /**兑换类型；1:新购,2:续时*/
    private val type:String,
    private val poolId:String?){
    suspend operator fun CoroutineScope.invoke() {
        // One code is sent as it is, and several are comma-joined, so ["A","B"] becomes "A,B".
        val qStr = if(res.cdk.size>1) res.cdk.joinToString(",") else res.cdk.first()
        // The joined string, the order type and the optional pool id go into the request body
        // filler.
        val qParams = ClickActionListener(qStr, type,poolId,activity, 1)
        UseCdkRequestCoroutine("/order/batch-use-cdk", null, qParams).await()
        delay(1000)
        // 跳转指定页面
        val navigateAction:() -> Unit = NavigateAction(activity, 1)
        val dialogBinding = DialogPhoneCdkUsedSuccessBinding.inflate(LayoutInflater.from(activity))
        val dialogBuilder = com.bumptech.glide.manager.s_2(activity)
        dialogBuilder.c = dialogBinding
        dialogBuilder.d(AlignPosition.CENTER)
        dialogBuilder.a = true
        val dialog = dialogBuilder.b()
        // Only type "1" (new purchase) shows the redeemed title, and any other value shows the
        // renewal title.
        dialogBinding.tvStatusTitle.text = if(type=="1") "云手机兑换成功" else "云手机续时成功"
        dialogBinding.ivClose.setOnClick(DialogDismissListener2(dialog, 5))
        // Navigation runs before dismiss.
        dialogBinding.tvPositive.setOnClickListener { navigateAction();dialog.dismiss() }
        dialog.show()
    }
}

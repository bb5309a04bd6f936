/*
 * Implements the privacy-prompt actions of PermissionActivity as no-argument functions selected by
 * an action code. Action 0 builds and shows a dialog whose two buttons are wired through
 * DispatchClickListener to actions 1 and 2 of this same class. Action 1 finishes the activity, and
 * any other code calls showPrivacyDialog again, which lets the user reopen the prompt.
 */
package com.lormevio.qygf.ui.act

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.lormevio.qygf.databinding.DialogPrivacyNotAgreeBinding
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.ext.designSizeToPx

class PrivacyDialogAction(val activity: PermissionActivity, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                // 隐私协议 Dialog
                val initialCode = PermissionActivity.initialCode
                // The follow-up actions are created up front, so each button listener holds its
                // own instance bound to the same activity.
                val exitAction = PrivacyDialogAction(activity, 1)
                val reviewAction = PrivacyDialogAction(activity, 2)
                val binding = DialogPrivacyNotAgreeBinding.inflate(LayoutInflater.from(activity));
                val builder = com.bumptech.glide.manager.s_2(activity)
                builder.c = binding
                builder.d(AlignPosition.CENTER)
                builder.a = false
                val dialog = builder.b()
                // If 36 design units convert to 100 px, a 1080 px wide screen gives a 980 px wide
                // dialog.
                val bottomSheetWidth = activity.resources.displayMetrics.widthPixels - designSizeToPx(36)
                // The attributes are read, changed and assigned back because changes only take
                // effect once window.attributes is set again. If window is null, the default
                // sizing stays.
                dialog.window?.let { window ->
                    val layoutParams = window.attributes
                    layoutParams.width = bottomSheetWidth
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    window.attributes = layoutParams
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }

                // The negative button leads to action 1 and the positive button to action 2, each
                // through its own DispatchClickListener case together with the dialog.
                binding.tvNegative.setOnClickListener(
                    DispatchClickListener(
                        15, dialog, exitAction
                    )
                )
                binding.tvPositive.setOnClickListener(
                    DispatchClickListener(
                        16, dialog, reviewAction
                    )
                )
                dialog.show()
            }

            1 -> {
                // 退出
                val initialCode = PermissionActivity.initialCode
                activity.finish()
            }
            else -> {
                //再次查看
                val initialCode = PermissionActivity.initialCode
                activity.showPrivacyDialog()
            }
        }
    }
}

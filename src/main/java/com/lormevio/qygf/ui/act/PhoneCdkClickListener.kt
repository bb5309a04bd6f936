/*
 * Handles the two clicks of the CDK screen. Action 0 shows a full-screen, non-cancelable loading
 * dialog and starts PhoneCdkVerifyCoroutine in the activity's network scope, passing the dialog
 * both to the coroutine and to the error handler DispatchFunction2(14, dialog). Any other action
 * pastes clipboard text into the CDK field.
 */
package com.lormevio.qygf.ui.act

import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.manager.DialogBuilder
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.databinding.ActivityPhoneCdkBinding
import com.lormevio.qygf.databinding.DialogCdkLoadingBinding
import com.lormevio.qygf.utils.AlignPosition

class PhoneCdkClickListener(
    val action: Int,
    val binding: ActivityPhoneCdkBinding,
    val activity: PhoneCdkActivity,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (action) {
            0 -> {
                val view = p1 as View
                val loadingDialogBinding = DialogCdkLoadingBinding.inflate(LayoutInflater.from(activity))
                val dialog = DialogBuilder(activity).apply {
                    contentBinding = loadingDialogBinding
                    setPosition(AlignPosition.CENTER)
                    cancelable = false
                }.build()
                dialog.window?.apply {
                    val params = attributes
                    // A value of -1 is MATCH_PARENT, so the window fills the screen; attributes is
                    // assigned again so the window applies the changed params.
                    params.width = -1
                    params.height = -1
                    attributes = params
                    setBackgroundDrawableResource(R.color.transparent)
                }
                dialog.show()

                val request = activity.scopeNetLife { with(PhoneCdkVerifyCoroutine(binding, activity, dialog)) { invoke() } }
                request.catch(DispatchFunction2(14, dialog))
            }

            else -> {
                val view = p1 as View
                // Paste the first clipboard item into the CDK field
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                // A missing clip, an empty clip and a null text each give "", which clears the
                // field.
                val clipData = if (clipboard.hasPrimaryClip() && clipboard.primaryClip!!.itemCount > 0) {
                    clipboard.primaryClip!!.getItemAt(0).text?.toString() ?: ""
                } else {
                    ""
                }
                binding.etCdk.setText(clipData)
                // This puts the cursor at the end of the pasted text, for example at index 3 after
                // pasting "ABC".
                binding.etCdk.setSelection(clipData.length)
            }
        }
    }
}

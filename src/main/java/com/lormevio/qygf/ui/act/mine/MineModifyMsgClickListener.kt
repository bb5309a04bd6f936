/*
 * Handles clicks for two views of the profile editor, with the branch chosen by kind. Kind 0
 * builds a sex-selection dialog from DialogSexSelectBinding with s_2, aligned to the bottom and
 * stretched to full width over a dimmed background. In that dialog, male and female taps go to
 * GenderSelectListener and confirm goes to a SelectionClickListener holding the dialog and a
 * LambdaDispatcher over the binding and activity. Any other kind opens a birthday picker whose
 * callback writes the chosen date into the submit button, the birthday text and the activity's
 * birthdayDraft.
 */
package com.lormevio.qygf.ui.act.mine

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.manager.s_2
import com.lormevio.qygf.databinding.ActivityMineModifyMsgBinding
import com.lormevio.qygf.databinding.DialogSexSelectBinding
import com.lormevio.qygf.ui.act.LambdaDispatcher
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.GenderSelectListener
import com.lormevio.qygf.widgets.datepicker.BottomSelectBirthdayDialog

class MineModifyMsgClickListener(
    val activity: MineModifyMsgActivity,
    val binding: ActivityMineModifyMsgBinding,
    val kind: Int
) : Function1<View?, Unit> {

    override fun invoke(v: View?) {
        // Any kind other than 0, not just 1, falls to the birthday picker.
        when (kind) {
            0 -> {
                // Sex selection dialog shown at the bottom
                val onConfirm = LambdaDispatcher(13, binding, activity)
                val dialogBinding = DialogSexSelectBinding.inflate(LayoutInflater.from(activity))
                val builder = s_2(activity)
                builder.c = dialogBinding
                builder.d(AlignPosition.BOTTOM)
                builder.a = true
                val dialog: Dialog = builder.b()
                val window = dialog.window
                // A null window skips the width and dim settings, but the dialog is still shown at
                // its default size.
                if (window != null) {
                    val attributes = window.attributes
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                    // Assigning the attributes back to the window is what applies the full-width
                    // layout.
                    window.attributes = attributes
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                dialogBinding.tvMale.setOnClickListener(GenderSelectListener(dialogBinding, 0))
                dialogBinding.tvFemale.setOnClickListener(GenderSelectListener(dialogBinding, 1))
                // Confirm is handed the dialog itself, which lets the listener act on it after a
                // choice.
                dialogBinding.tvConfirm.setOnClickListener(com.drake.brv.SelectionClickListener(dialog, dialogBinding, 8, onConfirm))
                dialog.show()
            }

            else -> {
                // Each click creates a new picker, shown under the fragment tag "date".
                BottomSelectBirthdayDialog { date ->
                    // Like the sex choice: enable submit, show the date and keep it as the draft.
                    binding.tvSubmit.isEnabled = true
                    binding.tvBirth.text = date
                    activity.birthdayDraft = date
                }.show(
                    activity.supportFragmentManager, "date"
                )
            }
        }
    }
}

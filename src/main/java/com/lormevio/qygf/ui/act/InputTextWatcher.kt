/*
 * One TextWatcher shared by several screens, where mode picks the screen logic and target and
 * source are cast to the binding or host type that mode expects, so a mismatched pair throws
 * ClassCastException on the first edit. afterTextChanged handles modes 0, 4 and 5, plus any value
 * outside 0 to 6, which drives the number input widget. onTextChanged handles modes 1, 2, 3 and 6,
 * and beforeTextChanged does nothing. Mode 2 swaps the roles, passing the activity as target and
 * the binding as source.
 */
package com.lormevio.qygf.ui.act

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ActivityGameSearchBinding
import com.lormevio.qygf.databinding.ActivityMineModifyMsgBinding
import com.lormevio.qygf.databinding.ActivityPhoneCdkBinding
import com.lormevio.qygf.databinding.ActivityPhoneManagerBinding
import com.lormevio.qygf.databinding.FragmentLoginPwdBinding
import com.lormevio.qygf.databinding.FragmentPhoneUploadBinding
import com.lormevio.qygf.databinding.LayoutNumModifyInputBinding
import com.lormevio.qygf.ui.act.mine.MineModifyMsgActivity
import com.lormevio.qygf.ui.fragment.LoginPwdFragment
import com.lormevio.qygf.ui.fragment.PhoneFileUploadAppFragment
import com.lormevio.qygf.ui.fragment.PhonePlayClipBoardDialog
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.widgets.NumModifyInputView

// 多个页面共用的输入监听，mode 区分页面
class InputTextWatcher(
    private val mode: Int,
    private val target: Any,
    private val source: Any,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) = when (mode) {
        0 -> { // 搜索框
            val activity = source as GameSearchActivity
            val inputBinding = target as ActivityGameSearchBinding
            // Kotlin's toString on a null Editable gives the text "null", so only a real empty
            // Editable reaches the else branch.
            if (editable.toString().isNotEmpty()) {
                inputBinding.ivSearchClear.show()
            } else {
                inputBinding.ivSearchClear.hide()
                // Clearing the box hides the result panel. The history panel is refilled and shown
                // only when the activity has saved searchResults, and is otherwise left as it was.
                inputBinding.llSearchResultRoot.hide()  // 保持隐藏状态
                if (activity.searchResults.isNotEmpty()) {
                    inputBinding.rvHistory.models = activity.searchResults
                    inputBinding.llHistoryRoot.show()
                }
            }
            Unit
        }

        1 -> Unit
        2 -> Unit
        3 -> Unit
        4 -> {
            val text = editable.toString()
            val inputBinding = target as FragmentLoginPwdBinding
            // Login is enabled only when both the edited text and etPhone are non-empty.
            inputBinding.tvLogin.isEnabled =
                text.isNotEmpty() && inputBinding.etPhone.text.toString().isNotEmpty()
            val activity = source as LoginPwdFragment
            activity.updatePwdStatus()
        }

        5 -> {
            // orEmpty maps a null Editable to "", so a null query hides the clear icon.
            val query = editable?.toString().orEmpty()
            val clearBinding = target as FragmentPhoneUploadBinding
            clearBinding.ivSearchClear.setVisible(query.isNotEmpty())
            val activity = source as PhoneFileUploadAppFragment
            // The list is refreshed on every change, including the change to an empty query.
            activity.refreshAppList(query)
        }

        6 -> Unit
        else -> {
            val fragment = source as NumModifyInputView
            val textInput = com.bumptech.glide.c_2.H(editable?.toString())
            val reductionBtn = target as LayoutNumModifyInputBinding
            // The reduce button is disabled for empty, "0" or "1". For example, "1" disables it
            // and "2" enables it.
            reductionBtn.ivReduce.isEnabled = !(textInput.isEmpty() || textInput == 0.toString() || textInput == 1.toString())
            // Empty text becomes 0. Any other text goes through toLong, which throws
            // NumberFormatException if it is not a whole number.
            fragment.num = if (textInput.isEmpty()) 0L else textInput.toLong()
            // The listener is optional. It runs after num is updated, so it receives the new
            // value.
            fragment.numChangeListener?.invoke(fragment.num)
            Unit
        }
    }

    override fun beforeTextChanged(
        sequence: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int,
    ) = when (mode) {
        else -> Unit
    }

    override fun onTextChanged(
        sequence: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int,
    ) = when (mode) {
        0 -> Unit // 搜索框
        // Verify is enabled only for non-empty text, and the same icon switches between clearing
        // and pasting.
        1 -> {
            val currentText = sequence.toString()
            val clipboardBinding = target as ActivityPhoneCdkBinding
            clipboardBinding.tvVerify.isEnabled = currentText.isNotEmpty()
            if (currentText.isNotEmpty()) {
                clipboardBinding.ivPaste.setImageResource(R.drawable.ic_common_clear)
                // The click listener is replaced on every change, so only the latest assignment is
                // active.
                clipboardBinding.ivPaste.setOnClick {
                    clipboardBinding.etCdk.setText("")
                }
            } else {
                clipboardBinding.ivPaste.setImageResource(R.drawable.ic_cdk_paste)
                val activity = source as PhoneCdkActivity
                clipboardBinding.ivPaste.setOnClick {
                    // Only the first clip item is pasted, and coerceToText turns a non-text clip
                    // into text. An empty clipboard leaves the field unchanged.
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = clipboard.primaryClip
                    if (clip != null && clip.itemCount > 0) {
                        clipboardBinding.etCdk.setText(clip.getItemAt(0).coerceToText(activity))
                    }
                }
            }
            Unit
        }

        2 -> {
            val fragment = source as ActivityPhoneManagerBinding
            val currentText = sequence.toString()
            val adapter = target as PhoneManagerActivity
            // When instances is empty, the list is left untouched. The filter uses a
            // case-sensitive contains, so "ab" matches "cab" but not "AB".
            if (adapter.instances.isNotEmpty()) {
                if (currentText.isEmpty()) {
                    fragment.rvList.models = adapter.instances
                } else {
                    val filtered = adapter.instances.filter { inst ->
                        inst.userInstanceName.contains(currentText)
                    }
                    fragment.rvList.models = filtered
                }
            }
            Unit
        }

        3 -> {
            val text = sequence.toString()
            val inputBinding = target as ActivityMineModifyMsgBinding
            // Submit is enabled on any change, even when the text is cleared to empty.
            inputBinding.tvSubmit.isEnabled = true
            val activity = source as MineModifyMsgActivity
            activity.nameDraft = text
            Unit
        }

        4 -> Unit // 登录密码框
        5 -> Unit // 手机文件上传页（与 Fragment view binding 分支对应）
        6 -> { // 剪切板编辑对话框
            val text = sequence.toString()
            val dia = target as PhonePlayClipBoardDialog
            val holder = source as BindingAdapter.BindingViewHolder
            // The text is stored under the holder's layoutPosition, so each row edits its own
            // entry in contents.
            dia.contents[holder.layoutPosition] = text
            Unit
        }

        else -> Unit
    }
}

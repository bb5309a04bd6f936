/*
 * A bottom dialog that keeps up to ten editable text snippets for the logged-in user, saved in
 * preferences as a JSON list of strings. initView loads the saved list into contents, and that
 * same list backs the RecyclerView. Adding, clearing and typing all change it, and onDismiss drops
 * blank entries and writes it back. Tapping an item's copy icon passes its text to the constructor
 * callback and closes the dialog.
 */
package com.lormevio.qygf.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.widget.addTextChangedListener
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicDialogFragment
import com.lormevio.qygf.databinding.FragmentPhonePlayClipboardBinding
import com.lormevio.qygf.databinding.ItemClipboardBinding
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.showKeyboard
import com.lormevio.qygf.utils.helper.SessionManager

class PhonePlayClipBoardDialog(
    private var onResultCallBack: (String) -> Unit = {}
) : BasicDialogFragment<FragmentPhonePlayClipboardBinding>() {

    var contents: MutableList<String> = mutableListOf()

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The key is built from the user id, which becomes "null" when there is no login; load,
        // clear and save each build it the same way, so all three must stay identical.
        val payload = PrefsManager.getInstance()
            .getStringOrEmpty("${SessionManager.loginInfo?.userId}params_clip_board}")!!
        if (payload.isNotEmpty()) {
            // An empty payload skips parsing and leaves contents as the empty list.
            contents = GsonUtils.gson.fromJson(payload, object : TypeToken<MutableList<String>>() {}.type)
        }
        mViewBind.run {
            flClose.setOnClick { dismiss() }
            tvNegative.setOnClick {
                context?.let {
                    // Confirming also stores an empty string, so the next open skips parsing and
                    // starts empty.
                    DialogUtils.showConfirmDialog(it, R.drawable.ic_action_tip, title = "温馨提示", content = "确定清空剪贴板中的所有信息？", negative = "取消", positive = "确定", positiveCallback = {
                        contents.clear()
                        rvClipboard.setModels(contents)
                        PrefsManager.getInstance().putString(
                            "${SessionManager.loginInfo?.userId}params_clip_board}",
                            ""
                        )
                        updateContentSize()
                    })
                }
            }
            tvPositive.setOnClick {
                // The cap is checked before adding: with 9 items one more is added to reach 10/10,
                // and at 10 the add is refused.
                if (contents.size == 10) {
                    AppUtils.showToast("最多添加10条")
                    return@setOnClick Unit
                }
                // The blank entry is empty and last, so onBind below focuses it and opens the
                // keyboard.
                contents.add("")
                rvClipboard.setModels(contents)
                updateContentSize()
            }
            updateContentSize()
            // The adapter gets the same contents list, so the text watchers and the add and clear
            // buttons all change one list.
            rvClipboard.linear().setup {
                addType<String>(R.layout.item_clipboard)
                onBind {
                    val itemBinding = getBindingOrNull<ItemClipboardBinding>() ?: return@onBind
                    val model = getModel<String>()
                    itemBinding.etContent.setText(model)
                    // A freshly added empty last item gets focus and the keyboard
                    if (model.isEmpty() && layoutPosition == mutable.lastIndex) {
                        itemBinding.clRoot.isSelected = model.isNotEmpty()
                        itemBinding.etContent.requestFocus()
                        itemBinding.etContent.showKeyboard()
                    }
                    itemBinding.etContent.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                        itemBinding.clRoot.isSelected = hasFocus
                    }
                    // Each edit writes the text back into contents at this item's model position,
                    // which is how typed text reaches the save in onDismiss.
                    itemBinding.etContent.addTextChangedListener(afterTextChanged = {
                        contents[modelPosition] = it.toString()
                    })
                    itemBinding.ivCopy.setOnClick {
                        val content = itemBinding.etContent.text.toString()
                        // Empty text does nothing: no callback and no dismiss.
                        if (content.isEmpty()) return@setOnClick Unit
                        onResultCallBack(content)
                        AppUtils.showToast("文本已复制到云手机")
                        dismiss()
                    }
                }
            }.models = contents
        }
    }

    // Shows the count against the ten-item cap, e.g. 3 entries give "剪贴板(3/10)".
    private fun updateContentSize() {
        mViewBind.tvClipboard.text =
            "剪贴板(${contents.size}/10)"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Entries that were added but never typed in are removed before saving, so they do not
        // come back on the next open.
        contents.removeAll { it.isEmpty() }
        PrefsManager.getInstance().putString(
            "${SessionManager.loginInfo?.userId}params_clip_board}",
            GsonUtils.toJson(contents)
        )
    }

    override fun onResume() {
        super.onResume()
        // The window is styled on each resume: transparent background, pinned to the bottom, full
        // width, height wrapping its content, and a bottom-to-top animation.
        val window = dialog?.window
        window?.also { w ->
            w.setBackgroundDrawableResource(android.R.color.transparent)
            w.setGravity(Gravity.BOTTOM)
            w.setWindowAnimations(R.style.bottomToTopAnim)
            w.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}

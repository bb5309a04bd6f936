/*
 * Builds the app's modal dialogs and drop-down popups, each call inflating a fresh view binding,
 * filling texts, wiring click listeners and showing the result at once. Dialogs come from b() on
 * an s_2 given the binding and an AlignPosition; most then set a window width through
 * designSizeToPx and add FLAG_DIM_BEHIND. Popups are PopupWindows dropped below an anchor and
 * filled by a RecyclerView set up with BRV's linear or grid helpers. Choice controls dismiss the
 * window and invoke the caller's callback, usually dismissing first. The object's one mutable
 * field, bandCountingDown, is cleared by UserBandCountDownTimer.
 */
package com.lormevio.qygf.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ScreenHelper
import com.bumptech.glide.manager.s_2
import com.drake.brv.utils.grid
import com.lormevio.qygf.bean.DisplayMenuBean
import com.lormevio.qygf.bean.MenuBean
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.databinding.DialogAuthedStatementBinding
import com.lormevio.qygf.databinding.DialogListPopBinding
import com.lormevio.qygf.databinding.DialogPhoneAuthorizeTimeModifyBinding
import com.lormevio.qygf.databinding.DialogPhoneDisplayModelBinding
import com.lormevio.qygf.databinding.DialogPhoneGroupPopBinding
import com.lormevio.qygf.databinding.DialogRegisterRewardBinding
import com.lormevio.qygf.databinding.ItemCheckMenuPopBinding
import com.lormevio.qygf.databinding.ItemPhoneDisplayModelBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupMenuPopBinding
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.noober.background.view.BLTextView
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.res.HomeGameV2Res
import com.lormevio.qygf.bean.res.ItemBadgeTextRes
import com.lormevio.qygf.databinding.DialogGameWebQuitConfirmBinding
import com.lormevio.qygf.databinding.DialogHomeMenuPopBinding
import com.lormevio.qygf.databinding.DialogPhoneConfirmBinding
import com.lormevio.qygf.databinding.DialogPhoneEmptyTipBinding
import com.lormevio.qygf.databinding.DialogPhoneModifyGroupBinding
import com.lormevio.qygf.databinding.DialogPrivacyBinding
import com.lormevio.qygf.databinding.DialogVerticalIconTxtBtnBinding
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.highlightKeywords
import com.lormevio.qygf.utils.ext.loadIf
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.showKeyboard
import callback.ActionCallback

/**
 * Holds no views between calls, so two calls produce two independent windows.
 */
object DialogUtils {

    /**
     * Builds an option label for a horizontal LinearLayout: width 0 with weight 1 makes sibling
     * options split the row equally, while the height comes from the dp40 dimension.
     */
    fun createOptionView(activity: BasicActivity, text: String) = TextView(activity).apply {
        this.text = text
        gravity = Gravity.CENTER
        // getDimension already returns pixels, so the size is applied as raw px; an SP unit here
        // would scale the value a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.dp14))
        setTextColor(activity.getColor(R.color.black))
        setBackgroundResource(R.drawable.bg_abnormal_phone_change_option)
        layoutParams = LinearLayout.LayoutParams(0, activity.resources.getDimensionPixelSize(R.dimen.dp40), 1f)
    }


    /**
     * Colour parameters are colour resource ids resolved through getColor, not ARGB values. The
     * title row hides for an empty title, the icon hides when iconRes is 0, and the negative
     * button hides when its label is empty.
     */
    fun showConfirmDialog(
        context: Context,
        iconRes: Int,
        title: String,
        content: String,
        negative: String = "取消",
        positive: String = "确定",
        highLightContent: String = "",
        highLightColor: Int = R.color.color_3f7ef8,
        titleColor: Int = R.color.black,
        contentColor: Int = 0,
        negativeCallback: ActionCallback? = null,
        positiveCallback: ActionCallback
    ) {
        val binding = DialogPhoneConfirmBinding.inflate(LayoutInflater.from(context))
        val alertDialog = s_2(context).apply {
            c = binding
            d(AlignPosition.CENTER)
            a = true
        }.b()
        // The window's attributes are assigned back because changing the returned LayoutParams
        // alone does not update an attached window.
        alertDialog.window?.attributes = alertDialog.window?.attributes?.apply {
            width = designSizeToPx(340)
        }
        alertDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        binding.llTitle.setVisible(title.isNotEmpty())
        if (iconRes != 0) {
            binding.ivIcon.show()
            binding.ivIcon.setImageResource(iconRes)
        } else {
            binding.ivIcon.hide()
        }
        if (negative.isEmpty()) {
            binding.tvNegative.hide()
        }
        binding.tvTitle.text = title
        binding.tvTitle.setTextColor(context.getColor(titleColor))
        binding.tvContent.text = content
        // 0 keeps the layout's text colour.
        if (contentColor != 0) binding.tvContent.setTextColor(context.getColor(contentColor))
        binding.tvNegative.text = negative
        binding.tvPositive.text = positive
        if (highLightContent.isNotEmpty()) {
            binding.tvContent.highlightKeywords(content, listOf(highLightContent), context.getColor(highLightColor))
        }
        // Negative invokes its optional callback before dismissing, while positive dismisses
        // first, so only the negative callback runs with the dialog still showing.
        binding.tvNegative.setOnClickListener {
            negativeCallback?.invoke()
            alertDialog.dismiss()
        }
        binding.tvPositive.setOnClickListener {
            alertDialog.dismiss()
            positiveCallback.invoke()
        }
        alertDialog.show()
    }

    /**
     * Edits a name limited by an 8-character LengthFilter. The positive button is enabled only
     * while the field is non-empty, and the positive click dismisses and then passes the field's
     * current text to appyCallback.
     */
    fun showModifyGroupDialog(
        context: Context,
        title: String,
        content: String,
        hint: String,
        positive: String,
        modifyTip: String,
        appyCallback: (String) -> Unit
    ) {
        val binding = DialogPhoneModifyGroupBinding.inflate(LayoutInflater.from(context))
        val alertDialog = s_2(context).apply {
            c = binding
            d(AlignPosition.CENTER)
            a = true
        }.b()
        binding.tvTitle.text = title
        binding.etContent.setText(content)
        binding.etContent.hint = hint
        binding.etContent.setText(content)
        // Sets the enabled and selected states from the starting content, so both look right
        // before any typing happens.
        binding.tvPositive.isEnabled = content.isNotEmpty()
        binding.etContent.isSelected = content.isNotEmpty()
        binding.tvModifyTip.text = modifyTip
        binding.tvModifyTip.setVisible(modifyTip.isNotEmpty())
        // Filters are installed after setText, so they apply to later edits and do not cut an
        // initial content of more than 8 characters.
        binding.etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
        binding.etContent.showKeyboard()
        binding.tvPositive.text = positive
        // Fires on every edit, including deleting down to empty, which disables the button again.
        binding.etContent.doAfterTextChanged { text ->
            binding.tvPositive.isEnabled = !text.isNullOrEmpty()
        }
        // Selected while focused or non-empty: a field holding "abc" keeps its selected look after
        // losing focus, while an emptied field loses it once focus leaves.
        binding.etContent.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.etContent.isSelected = hasFocus || binding.tvPositive.isEnabled
        }
        binding.tvNegative.setOnClickListener { alertDialog.dismiss() }
        // The text is read at tap time, after dismiss, so it holds the user's final edit.
        binding.tvPositive.setOnClickListener { alertDialog.dismiss(); appyCallback.invoke(binding.etContent.text.toString()) }
        alertDialog.show()
    }

    /**
     * Here tvNegative is the action that runs negativeCallback, while tvPositive only closes the
     * dialog. An empty hotGames hides the llHotRoot section instead of showing an empty list.
     */
    fun showGameWebQuitDialog(
        context: Context, hotGames: List<Any>, negativeCallback: ActionCallback, onHotGameClick: (Any?) -> Unit
    ) {
        val binding = DialogGameWebQuitConfirmBinding.inflate(LayoutInflater.from(context))
        val alertDialog = s_2(context).apply {
            c = binding
            d(AlignPosition.CENTER)
            a = true
        }.b()
        val lp = alertDialog.window?.attributes
        lp?.width = designSizeToPx(340)
        alertDialog.window?.attributes = lp
        alertDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        if (hotGames.isNotEmpty()) {
            // Lays the hot games out in one horizontal row with 28 design units between items.
            binding.rvList.linear(RecyclerView.HORIZONTAL).dividerSpace(designSizeToPx(28)).setup {
                addType<HomeGameV2Res>(R.layout.module_home_recommend24_hot_game_rv_item)
                onBind {
                    // Models are typed Any, so only HomeGameV2Res rows get their icon, name,
                    // description and click handler filled in.
                    val data = getModel<Any>()
                    if (data is HomeGameV2Res) {
                        val ivIcon = findView<ImageView>(R.id.iv_hot_game_icon)
                        ivIcon.loadIf(data.app_icon)
                        findView<TextView>(R.id.tv_hot_game_name).text = data.app_name
                        findView<TextView>(R.id.tv_hot_game_desc).text = data.app_desc

                        // Only the icon is tappable; the dialog dismisses before the tapped model
                        // is handed to onHotGameClick.
                        onFastClick(R.id.iv_hot_game_icon) {
                            alertDialog.dismiss()
                            onHotGameClick.invoke(getModel())
                        }
                    }
                }
            }.models = hotGames
        } else {
            binding.llHotRoot.hide()
        }
        binding.tvNegative.setOnClickListener {
            alertDialog.dismiss()
            negativeCallback.invoke()
        }
        binding.tvPositive.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Agreement dialog whose body is the formatted agreement string with app_name inserted.
     * Disagree only dismisses, and agreePrivacy runs only after agree.
     */
    fun showPrivacyDialog(context: Context, agreePrivacy: ActionCallback) {
        val binding = DialogPrivacyBinding.inflate(LayoutInflater.from(context))
        val alertDialog = s_2(context).apply {
            c = binding
            d(AlignPosition.CENTER)
            a = false
        }.b()
        binding.tvPrivacyTitle.setText(R.string.login_agreement_title)
        binding.tvPrivacyContent.setText(context.getString(R.string.login_agreement_content, context.getString(R.string.app_name)))
        // Reads back the text just set, so the string formatting must happen before this call.
        ScreenHelper.linkAgreements(context, binding.tvPrivacyContent.text.toString(), binding.tvPrivacyContent)
        binding.tvNegative.setText(R.string.login_agreement_disagree)
        binding.tvPositive.setText(R.string.login_agreement_agree)
        val dm = context.resources.displayMetrics
        val lp = alertDialog.window?.attributes
        // Width is screen width minus a margin: if designSizeToPx(36) came to 108 on a
        // 1080-pixel-wide screen, the dialog would be 972 pixels wide.
        lp?.width = dm.widthPixels - designSizeToPx(36)
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT //  WRAP_CONTENT
        alertDialog.window?.attributes = lp
        alertDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        binding.tvNegative.setOnClickListener { alertDialog.dismiss() }
        binding.tvPositive.setOnClickListener {
            alertDialog.dismiss()
            agreePrivacy.invoke()
        }
        alertDialog.show()
    }

    /**
     * Sets no width or dim flag, so the window keeps its default attributes. Close only dismisses,
     * while the positive button dismisses and then calls positiveCallback.
     */
    fun showEmptyTipDialog(context: Context, positiveCallback: ActionCallback) {
        val binding = DialogPhoneEmptyTipBinding.inflate(LayoutInflater.from(context))
        val alertDialog = s_2(context).apply {
            c = binding
            d(AlignPosition.CENTER)
            a = false
        }.b()
        binding.ivClose.setOnClick { alertDialog.dismiss() }
        binding.tvPositive.setOnClick {
            alertDialog.dismiss()
            positiveCallback.invoke()
        }
        alertDialog.show()
    }

    @JvmStatic
    fun showHomeMenuPopup(
        context: Context, layout: ConstraintLayout?, menuList: List<Any>, onMenuClick: (Any?) -> Any?
    ) {
        if (layout == null) {
            return
        }
        // Anchor not laid out yet: measure it first
        if (layout.height == 0) {
            // A MeasureSpec of 0 is UNSPECIFIED with size 0, so measuredHeight becomes the
            // anchor's natural height.
            layout.measure(0, 0)
        }
        val anchorHeight = if (layout.height == 0) layout.measuredHeight else layout.height
        val binding = DialogHomeMenuPopBinding.inflate(LayoutInflater.from(context))
        val view = binding.root
        val heightPixels = context.resources.displayMetrics.heightPixels
        // Example: a content view 2000 px tall and a 150 px anchor give an 1850 px popup.
        // Non-Activity contexts fall back to the full display height, and the !! throws if the
        // content view is absent.
        val height = if (context is Activity) {
            context.findViewById<View>(android.R.id.content)!!.height - anchorHeight
        } else heightPixels - anchorHeight
        // A focusable popup takes key events such as back while it is open.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true)
        binding.rvList.linear().setup {
            addType<ItemBadgeTextRes>(R.layout.module_home_join_source_simple6_item)
            addType<MenuBean>(R.layout.module_home_join_source_simple6_item)
            addType<MenuCheckBean>(R.layout.module_home_join_source_simple6_item)
            // Dismisses first, then passes on the model of the tapped row; a check entry (the sort
            // menus) becomes the checked one and passes on its id, the value its callers read.
            onFastClick(R.id.tv_option_title) {
                popupWindow.dismiss()
                val model = getModel<Any>()
                // Identity (===) rather than equality decides which entry is checked, so two
                // equal-valued entries cannot both end up checked; the safe cast skips non-check
                // items.
                if (model is MenuCheckBean) menuList.forEach { (it as? MenuCheckBean)?.isChecked = it === model }
                onMenuClick.invoke(if (model is MenuCheckBean) model.id else model)
            }
            onBind {
                val model = getModel<Any>()
                // Menu entries show their text as the row title, without badge or spinner.
                if (model is MenuBean || model is MenuCheckBean) {
                    // Badge and spinner are hidden explicitly because a recycled row may still
                    // show them from an earlier ItemBadgeTextRes binding.
                    findView<TextView>(R.id.tv_option_title).text = if (model is MenuBean) model.text else (model as MenuCheckBean).text
                    findView<BLTextView>(R.id.tv_option_badge).setVisible(false)
                    findView<ProgressBar>(R.id.pb_option_loading).setVisible(false)
                }
                if (model is ItemBadgeTextRes) {
                    val badge = findView<BLTextView>(R.id.tv_option_badge)
                    val loading = findView<ProgressBar>(R.id.pb_option_loading)
                    // The badge is hidden when empty, so it never shows stale text from a recycled
                    // row.
                    badge.setVisible(model.badge.isNotEmpty())
                    if (model.badge.isNotEmpty()) {
                        badge.text = model.badge
                    }
                    loading.setVisible(model.loading)
                }
            }
        }.models = menuList
        // A value of 0 turns off the popup's window animation.
        popupWindow.animationStyle = 0
        // Shifts the popup 50 pixels right of the anchor's left edge, with no vertical offset.
        popupWindow.showAsDropDown(layout, 50, 0)
        // A tap on the mask area around the list closes the popup without calling onMenuClick.
        binding.vMask.setOnClickListener { popupWindow.dismiss() }
    }

    /**
     * Returns the shown dialog so callers can keep and dismiss it. The height is fixed at 180
     * design units, and width defaults to 276. The button row clBtnRoot shows only when both
     * labels are non-empty.
     */
    fun showVerticalIconDialog(
        context: Context,
        width: Int = designSizeToPx(276),
        @DrawableRes iconRes: Int,
        content: String,
        littleTip: String = "",
        leftText: String = "",
        rightText: String = "",
        callback: ActionCallback,
    ): Dialog {
        val binding = DialogVerticalIconTxtBtnBinding.inflate(LayoutInflater.from(context))
        val alertDialog = s_2(context).apply {
            c = binding
            d(AlignPosition.CENTER)
            a = true
        }.b()
        val lp = alertDialog.window?.attributes
        lp?.width = width
        lp?.height = designSizeToPx(180)
        alertDialog.window?.attributes = lp
        alertDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        binding.ivIcon.setImageResource(iconRes)
        binding.tvContent.text = content
        binding.tvNegative.text = leftText
        binding.tvPositive.text = rightText
        binding.tvLittleTip.setVisible(littleTip.isNotEmpty())
        binding.tvLittleTip.text = littleTip
        binding.clBtnRoot.setVisible(leftText.isNotEmpty() && rightText.isNotEmpty())
        binding.tvNegative.setOnClick { alertDialog.dismiss() }
        binding.tvPositive.setOnClick {
            alertDialog.dismiss()
            callback.invoke()
        }
        alertDialog.show()
        return alertDialog
    }
    /**
     * Cleared by UserBandCountDownTimer.onFinish when a ban countdown ends.
     */
    var bandCountingDown = false

    /**
     * 注册奖励弹窗：time 为奖励时长（分钟），确认后关闭并回调
     */
    fun showRegisterRewardDialog(context: Context, time: String, onConfirm: () -> Unit) {
        val binding = DialogRegisterRewardBinding.inflate(LayoutInflater.from(context))
        val alertDialog = s_2(context).apply {
            c = binding
            d(AlignPosition.CENTER)
            a = false
        }.b()
        alertDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // time is inserted verbatim without parsing, so whatever string the caller passes appears
        // in the tip.
        binding.tvTip.text = "注册奖励${time}分钟云手机时长已到账"
        binding.tvConfirm.setOnClick {
            alertDialog.dismiss()
            onConfirm()
        }
        alertDialog.show()
    }

    /**
     * 展示模式选择：当前模式显示为选中，点选后关闭并回调所选模式 id
     */
    fun showDisplayModelDialog(
        context: Context,
        currentModelId: Int,
        models: List<DisplayMenuBean>,
        onChoose: (Int) -> Unit
    ) {
        val binding = DialogPhoneDisplayModelBinding.inflate(LayoutInflater.from(context))
        val alertDialog = s_2(context).apply {
            c = binding
            d(AlignPosition.BOTTOM)
            a = true
        }.b()
        // Stretches the bottom-aligned dialog to full width.
        alertDialog.window?.attributes = alertDialog.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // One column per model puts every mode in a single row; coerceAtLeast(1) keeps the span
        // count valid for an empty list, since GridLayoutManager rejects a span count below 1.
        binding.rvList.grid(models.size.coerceAtLeast(1)).setup {
            addType<DisplayMenuBean>(R.layout.item_phone_display_model)
            onBind {
                val model = getModel<DisplayMenuBean>()
                getBindingOrNull<ItemPhoneDisplayModelBinding>()?.apply {
                    tvText.text = model.text
                    ivIcon.setImageResource(model.icon)
                    // currentModelId is fixed for the life of the dialog, so the check mark stays
                    // on the starting mode until a tap dismisses the dialog and reports the new
                    // id.
                    clIcon.isSelected = currentModelId == model.displayModelId
                    ivChecked.setVisible(currentModelId == model.displayModelId)
                    root.setOnClick {
                        alertDialog.dismiss()
                        onChoose(model.displayModelId)
                    }
                }
            }
        }.models = models
        alertDialog.show()
    }

    /**
     * 分组下拉菜单：点选分组回调其 id 与名称，“分组管理”回调 MENU_CHECK_GROUP_MANAGER
     */
    fun showGroupPopup(
        context: Context,
        anchor: View?,
        groups: List<MenuGroupCheckBean>,
        onSelect: (String, String) -> Unit
    ) {
        if (anchor == null) {
            return
        }
        val binding = DialogPhoneGroupPopBinding.inflate(LayoutInflater.from(context))
        // Fills the screen below the anchor, and vMask covers the area the list leaves empty.
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        binding.rvList.linear().setup {
            addType<MenuGroupCheckBean>(R.layout.item_phone_group_menu_pop)
            onBind {
                val model = getModel<MenuGroupCheckBean>()
                getBindingOrNull<ItemPhoneGroupMenuPopBinding>()?.apply {
                    // Names of 7 or more characters keep their first 5 plus "...".
                    val text = model.text.let { t ->
                        if (t.length >= 7) "${t.substring(0, 5)}..." else t
                    } + "(${model.num})"
                    // Example: "ABCDEFG" with num 3 becomes "ABCDE...(3)", while the 6-character
                    // "ABCDEF" stays whole as "ABCDEF(3)".
                    tvText.text = text
                    tvText.isSelected = model.isChecked
                    root.setOnClick {
                        popupWindow.dismiss()
                        onSelect(model.id, model.text)
                    }
                }
            }
        }.models = groups
        // Sends MENU_CHECK_GROUP_MANAGER with an empty name, so onSelect must tell this id apart
        // from real group ids.
        binding.tvGroup.setOnClick {
            popupWindow.dismiss()
            onSelect(MenuGroupCheckBean.MENU_CHECK_GROUP_MANAGER, "")
        }
        binding.vMask.setOnClickListener { popupWindow.dismiss() }
        popupWindow.animationStyle = 0
        popupWindow.showAsDropDown(anchor)
    }

    /**
     * 勾选菜单下拉框：点选后关闭并回调所选项
     */
    fun showPopupMenu(
        context: Context,
        anchor: View?,
        items: List<MenuCheckBean>,
        onSelect: (MenuCheckBean) -> Unit
    ) {
        if (anchor == null) {
            return
        }
        val binding = DialogListPopBinding.inflate(LayoutInflater.from(context))
        // Sized to its content, with no mask and the default animation, unlike the other popups
        // here; a tap outside is handled by PopupWindow itself.
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        binding.rvList.linear().setup {
            addType<MenuCheckBean>(R.layout.item_check_menu_pop)
            onBind {
                val model = getModel<MenuCheckBean>()
                getBindingOrNull<ItemCheckMenuPopBinding>()?.apply {
                    tvText.text = model.text
                    // isChecked is only displayed here, never changed; the caller gets the tapped
                    // item and decides what becomes checked.
                    tvText.isSelected = model.isChecked
                    root.setOnClick {
                        popupWindow.dismiss()
                        onSelect(model)
                    }
                }
            }
        }.models = items
        popupWindow.showAsDropDown(anchor)
    }

    /**
     * 授权设备使用声明：拒绝或同意后关闭并回调
     */
    fun showAuthedStatementDialog(context: Context, onReject: () -> Unit, onAgree: () -> Unit) {
        val binding = DialogAuthedStatementBinding.inflate(LayoutInflater.from(context))
        val alertDialog = s_2(context).apply {
            c = binding
            d(AlignPosition.CENTER)
            a = false
        }.b()
        // Like the privacy dialog, the texts are set in code rather than by the caller; both
        // buttons dismiss before their callbacks run.
        alertDialog.window?.attributes = alertDialog.window?.attributes?.apply {
            width = designSizeToPx(340)
        }
        alertDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        binding.tvPrivacyTitle.text = "授权设备使用声明"
        binding.tvContent.text = "授权设备由其所有者授权给您在约定时间内使用，授权到期或被取消后将无法继续使用。"
        binding.tvNegative.text = "拒绝"
        binding.tvPositive.text = "同意"
        binding.tvNegative.setOnClickListener {
            alertDialog.dismiss()
            onReject()
        }
        binding.tvPositive.setOnClickListener {
            alertDialog.dismiss()
            onAgree()
        }
        alertDialog.show()
    }

    /**
     * 授权续时：count 为所选设备数，确认后关闭并回调输入的时长
     */
    fun showAuthTimeModifyDialog(context: Context, count: String, onConfirm: (Long) -> Unit) {
        val binding = DialogPhoneAuthorizeTimeModifyBinding.inflate(LayoutInflater.from(context))
        val alertDialog = s_2(context).apply {
            c = binding
            d(AlignPosition.CENTER)
            a = true
        }.b()
        alertDialog.window?.attributes = alertDialog.window?.attributes?.apply {
            width = designSizeToPx(340)
        }
        alertDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        binding.tvTip.text = "已选择${count}台设备"
        binding.tvNegative.setOnClickListener { alertDialog.dismiss() }
        binding.tvPositive.setOnClickListener {
            alertDialog.dismiss()
            // The value is read from numModifyInputView at tap time, after dismiss; count only
            // labels the tip and is not passed back.
            onConfirm(binding.numModifyInputView.num)
        }
        alertDialog.show()
    }
}

/*
 * Routes one shared callback to many screens' handlers. Each instance carries an actionId plus two
 * context objects, target and payload, and invoke picks the branch by actionId and casts those
 * objects and the call argument to the types that branch expects. The branches fall into a few
 * kinds: countdown ticks that toggle a resend-code view, list item binders that bind a view holder
 * once and cache the binding, click handlers that launch screens, copy text or open dialogs,
 * request builders that add query parameters, and page checks that compare a total against the
 * current page index. The listeners created inside branches receive the same activity, adapter and
 * model objects, so later clicks act on the row or screen that was bound here.
 */
package com.lormevio.qygf.ui.act.login

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.bumptech.glide.manager.s_2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.mutable
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.BasicWebActivity
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.OrderDetailRes
import com.lormevio.qygf.bean.PhoneGoodsImageRes
import com.lormevio.qygf.bean.res.CloudSpaceFileRecordRes
import com.lormevio.qygf.bean.res.ListPageGameServerResponse
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.ListPageWrapperResponse
import com.lormevio.qygf.bean.res.MineMsgInfo
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.SavedLoginAccount
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.ActivityLoginVerifyCodeBinding
import com.lormevio.qygf.databinding.ActivityPhoneGoodsNewBinding
import com.lormevio.qygf.databinding.ActivitySettingCodeVerifyBinding
import com.lormevio.qygf.databinding.ActivitySettingLogoffConfirmBinding
import com.lormevio.qygf.databinding.ActivitySettingModifyPwdVerifyBinding
import com.lormevio.qygf.databinding.DialogAccountDeleteConfirmBinding
import com.lormevio.qygf.databinding.DialogPhoneInvalidTipBinding
import com.lormevio.qygf.databinding.FragmentCloudSpaceListBinding
import com.lormevio.qygf.databinding.FragmentDiscoverArticleBinding
import com.lormevio.qygf.databinding.FragmentGameBinding
import com.lormevio.qygf.databinding.FragmentGameCategoryBinding
import com.lormevio.qygf.databinding.FragmentGameListBinding
import com.lormevio.qygf.databinding.FragmentGameServerListDialogBinding
import com.lormevio.qygf.databinding.ItemMineMsgTitleBinding
import com.lormevio.qygf.databinding.ItemPhoneGoodsBinding
import com.lormevio.qygf.databinding.ItemPhoneGoodsNewBinding
import com.lormevio.qygf.ui.act.ClickActionListener
import com.lormevio.qygf.ui.act.ViewActionHandler
import com.lormevio.qygf.ui.act.UiActionDispatcher
import com.lormevio.qygf.ui.act.mine.MineMsgCenterActivity
import com.lormevio.qygf.ui.act.mine.MineMsgCenterDetailActivity
import com.lormevio.qygf.ui.act.pay.BatchMakeOrder
import com.lormevio.qygf.ui.act.pay.OrderDetailActivity
import com.lormevio.qygf.ui.act.pay.PhoneGoodsNewActivity
import com.lormevio.qygf.ui.act.pay.PhoneOrderConfirmActivity
import com.lormevio.qygf.ui.act.pay.PhoneRenewGoodsActivity
import com.lormevio.qygf.ui.act.pay.SubmitBatchOrderCoroutine
import com.lormevio.qygf.ui.act.setting.AccountSwitchActivity
import com.lormevio.qygf.ui.act.setting.PhonePermissionActivity
import com.lormevio.qygf.ui.act.setting.LogoffConfirmAction
import com.lormevio.qygf.ui.act.setting.SettingCodeVerifyActivity
import com.lormevio.qygf.ui.act.setting.SettingLogoffCodeVerifyActivity
import com.lormevio.qygf.ui.act.setting.SettingLogoffConfirmActivity
import com.lormevio.qygf.ui.act.setting.SettingModifyPwdVerifyActivity
import com.lormevio.qygf.ui.fragment.DiscoverArticleListFragment
import com.lormevio.qygf.ui.fragment.GameCategoryFragment
import com.lormevio.qygf.ui.fragment.GameFragment
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogDismissListener
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.MultiActionCallback
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.copyToClipboard
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.showPhoneDialog
import com.lormevio.qygf.utils.helper.SessionManager

import java.lang.reflect.InvocationTargetException

// Shared callback for several screens; actionId selects which one runs.
class ClickActionDispatcher(
    val actionId: Int,
    val target: Any?,
    val payload: Any?,
) : (Any?) -> Any {
    /**
     * Every branch casts target, payload and arg to fixed types, so a mismatched actionId throws
     * ClassCastException. Branches 18, 21, 23, 25 and 27 return a Boolean; all others return Unit
     * or the result of the delegated call. An actionId with no branch throws IllegalArgumentException.
     */
    override fun invoke(arg: Any?): Any = when (actionId) {
        // Countdown tick for the login code screen. A value of 0 means the countdown has ended, so
        // the resend view is enabled again with the retry text. Any other value disables it and
        // fills the countdown string with the remaining number; for example, 42 is passed in as
        // "42".
        0 -> {
            val binding = target as ActivityLoginVerifyCodeBinding
            val activity = payload as LoginVerifyCodeActivity
            val value = arg as Long
            if (value == 0L) {
                binding.tvCodeStatue.setEnabled(true)
                binding.tvCodeStatue.text = activity.getString(R.string.tip_retry_msg_send)
            } else {
                binding.tvCodeStatue.setEnabled(false)
                binding.tvCodeStatue.text = activity.getString(R.string.tip_retry_msg_send_count_down, value.toString())
            }
            Unit
        }
        1 -> {
            val adapter = target as BindingAdapter
            val activity = payload as MineMsgCenterActivity
            val holder = arg as BindingAdapter.BindingViewHolder
            // The binding is created once per holder by calling the generated static bind(View)
            // through reflection and is stored in holder.viewBinding, so later binds of the same
            // recycled holder reuse it. If bind throws, the InvocationTargetException is caught,
            // the item is left unbound and holder.viewBinding stays null, so the next bind tries
            // again.
            val itemBinding = if (holder.viewBinding == null) {
                try {
                    (ItemMineMsgTitleBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as? ItemMineMsgTitleBinding).also {
                        holder.viewBinding = it
                    }
                } catch (e: InvocationTargetException) {
                    null
                }
            } else {
                // as? gives null when the cached binding is for a different layout, and the item
                // is then skipped.
                holder.viewBinding as? ItemMineMsgTitleBinding
            }
            itemBinding?.let { viewBinding ->
                val model = holder.getModel<MenuCheckBean>()
                viewBinding.text.text = model.text
                viewBinding.text.setSelected(model.isChecked)
                // Title clicks go to ViewActionHandler mode 17 with the adapter, the activity and
                // this row's model, which is the same MenuCheckBean that set the selected state
                // above.
                viewBinding.text.setOnClick(ViewActionHandler(adapter, activity, 17, model))
            }
            Unit
        }
        2 -> {
            val activity = target as MineMsgCenterActivity
            val msgInfo = payload as MineMsgInfo
            val view = arg as View
            val msgId = msgInfo.id
            // Only the message id is passed to the detail screen, under the "msgId" extra, so the
            // detail screen must read that same key.
            val intent = Intent(activity, MineMsgCenterDetailActivity::class.java).apply {
                putExtra("msgId", msgId)
            }
            activity.startActivity(intent)
            Unit
        }
        3 -> {
            val activity = target as OrderDetailActivity
            val tradeNo = payload as String
            val view = arg as View
            // Copies the trade number that was fixed when this dispatcher was created, then
            // confirms with a toast.
            activity.copyToClipboard(tradeNo)
            AppUtils.showToast("复制成功")
            Unit
        }
        4 -> {
            val activity = target as OrderDetailActivity
            val orderData = payload as OrderDetailRes
            val view = arg as View
            // Reads orderNum from the order object at click time, so the copy reflects whatever
            // the object holds when the user taps.
            activity.copyToClipboard(orderData.orderNum)
            AppUtils.showToast("复制成功")
            Unit
        }
        5 -> {
            val activity = target as PhoneGoodsNewActivity
            // The payload may be null, and a null list sends the click down the single-order path
            // even when instances are selected.
            val instanceCodeList = payload as List<*>?
            val view = arg as View
            // When no product is chosen, only a toast is shown and nothing is submitted.
            if (activity.goodsInfo == null) {
                AppUtils.showToast("请选择商品")
            } else if (activity.selectedInstances.isNotEmpty() && instanceCodeList != null) {
                // Batch path: the order is submitted inside a dialog-scoped coroutine, and errors
                // are passed to LoginFunctionDispatcher mode 6.
                activity.scopeDialog(block = SubmitBatchOrderCoroutine(activity))
                    .catch(LoginFunctionDispatcher(6))
            } else {
                // The !! depends on the first check, because reaching this branch means goodsInfo
                // was non-null. A single order goes to the confirm screen with the product
                // serialized as JSON, priceType under the num key and goods type 0.
                val productInfo = activity.goodsInfo!!
                val num = activity.priceType
                val intent = Intent(activity, PhoneOrderConfirmActivity::class.java).apply {
                    putExtra("params_key_phone_goods", GsonUtils.toJson(productInfo))
                    putExtra("params_key_num", num)
                    putExtra("params_key_goods_type", 0)
                }
                activity.startActivity(intent)
            }
            Unit
        }
        6 -> {
            val activity = target as PhoneGoodsNewActivity
            val binding = payload as ActivityPhoneGoodsNewBinding
            val holder = arg as BindingAdapter.BindingViewHolder
            val itemBinding = if (holder.viewBinding == null) {
                try {
                    (ItemPhoneGoodsNewBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as? ItemPhoneGoodsNewBinding).also {
                        holder.viewBinding = it
                    }
                } catch (e: InvocationTargetException) {
                    null
                }
            } else {
                holder.viewBinding as? ItemPhoneGoodsNewBinding
            }
            itemBinding?.let { viewBinding ->
                val model = holder.getModel<PhoneGoodsInfo>()
                viewBinding.tvName.text = model.goodsName
                // Only the row whose layout position equals activity.selectedCount is marked
                // selected; for example, a selectedCount of 2 highlights the third row.
                viewBinding.root.setSelected(holder.layoutPosition == activity.selectedCount)
                viewBinding.tvPrice.text = com.bumptech.glide.c_2.m0(12.designSizeToPx(), model.price)
                viewBinding.tvAveragePrice.text = model.goodsContent
                // The average-price row shows only when goodsContent is non-empty and the model
                // reports phone goods; if either is false, the row is hidden.
                viewBinding.llAveragePrice.setVisible(model.goodsContent.isNotEmpty() && model.isPhoneGoods())
                // Row clicks go to ClickActionListener mode 2, which receives the activity, the
                // holder, the model and the screen binding that was passed in as payload.
                viewBinding.root.setOnClick(ClickActionListener(activity, holder, model, binding, 2))
            }
            Unit
        }
        7 -> {
            val activity = target as PhoneGoodsNewActivity
            val selectedCodes = payload as ArrayList<*>
            val request = arg as BodyRequest
            // goodsId is null when no product is selected. num comes from priceType, yunType is
            // fixed at 2, and the selected codes are joined with commas, so a list of a and b is
            // sent as "a,b".
            request.addQuery("goodsId", activity.goodsInfo?.id)
            request.addQuery("num", activity.priceType)
            request.addQuery("yunType", 2)
            request.addQuery("instanceCode", selectedCodes.joinToString(","))
            Unit
        }
        8 -> {
            val activity = target as PhoneGoodsNewActivity
            val packageInfo = payload as PhoneGoodsImageRes
            val view = arg as View
            // Opens the package's goodsImgLink in BasicWebActivity.
            BasicWebActivity.launch(activity, "", packageInfo.goodsImgLink)
            Unit
        }
        9 -> {
            val activity = target as PhoneRenewGoodsActivity
            val selectedCodes = payload as List<PhoneInstance>
            val view = arg as View
            // Renewal submits every selected instance at once through BatchMakeOrder.submit inside
            // a dialog scope, and failures go to LoginFunctionDispatcher mode 8.
            activity.scopeDialog { with(BatchMakeOrder(selectedCodes, activity)) { submit() } }
                .catch(LoginFunctionDispatcher(8))
            Unit
        }
        10 -> {
            val activity = target as PhoneRenewGoodsActivity
            val optionsAdapter = payload as BindingAdapter
            val holder = arg as BindingAdapter.BindingViewHolder
            val itemBinding = if (holder.viewBinding == null) {
                try {
                    (ItemPhoneGoodsBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as? ItemPhoneGoodsBinding).also {
                        holder.viewBinding = it
                    }
                } catch (e: InvocationTargetException) {
                    null
                }
            } else {
                holder.viewBinding as? ItemPhoneGoodsBinding
            }
            itemBinding?.let { viewBinding ->
                val model = holder.getModel<PhoneGoodsInfo>()
                viewBinding.tvName.text = model.goodsName
                viewBinding.tvDesc.text = model.goodsDetail
                viewBinding.tvPrice.text = com.bumptech.glide.c_2.g0(model.price)
                // Visibility is set separately by isShowStock, so the stock text below is written
                // even when the view is hidden.
                viewBinding.tvStock.setVisible(model.isShowStock())
                // When isStockEmpty is true, a sold-out label is shown; otherwise the stock count
                // is formatted into the phone_stock_num string.
                viewBinding.tvStock.text = if (model.isStockEmpty()) "已售罄" else activity.getString(
                    R.string.phone_stock_num,
                    model.stock
                )
                viewBinding.tvAveragePrice.text = model.goodsContent
                viewBinding.tvAveragePrice.setVisible(model.goodsContent.isNotEmpty())
                // The highlight follows model.isChecked on every bind, and row clicks go to
                // SelectionClickListener mode 4 with the options adapter, the model and the
                // activity.
                viewBinding.clItem.isSelected = model.isChecked
                viewBinding.root.setOnClickListener(com.drake.brv.SelectionClickListener(optionsAdapter, model, activity, 4))
            }
            Unit
        }
        11 -> {
            val activity = target as PhoneRenewGoodsActivity
            val selectedCodes = payload as ArrayList<*>
            val request = arg as BodyRequest
            // Sends the same query set as branch 7, except that num comes from activity.quantity
            // instead of priceType.
            request.addQuery("goodsId", activity.goodsInfo?.id)
            request.addQuery("num", activity.quantity)
            request.addQuery("yunType", 2)
            request.addQuery("instanceCode", selectedCodes.joinToString(","))
            Unit
        }
        12 -> {
            val activity = target as AccountSwitchActivity
            val account = payload as SavedLoginAccount
            val view = arg as View
            // The delete action is built first but runs only when confirm is pressed, through
            // MultiActionCallback mode 2 together with the dialog; cancel only dismisses, through
            // DialogDismissListener mode 2.
            val deleteAction = UiActionDispatcher(6, account, activity)
            val dialogBinding = DialogAccountDeleteConfirmBinding.inflate(LayoutInflater.from(activity))
            val dialogBuilder = s_2(activity)
            dialogBuilder.c = dialogBinding
            dialogBuilder.d(AlignPosition.CENTER)
            dialogBuilder.a = true
            val dialog = dialogBuilder.b()
            dialogBinding.tvCancel.setOnClickListener(DialogDismissListener(dialog, 2))
            dialogBinding.tvConfirm.setOnClick(MultiActionCallback(2, dialog, deleteAction))
            dialog.show()
            // The width is the smaller of 340 design units and the screen width minus 36 design
            // units, which keeps a margin on narrow screens. For example, if 340 maps to 1020 px,
            // 36 maps to 108 px and the screen is 1080 px, the width is min(1020, 972) = 972.
            val dialogWidth = minOf(
                340.designSizeToPx(),
                activity.resources.displayMetrics.widthPixels - 36.designSizeToPx(),
            )
            // The window is resized after show(); if dialog.window is null, the sizing and dimming
            // are skipped.
            dialog.window?.let { window ->
                val layoutParams = window.attributes
                layoutParams.width = dialogWidth
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = layoutParams
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            Unit
        }
        13 -> {
            val holder = target as BindingAdapter.BindingViewHolder
            val activity = payload as PhonePermissionActivity
            val view = arg as View
            // Rows 0 to 2 open the permission detail for the microphone, the camera and the
            // gravity sensor by key. Any other row position shows a tip dialog instead.
            when (holder.layoutPosition) {
                0 -> activity.openPermissionDetail("params_phone_permission_mic")
                1 -> activity.openPermissionDetail("params_phone_permission_camera")
                2 -> activity.openPermissionDetail("params_phone_permission_sensor_gravity")
                else -> {
                    val dialogBinding = DialogPhoneInvalidTipBinding.inflate(LayoutInflater.from(activity))
                    val dialogBuilder = s_2(activity)
                    dialogBuilder.c = dialogBinding
                    dialogBuilder.d(AlignPosition.CENTER)
                    dialogBuilder.a = true
                    val dialog = dialogBuilder.b()
                    // The dialog's only button dismisses it through DialogDismissListener mode 7.
                    dialogBinding.tvPositive.setOnClickListener(DialogDismissListener(dialog, 7))
                    dialog.show()
                }
            }
            Unit
        }
        14 -> {
            val binding = target as ActivitySettingCodeVerifyBinding
            val activity = payload as SettingCodeVerifyActivity
            val value = arg as Long
            // At 0, the status view gets the retry text, the countdown text is cleared and the
            // status view is enabled. Otherwise the status view is disabled but keeps its current
            // text, and the countdown shows the seconds with an S suffix, so 30 becomes "30S".
            if (value == 0L) {
                binding.tvCodeStatue.text = activity.getString(R.string.tip_retry_msg_send)
                binding.tvCountDown.text = ""
                binding.tvCodeStatue.setEnabled(true)
            } else {
                binding.tvCodeStatue.setEnabled(false)
                binding.tvCountDown.text = value.toString() + "S"
            }
            Unit
        }
        15 -> {
            val activity = target as SettingLogoffCodeVerifyActivity
            val message = payload as String
            val view = arg as View
            // Opens the phone dialog for the message with the "login" type and hands its result to
            // PhoneActionRunner mode 15.
            activity.showPhoneDialog(message, "login", PhoneActionRunner(15, activity))
            Unit
        }
        16 -> {
            val binding = target as ActivitySettingLogoffConfirmBinding
            val activity = payload as SettingLogoffConfirmActivity
            val view = arg as View
            // Agreement is read from the icon's selected flag; until it is selected, the click
            // only shows a toast.
            if (!binding.ivLogoffAgreement.isSelected) {
                AppUtils.showToast("请先勾选同意后再操作")
            } else {
                // When the session has no user, it is restored from the JSON saved under
                // "params_user". If nothing is saved, userInfo stays null and no dialog opens.
                if (SessionManager.userInfo == null) {
                    PrefsManager.getInstance().getString("params_user")?.let {
                        SessionManager.userInfo = GsonUtils.fromJson(it, UserInfo::class.java)
                    }
                }
                val phone = SessionManager.userInfo?.phone
                // A null or empty phone number makes the click do nothing.
                if (!phone.isNullOrEmpty()) {
                    // The dialog is opened with the "logoff" type, and its result is handled by
                    // LogoffConfirmAction mode 1.
                    activity.showPhoneDialog(phone, "logoff", LogoffConfirmAction(activity, 1))
                }
            }
            Unit
        }
        17 -> {
            val binding = target as ActivitySettingModifyPwdVerifyBinding
            val activity = payload as SettingModifyPwdVerifyActivity
            val value = arg as Long
            // At 0, the button is enabled, drawn in the theme text color and shows its get-code
            // label. Otherwise it is disabled, greyed and shows the seconds, so 25 gives
            // "已发送(25s)".
            if (value == 0L) {
                binding.tvGetCode.setEnabled(true)
                binding.tvGetCode.setTextColor(activity.getColor(R.color.theme_main_txt_color))
                binding.tvGetCode.text = "获取验证码"
            } else {
                binding.tvGetCode.setEnabled(false)
                binding.tvGetCode.setTextColor(activity.getColor(R.color.color_b4b4b4))
                binding.tvGetCode.text = "已发送(${value}s)"
            }
            Unit
        }
        18 -> {
            val response = target as CloudSpaceFileRecordRes
            val binding = payload as FragmentCloudSpaceListBinding
            val spaceRecordsAdapter = arg as BindingAdapter
            // More records remain while the server count is above the number of items already in
            // the list; count 45 with 40 loaded gives true, and 40 with 40 gives false. The
            // adapter argument is not read.
            response.count.toInt() > binding.rvList.mutable.size
        }
        20 -> {
            val fragment = target as DiscoverArticleListFragment
            val binding = payload as FragmentDiscoverArticleBinding
            val request = arg as BodyRequest
            // Builds the article page request from the fragment's category, the paging state's
            // current index and a fixed page size of 10.
            request.addQuery("category", fragment.categoryId)
            request.addQuery("page", binding.page.index)
            request.addQuery("limit", 10)
            Unit
        }
        21 -> {
            val response = target as ListPageWrapperResponse<*>
            val binding = payload as FragmentDiscoverArticleBinding
            val spaceRecordsAdapter = arg as BindingAdapter
            // Returns true while the nested data.totalPage is above the current page index;
            // totalPage 3 with index 2 allows another load, and index 3 stops it.
            response.data.totalPage > binding.page.index
        }
        22 -> {
            val fragment = target as GameCategoryFragment
            val binding = payload as FragmentGameCategoryBinding
            val request = arg as BodyRequest
            // Reads the category at mCategoryCheckedIndex, so that index must lie inside
            // mCategoryList, or the list access throws IndexOutOfBoundsException.
            val categoryId = fragment.mCategoryList[fragment.mCategoryCheckedIndex].id
            request.addQuery("type_id", categoryId)
            request.addQuery("page", binding.gamePage.index)
            request.addQuery("limit", 10)
            Unit
        }
        23 -> {
            val response = target as ListPageResponse<*>
            val binding = payload as FragmentGameCategoryBinding
            val gameSimpleAdapter = arg as BindingAdapter
            // Uses the same page test as branch 21, but with the top-level totalPage and the
            // gamePage index.
            response.totalPage > binding.gamePage.index
        }
        24 -> {
            val binding = target as FragmentGameBinding
            val gameFragment = payload as GameFragment
            val viewToScroll = arg as View
            // Returns whatever openSearchActivity returns, and passes the clicked view along to
            // it.
            GameFragment.openSearchActivity(binding, gameFragment, viewToScroll)
        }
        25 -> {
            val response = target as ListPageResponse<*>
            val binding = payload as FragmentGameListBinding
            val gameSimpleAdapter = arg as BindingAdapter
            // Uses the same page test against the game list's page index; the adapter argument is
            // not used.
            response.totalPage > binding.page.index
        }
        27 -> {
            val response = target as ListPageGameServerResponse<*>
            val binding = payload as FragmentGameServerListDialogBinding
            val gameServerAdapter = arg as BindingAdapter
            // Uses the same page test for the game server list dialog's paging state.
            response.totalPage > binding.page.index
        }
        else -> throw IllegalArgumentException("Unknown actionId $actionId")
    }
}

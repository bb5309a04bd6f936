/*
 * Shows a paged list of device authorizations in two modes, pending and granted, and lets the user
 * select rows and extend, cancel or return them in batch. currentType decides which list the
 * refresh loads and how each row is labelled. currentSelectAuthList holds the selected models and
 * is kept in step by row taps, the select-all checkbox and each first-page load. Every batch
 * action posts the selected ids joined by commas, then unchecks select-all and refreshes.
 * setPageAuthStatus only takes effect if called before initView, which reads isAuthing once to
 * pick the starting mode.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.AuthListInfo
import com.lormevio.qygf.databinding.FragmentPhoneAuthorizeManagerBinding
import com.lormevio.qygf.databinding.ItemPhoneAuthorizeManagerBinding
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.ext.authList
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible

class PhoneAuthorizeManagerFragment : BasicVBFragment<FragmentPhoneAuthorizeManagerBinding>() {

    /**
     * The AUTH_TYPE pair is sent as the list type when loading, and the AUTH_ACTION pair is sent
     * as authType to save-authorize.
     */
    companion object {
        const val AUTH_TYPE_AUTHING = "1"
        const val AUTH_TYPE_AUTHED = "2"

        const val AUTH_ACTION_RESUME = "1"
        const val AUTH_ACTION_RETURN = "2"
    }

    /**
     * A return call leaves time at 0, while an extension passes the chosen duration. On success
     * select-all is cleared before the refresh, so the reloaded first page comes back unchecked
     * and the selection is emptied. Failures go to catchResError.
     */
    private fun authAction(actionType: String,time:Long=0L) {
        scopeDialog {
            Post<MutableList<String>>("authorizeapi/save-authorize") {
                // Models with a null id are dropped, so a selection with ids 5, null and 9 sends
                // "5,9".
                val currentSelectIds = currentSelectAuthList.mapNotNull { it.id }.joinToString(",")
                json("ids" to currentSelectIds, "authType" to actionType, "time" to time)
            }.await()
            AppUtils.showToast("操作成功")
            mViewBind.cbAll.isChecked = false
            mViewBind.page.refreshing()
        }.catch { catchResError(it) }
    }

    /**
     * Set only by authSwitch; both the page request and onBind read it, so both follow the current
     * mode.
     */
    private var currentType = AUTH_TYPE_AUTHING

    /**
     * 当前选中的设备
     */
    internal val currentSelectAuthList = arrayListOf<AuthListInfo>()

    /**
     * true:正在授权
     * false:已授权
     */
    fun setPageAuthStatus(isAuthing: Boolean) {
        this.isAuthing = isAuthing
    }

    /**
     * Defaults to pending mode unless setPageAuthStatus(false) runs first.
     */
    private var isAuthing: Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        val mViewBind = this.mViewBind

        // Each mode switch marks the matching tab, resets select-all and starts a reload. Return
        // is offered only for granted rows, while cancel and add-time are offered only for pending
        // rows.
        fun authSwitch(isAuthing: Boolean) {
            mViewBind.tvAuthorize.isSelected = isAuthing
            mViewBind.tvAuthorized.isSelected = !isAuthing

            currentType =
                if (isAuthing) {
                    AUTH_TYPE_AUTHING
                } else AUTH_TYPE_AUTHED


            mViewBind.page.showLoading(refresh = true)

            mViewBind.cbAll.isChecked = false

            mViewBind.tvReturn.setVisible(!isAuthing)

            mViewBind.tvCancel.setVisible(isAuthing)

            mViewBind.tvAddTime.setVisible(isAuthing)
        }

        authSwitch(isAuthing)

        /**
         * 授权中
         */
        mViewBind.tvAuthorize.setOnClick {
            authSwitch(true)
        }

        /**
         * 已授权
         */
        mViewBind.tvAuthorized.setOnClick {
            authSwitch(false)
        }

        /**
         * 批量续时
         */
        mViewBind.tvAddTime.setOnClick {

            // Nothing is selected, so no dialog is opened.
            if (currentSelectAuthList.isEmpty()){
                AppUtils.showToast("请选择设备")
                return@setOnClick
            }

            context?.let { mContext ->
                DialogUtils.showAuthTimeModifyDialog(
                    mContext,
                    currentSelectAuthList.size.toString()
                ) { time ->
                    if (time == 0L) {
                        AppUtils.showToast("请选择续时时长")
                        return@showAuthTimeModifyDialog
                    }
                    authAction(AUTH_ACTION_RESUME, time)
                }
            }
        }

        /**
         * 取消授权
         */
        mViewBind.tvCancel.setOnClick {

            if (currentSelectAuthList.isEmpty()){
                AppUtils.showToast("请选择设备")
                return@setOnClick
            }

            context?.let { mContext ->
                DialogUtils.showConfirmDialog(
                    mContext,
                    0,
                    "取消授权",
                    "即将取消这${currentSelectAuthList.size}台设备授权",
                    highLightContent = currentSelectAuthList.size.toString(),
                    highLightColor = R.color.color_ff0000,
                    contentColor = R.color.theme_main_txt_color
                ) {
                    // Cancel posts only the ids to its own endpoint instead of going through
                    // authAction.
                    scopeDialog {
                        Post<MutableList<String>?>("authorizeapi/cancel-authorize") {
                            json("ids" to currentSelectAuthList.mapNotNull { it.id }.joinToString(","))
                        }.await()
                        mViewBind.cbAll.isChecked = false
                        mViewBind.page.refreshing()
                        AppUtils.showToast("操作成功")
                    }.catch { catchResError(it) }
                }
            }
        }

        mViewBind.rvList.linear().setup {
            addType<AuthListInfo>(R.layout.item_phone_authorize_manager)
            onBind {
                getBindingOrNull<ItemPhoneAuthorizeManagerBinding>()?.apply {
                    val item = getModel<AuthListInfo>()

                    tvPhoneMsg.text = String.format("%s(%s)", item.noteName, item.authorizeInstanceCode)

                    // Pending rows show customerPhone and granted rows show
                    // authorizeCustomerPhone, and the label in tvIdKey switches with the mode.
                    val phone = if (currentType == AUTH_TYPE_AUTHING) {
                        item.customerPhone
                    } else item.authorizeCustomerPhone
                    tvAuthedName.text = com.bumptech.glide.c_2.Z(phone)

                    tvIdKey.text = if (currentType == AUTH_TYPE_AUTHING) "被授权人" else "授权人"
                    tvAuthLeftTime.text = item.leftTimeStr
                    tvAuthEndTime.text = item.authorizeEndTime
                    // Views are reused, so the selected look is restored from the model on every
                    // bind.
                    vBg.isSelected = item.isChecked

                    vBg.setOnClick {
                        // The tap updates the model, the view and the shared selection together.
                        // The checkbox is then set without a press, so the select-all listener
                        // ignores this change.
                        item.isChecked = !item.isChecked
                        vBg.isSelected = item.isChecked

                        if (item.isChecked) {
                            currentSelectAuthList += item
                        } else {
                            currentSelectAuthList -= item
                        }

                        // 列表全部选中时同步勾选全选框
                        mViewBind.cbAll.isChecked = mViewBind.rvList.mutable.all {
                            (it as AuthListInfo).isChecked
                        }
                    }
                }
            }
        }

        mViewBind.page.onRefresh {
            scope {
                // Loads the current mode for the page index with a page size of 10.
                authList(
                    currentType,
                    "1",
                    index,
                    10
                ).also {
                    // A first-page load drops the old selection, since those models are about to
                    // be replaced.
                    if (index == PageRefreshLayout.startIndex) {
                        currentSelectAuthList.clear()
                    }
                    it.data.forEach { item ->
                        item.isChecked = mViewBind.cbAll.isChecked
                        if (mViewBind.cbAll.isChecked) {
                            if (currentSelectAuthList.firstOrNull { select -> select.id == item.id } == null) {
                                currentSelectAuthList.add(item)
                            }
                        }
                    }
                }.apply {
                    // There are more pages while total exceeds index times 10. For example, with a
                    // total of 25, page 2 gives 25 > 20, so there is more; page 3 gives 25 > 30,
                    // so loading stops.
                    addData(this.data, hasMore = {
                        this@apply.total > mViewBind.page.index * 10
                    })
                }

            }.catch { catchResError(it) }
        }.showLoading()


        /**
         * 全选
         */
        mViewBind.cbAll.setOnCheckedChangeListener { button, isChecked ->

            if (button.isPressed) {

                // Only user presses reach this point, and the selection is rebuilt from scratch
                // from the loaded models.
                currentSelectAuthList.clear()

                val models = mViewBind.rvList.models

                // With no loaded models, the selection simply stays empty.
                if (!models.isNullOrEmpty()) {
                    models.forEach {
                        it as AuthListInfo

                        it.isChecked = isChecked

                        if (isChecked) {
                            currentSelectAuthList.add(it)
                        }
                    }

                    // A full rebind lets onBind reapply each row's selected look from isChecked.
                    mViewBind.rvList.adapter?.notifyDataSetChanged()
                }
            }
        }


        /**
         * 归还设备
         */
        mViewBind.tvReturn.setOnClick {

            // Nothing is selected, so the return dialog is not shown.
            if (currentSelectAuthList.isEmpty()){
                AppUtils.showToast("请选择设备")
                return@setOnClick
            }

            context?.let { mContext ->
                DialogUtils.showConfirmDialog(
                    mContext,
                    0,
                    "归还设备",
                    "归还后设备将无法继续使用\n确定归还这 ${currentSelectAuthList.size} 台设备吗？",
                    highLightContent = currentSelectAuthList.size.toString(),
                    highLightColor = R.color.color_ff0000,
                    contentColor = R.color.theme_main_txt_color
                ) {
                    // Return goes through authAction with the default time of 0.
                    authAction(AUTH_ACTION_RETURN)
                }
            }
        }

    }
}

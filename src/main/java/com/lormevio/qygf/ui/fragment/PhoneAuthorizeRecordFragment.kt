/*
 * Shows a paged list of authorization records under two tabs that share one list. The tab choice
 * is held in currentType, which both the page loader and the item binder read. A tab click updates
 * the selected state and currentType, then reloads the list. On each refresh, authList is called
 * with the current type and page index. Each row's labels are then chosen from that same type when
 * the row is bound.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.AuthListInfo
import com.lormevio.qygf.databinding.FragmentPhoneAuthorizeRecordBinding
import com.lormevio.qygf.databinding.ItemPhoneAuthorizeRecordBinding
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.utils.UtilHelpers
import com.lormevio.qygf.utils.ext.authList
import com.lormevio.qygf.utils.ext.getFragmentColor
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * 说明：
 * - 此界面是显示授权记录
 */
class PhoneAuthorizeRecordFragment : BasicVBFragment<FragmentPhoneAuthorizeRecordBinding>() {

    // 列表类型："1" 对应 tvAuthorize 页签，"2" 对应 tvAuthorized 页签
    private var currentType: String = "1"

    override fun initView(savedInstanceState: Bundle?) {
        initViewCreated(this, mViewBind)
    }

    /**
     * [isAuthing]=true 切换到 tvAuthorize 页签
     * [isAuthing]=false 切换到 tvAuthorized 页签
     * 切换后重新加载列表
     */
    private fun authSwitch(
        binding: FragmentPhoneAuthorizeRecordBinding,
        isAuthing: Boolean
    ) {
        binding.run {
            tvAuthorize.isSelected = isAuthing
            tvAuthorized.isSelected = !isAuthing
            // currentType must be set before showLoading, because the refresh it starts reads
            // currentType to pick which list to request.
            currentType = if (isAuthing) "1" else "2"
            page.showLoading(null, true)
        }
    }


    private companion object {
        @JvmStatic
        private fun initViewCreated(
            fragment: PhoneAuthorizeRecordFragment,
            binding: FragmentPhoneAuthorizeRecordBinding
        ) = binding.run {
            // Only the selected state is set here, without calling authSwitch, so it must match
            // the default currentType of "1".
            tvAuthorize.isSelected = true
            tvAuthorize.setOnClick { fragment.authSwitch(binding, true) }
            tvAuthorized.setOnClick { fragment.authSwitch(binding, false) }
            rvList.linear().setup {
                addType<AuthListInfo>(R.layout.item_phone_authorize_record)
                onBind { bindRecordItem(fragment, this) }
            }
            // showLoading runs onRefresh for the first page once setup is done.
            page.onRefresh { onRefreshPage(fragment, binding, this) }.showLoading()
        }

        @JvmStatic
        private fun bindRecordItem(
            fragment: PhoneAuthorizeRecordFragment,
            holder: BindingAdapter.BindingViewHolder
        ) = holder.run {
            getBindingOrNull<ItemPhoneAuthorizeRecordBinding>()?.run {
                val model = getModel<AuthListInfo>()
                tvTitle.text = "单号：%s".format(model.id)
                // Only status "1" shows 授权中 in blue; any other value shows 已归还 in grey.
                tvStatus.text =
                    if (model.status == "1") "授权中" else "已归还"
                tvStatus.setTextColor(
                    fragment.getFragmentColor(
                        if (model.status == "1") R.color.color_286ff8 else R.color.color_707070
                    )
                )
                // currentType is read when each row is bound, so labels follow the active tab. Tab
                // "1" shows customerPhone as 被授权人, and tab "2" shows authorizeCustomerPhone as
                // 授权人.
                tvIdKey.text = if (fragment.currentType == "1") "被授权人" else "授权人"
                tvAuthUserName.text =
                    com.bumptech.glide.c_2.Z(if (fragment.currentType == "1") model.customerPhone else model.authorizeCustomerPhone)
                UtilHelpers.setFormattedText(
                    arrayOf(model.noteName, model.authorizeInstanceCode),
                    2,
                    "%s(%s)",
                    tvAuthPhoneMsg,
                )
                tvAuthStartTime.text = model.authorizeStartTime
                tvAuthEndTime.text = model.authorizeEndTime
            }
        }

        @JvmStatic
        private fun onRefreshPage(
            fragment: PhoneAuthorizeRecordFragment,
            binding: FragmentPhoneAuthorizeRecordBinding,
            refresh: PageRefreshLayout
        ) = refresh.scope {
            // Requests 10 records for the current page. The addData lambda reports whether more
            // pages exist: with totalPage 3, page index 2 loads more, but index 3 stops. Errors
            // are passed to catchResError.
            authList(
                fragment.currentType,
                "0",
                binding.page.index,
                10
            ).let { res -> binding.page.addData(res.data) { res.totalPage > binding.page.index } }
        }.catch { catchResError(it) }

    }
}

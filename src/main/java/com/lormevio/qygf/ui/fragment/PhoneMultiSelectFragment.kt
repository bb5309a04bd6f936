/*
 * Loads the user's phone instances from the server, filtered by the level passed in the arguments
 * and by the current sort, and shows them as a selectable list. initView reads the arguments and
 * registers the loader, and onResume and receiveSortStatue start it again. Each item's isSelected
 * flag holds the selection, and a refresh carries it over. notifyPhoneChecked pushes the selected
 * subset to whichever known host activity holds the fragment.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import android.support.v4.media.session.P
import com.drake.brv.utils.setModels
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.FragmentPhoneGoodsBinding
import com.lormevio.qygf.ui.act.PhoneOperationActivity
import com.lormevio.qygf.ui.act.PhoneRenewMultiSelectActivity
import com.lormevio.qygf.ui.act.pay.PhoneRenewActivity
import com.lormevio.qygf.utils.ext.setupScene

class PhoneMultiSelectFragment : BasicVBFragment<FragmentPhoneGoodsBinding>() {

    companion object {
        private const val PHONE_GOODS_LEVEL_IMG = "phone_goods_level_img"
        private const val PHONE_GOODS_LEVEL = "phone_goods_level"
        private const val PHONE_GOODS_SCENE = "phone_goods_scene"

        const val SCENE_TYPE_RENEW = "renew"

        const val PHONE_GOODS_LEVEL_VIP = "VIP"
        const val PHONE_GOODS_LEVEL_G_VIP = "GVIP"
        const val PHONE_GOODS_LEVEL_K_VIP = "KVIP"
    }

    internal var phoneInstanceLevel = ""

    private var phoneList: List<PhoneInstance> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument gives an empty string, so the request then sends an empty types
        // value.
        phoneInstanceLevel = arguments?.getString(PHONE_GOODS_LEVEL).orEmpty()
        val phoneGoodsLevelImg = arguments?.getString(PHONE_GOODS_LEVEL_IMG).orEmpty()
        val sceneType = arguments?.getString(PHONE_GOODS_SCENE).orEmpty()

        mViewBind.run {
            ivGoodsDesc.P(phoneGoodsLevelImg)
            rvList.setupScene(sceneType) {
                notifyPhoneChecked()
            }
        }

        requestPhoneList()
    }

    private fun requestPhoneList(){
        // The loader runs each time the page state starts a refresh, as onResume and
        // receiveSortStatue trigger it.
        mViewBind.state.onRefresh {
            mViewBind.state.scopeNetLife {
                val netDeferred = Post<List<PhoneInstance>?>("order/customer-instance-data") {

                    param("scene","")
                    param("dimension","")
                    param("licensePlate","")
                    param("types", phoneInstanceLevel)
                    param("phoneInstanceLabels","")
                    param("sort",sort)

                }.await()

                // A null body ends this load and leaves the old list and page state as they were.
                val resultList = netDeferred ?: return@scopeNetLife

                if (phoneList.isNotEmpty()) {
                    val isCurrentChecked = phoneList.firstOrNull { it.isSelected } != null

                    // keep the selection of phones that are still in the refreshed list
                    if (isCurrentChecked){
                        // A phone keeps its tick only if both id and userInstanceName match.
                        // Phones gone from the server drop out with their selection.
                        phoneList.forEach { current ->
                            resultList.firstOrNull { it.id == current.id && it.userInstanceName == current.userInstanceName }
                                ?.isSelected = current.isSelected
                        }
                    }
                }

                phoneList = resultList

                if (phoneList.isNotEmpty()) mViewBind.state.showContent() else mViewBind.state.showEmpty()
                // This runs after the carry-over, so it adds to any kept selection. The code is
                // then cleared, so it preselects on one load only.
                if (currentRenewPhoneCode.isNotEmpty()){
                    val onlyCurrentPhone = resultList.firstOrNull { phone -> currentRenewPhoneCode == phone.instanceCode }
                    onlyCurrentPhone?.isSelected = true
                    currentRenewPhoneCode = ""
                }

                mViewBind.rvList.setModels(phoneList)
                // The host's confirm follows the shown list, also when nothing is picked.
                notifyPhoneChecked()
            }
        }
    }

    private var currentRenewPhoneCode = ""

    override fun onResume() {
        super.onResume()
        mViewBind.state.refreshing()

        // This reports the old list's selection at once, before the new load finishes.
        notifyPhoneChecked()
    }


    // operation
    fun receiveAllPhoneCheckStatus(allChecked:Boolean){
        // With no phones loaded, select-all changes nothing and the host is not told.
        if (phoneList.isNotEmpty()){
            phoneList.forEach { it.isSelected = allChecked }

            // The whole adapter is redrawn because every flag may have flipped.
            mViewBind.rvList.adapter?.notifyDataSetChanged()

            notifyPhoneChecked()
        }
    }
    /**
     * Sent as the sort parameter on each load.
     */
    internal var sort = ""
    // operation
    fun receiveSortStatue(sort:String){
        this.sort = sort

        // With an empty list there is no reload, and the new sort is only used on the next
        // refresh.
        if (phoneList.isEmpty()) return

        mViewBind.state.showLoading(refresh = true)
    }

    fun receiveRenewPhoneInstanceCode(phoneInstanceCode:String){
        currentRenewPhoneCode = phoneInstanceCode
    }



    private fun notifyPhoneChecked(){

        // With an empty list the host keeps whatever selection it last received.
        if (phoneList.isNotEmpty()){
            ((activity as? PhoneRenewMultiSelectActivity)?.apply {
                selectedPhoneList = phoneList.filter { it.isSelected }

                // For example, 3 phones with 3 selected gives true. The isNotEmpty check keeps an
                // empty selection from counting as all.
                val isCheckAll = selectedPhoneList.size == phoneList.size && selectedPhoneList.isNotEmpty()

                // The label shows the selected count, such as 2 when two phones are ticked.
                val label = if (selectedPhoneList.size == 0) {
                    "全选"
                } else {
                    "全选(已选${selectedPhoneList.size}台)"
                }

                mViewBind?.cbAll?.text = label
                mViewBind?.cbAll?.isChecked = isCheckAll


                // Confirm is only enabled once at least one phone is selected.
                mViewBind?.tvConfirm?.isEnabled = selectedPhoneList.size != 0
            })



            (activity as? PhoneRenewActivity)?.selectedList = phoneList.filter { it.isSelected }

            ((activity as? PhoneOperationActivity)?.apply {
                currentVipInstances = phoneList.filter { it.isSelected }
                val isCheckAll = currentVipInstances.size == phoneList.size && currentVipInstances.isNotEmpty()
                currentVipInstances.size
                mViewBind?.cbAll?.isChecked = isCheckAll
            })

        }



    }



}

/*
 * Lets the user pick phone instances from a JSON list passed in the intent, then opens the app
 * selection screen for them. Each refresh of the page parses the "phoneList" extra, sorts it by
 * surplusTime in the direction of the checked sort entry, and binds it. The sort dialog only
 * changes which entry is checked and then triggers a refresh. Selection lives on each
 * PhoneInstance's isSelected flag, and updateSelection() recomputes selectedList, the select-all
 * box and the Next button after every change.
 */
package com.lormevio.qygf.ui.act

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneBatchAppOperationBinding
import com.lormevio.qygf.databinding.ItemPhoneBatchAppBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.onClick
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.fromJson

class PhoneBatchAppOperationActivity : BasicTitleVBActivity<ActivityPhoneBatchAppOperationBinding>() {

    internal val headerLazy = lazy {
        intent.getStringExtra("header").orEmpty()
    }
    /**
     * Falls back to the default title when the caller sends no "title" extra.
     */
    private val pageTitle by lazy { intent.getStringExtra("title") ?: "批量管应用" }

    internal var instanceCode: String = ""
    internal var instanceList: List<PhoneInstance> = arrayListOf()
    /**
     * Recomputed only by updateSelection(); Next sends exactly the instance codes in this list.
     */
    internal var selectedList: List<PhoneInstance> = listOf()

    /**
     * Exactly one entry is checked at a time, starting with ascending; the refresh sorts
     * descending only when the checked entry's id is "DESC".
     */
    private val sortMenuItems = arrayListOf(
        MenuCheckBean(0, "按设备时长升序", "ASC", true),
        MenuCheckBean(0, "按设备时长降序", "DESC", false)
    )

    internal fun updateSelection() {
        selectedList = instanceList.filter { it.isSelected }
        // Select-all is checked only for a non-empty list with every instance selected; with 3 of
        // 3 selected it is checked, and with 2 of 3 it is cleared.
        mViewBind.cbAll.isChecked = instanceList.isNotEmpty() && selectedList.size == instanceList.size
        mViewBind.tvNext.isEnabled = selectedList.isNotEmpty()
    }

    companion object {
        const val defaultCode = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        setTitleBg(R.drawable.ic_phone_main_top_bg)

        title(pageTitle)
        rightIcon(R.drawable.ic_phone_sort) {
            AlertDialog.Builder(this@PhoneBatchAppOperationActivity)
                .setSingleChoiceItems(
                    Array<CharSequence>(sortMenuItems.size) { sortMenuItems[it].text },
                    sortMenuItems.indexOfFirst { it.isChecked }
                ) { dialog, which ->
                    sortMenuItems.forEachIndexed { index, bean ->
                        bean.isChecked = index == which
                    }
                    dialog.dismiss()
                    mViewBind.page.refreshing()
                }
                .show()
        }
        mViewBind.tvAppTip.hide()
        mViewBind.clAppHeader.hide()
        mViewBind.rvList.itemAnimator = null
        mViewBind.rvList.linear().setup {

            addType<PhoneInstance>(R.layout.item_phone_batch_app)
            onBind {
                if (itemViewType == R.layout.item_phone_batch_app) {
                    val data = getModel<PhoneInstance>()
                    getBinding<ItemPhoneBatchAppBinding>()?.let {
                        it.tvUserName.text = data.userInstanceName
                        it.cbSelect.isChecked = data.isSelected
                        // The tap flips the model flag and the row's checkbox directly, without an
                        // adapter notify, and then recounts the selection.
                        it.root.setOnClickListener { _ ->
                            data.isSelected = !data.isSelected
                            it.cbSelect.isChecked = data.isSelected
                            updateSelection()
                        }
                    }
                }

            }
        }
        mViewBind.page.rv = mViewBind.rvList
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.onRefresh {
            // A missing extra gives an empty list, which leaves select-all unchecked and Next
            // disabled. The list is ordered by time left, as the checked sort entry says.
            val phones = intent.getStringExtra("phoneList")?.fromJson<List<PhoneInstance>>() ?: arrayListOf()
            // With surplusTime values 30, 10 and 20, ascending gives 10, 20, 30 and DESC gives 30,
            // 20, 10. Each refresh parses the extra again, so fresh objects replace the old ones
            // and earlier taps are not kept.
            instanceList = if (sortMenuItems.first { it.isChecked }.id == "DESC") phones.sortedByDescending { it.surplusTime } else phones.sortedBy { it.surplusTime }
            mViewBind.rvList.models = instanceList
            updateSelection()
            if (instanceList.isEmpty()) showEmpty() else showContent()
        }
        mViewBind.tvNext.text = "下一步"
        mViewBind.cbAll.show()
        mViewBind.cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only react to taps, not to the state set by updateSelection()
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            instanceList.forEach { item: PhoneInstance ->
                item.isSelected = isChecked
            }
            // Rebinds every row so that each checkbox shows its new flag.
            mViewBind.rvList.bindingAdapter.notifyItemRangeChanged(0, mViewBind.rvList.bindingAdapter.itemCount)
            updateSelection()
        }
        mViewBind.tvNext.onClick {
            startActivity(Intent(this@PhoneBatchAppOperationActivity, PhoneBatchAppSelectActivity::class.java).apply {
                // Passes on every extra this screen received, then sets "extra" to the selected
                // codes joined with commas; codes A and B give "A,B".
                intent.extras?.let { putExtras(it) }
                putExtra("extra", selectedList.joinToString(",") { item -> item.instanceCode })
            })
        }
        // Runs the first load; until it runs, the list is empty and Next is disabled.
        mViewBind.page.refreshing()
    }

}

/*
 * Lists the user's phones with a search field, a two-option sort menu and a select-all box, each
 * wired to its own handler. Loading runs through the refresh handler that showLoading registers on
 * the state view. updateSelectAll recomputes selection from the isSelected flags of instances and
 * syncs the select-all box.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneManagerBinding
import com.lormevio.qygf.utils.ext.setupScene
import com.lormevio.qygf.utils.ext.setOnClick

class PhoneManagerActivity : BasicTitleVBActivity<ActivityPhoneManagerBinding>() {

    companion object {
        const val defaultValue = 0
    }


    var keyword = ""
    var selection: List<PhoneInstance> = emptyList()
    var instances: List<PhoneInstance> = arrayListOf()
    /**
     * Ascending and descending by device time, with ascending checked at start; the third field
     * carries "ASC" or "DESC".
     */
    @JvmField val sortOptions = arrayListOf(
        MenuCheckBean(0, "按设备时长升序", "ASC", true),
        MenuCheckBean(0, "按设备时长降序", "DESC", false)
    )

    fun updateSelectAll() {
        // With 5 instances and 2 selected, selection holds 2 and the box is unchecked. With 0
        // instances it stays unchecked even though the sizes match.
        selection = instances.filter { it.isSelected }
        mViewBind.cbAll.isChecked = (selection as List<*>).size == instances.size && (selection as List<*>).isNotEmpty()
    }

    fun showLoading() {
        // Registers the refresh handler and shows the loading state at once, so calling it again
        // reloads.
        mViewBind.state.onRefresh(PhoneManagerScopeAction(this, 1)).showLoading()
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("设备管理")
        rightIcon(R.drawable.ic_phone_sort, PhoneManagerAction(this, 1))
        setTitleBg(R.drawable.ic_phone_main_top_bg)

        showLoading()

        with(mViewBind.rvList) {
            setupScene("", PhoneManagerAction(this@PhoneManagerActivity, 0))
        }

        mViewBind.tvCopyId.setOnClick(PhoneManagerActionLambda(this, 0))

        mViewBind.tvModifyName.setOnClick(PhoneManagerActionLambda(this, 1))

        with(mViewBind.etContent) {
            addTextChangedListener(InputTextWatcher(2, this@PhoneManagerActivity, mViewBind))
        }

        mViewBind.cbAll.setOnCheckedChangeListener(CheckChangeListener(4, this))
    }
}

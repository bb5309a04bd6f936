/*
 * Lets the user pick one target group for the phones whose codes arrive in the intent. The page's
 * refresh handler loads the groups. The confirm button uses the same handler class as the refresh,
 * with a different second argument, and is enabled once selectGroup runs. selectGroup keeps a
 * single checked row by unchecking the previous one directly on its view holder.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.databinding.ActivityPhoneGroupMoveBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupManagerBinding
import com.lormevio.qygf.utils.ext.setOnClick

class PhoneGroupMoveActivity : BasicTitleVBActivity<ActivityPhoneGroupMoveBinding>() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Null until the first selectGroup call.
     */
    var selectedGroup: PhoneGroupExpandInfo? = null

    /** Codes of the phones being moved, joined with commas by the screen that opened this one. */
    val appId: String
        get() = intent.getStringExtra("extra_instance_codes").orEmpty()
    val groups = arrayListOf<PhoneGroupExpandInfo>()

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        setTitleBg(R.drawable.ic_title_bg_group)
        title("移动至分组")
        rightText("新建分组", PhoneActionRunner(5, this)).apply {
            (this as? android.widget.TextView)?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_phone_group_add, 0, 0, 0)
            (this as? android.widget.TextView)?.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.dp4)
        }
        mViewBind.rvGroups.itemAnimator = null

        mViewBind.rvGroups.linear().setup(MoveGroupSetup(this, 0))

        mViewBind.page.setRv(mViewBind.rvGroups)
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.onRefresh(PhoneGroupMoveHandler(this, 1))
        mViewBind.page.refreshing()

        mViewBind.tvConfirm.setOnClick(PhoneGroupMoveHandler(this, 0))
    }

    /**
     * Changes only the two affected check boxes and does not notify the adapter. An old row
     * scrolled off screen has no view holder and is not touched here. Picking B after A unchecks
     * A's visible box and checks B's; picking A again just rechecks it.
     */
    fun selectGroup(group: PhoneGroupExpandInfo, binding: ItemPhoneGroupManagerBinding) {
        val oldId = selectedGroup?.groupId
        selectedGroup = group
        mViewBind.tvConfirm.isEnabled = true
        // Uncheck the previously selected group's row if it is still on screen
        if (oldId != null && oldId != group.groupId) {
            // The index in groups is used as the adapter position.
            val oldIndex = groups.indexOfFirst { it.groupId == oldId }
            if (oldIndex >= 0) {
                mViewBind.rvGroups.findViewHolderForAdapterPosition(oldIndex)?.itemView?.findViewById<android.widget.CheckBox>(R.id.cbSelect)?.isChecked = false
            }
        }
        binding.cbSelect.isChecked = true
    }
}

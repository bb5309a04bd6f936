/*
 * Lists device groups with their phones and saves group changes to the server. An empty group name
 * in the intent puts the screen in management mode, with a "new group" action and a bottom bar.
 * There, the move button is enabled only while refreshSelection finds selected phones; otherwise
 * the screen changes a group. refreshSelection derives selectedInstances from the isSelected flags
 * inside groups. moveLauncher handles the result of a launched screen and either finishes or
 * reloads and recomputes the selection. showGroupDialog posts one save request and then runs its
 * callback or reloads.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import androidx.activity.result.contract.ActivityResultContracts
import android.view.View
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneGroupManagerBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupManagerBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible

/**
 * 分组设置
 */
class PhoneGroupManagerActivity : BasicTitleVBActivity<ActivityPhoneGroupManagerBinding>() {

    /**
     * Groups with their phones; refreshSelection and bindGroupHeader read the isSelected flags of
     * the phones inside.
     */
    val groups = arrayListOf<PhoneGroupExpandInfo>()
    /**
     * Rebuilt wholesale by refreshSelection, so it mirrors the flags in groups as of the last
     * call.
     */
    val selectedInstances = mutableListOf<PhoneInstance>()
    /** Code of the phone this screen was opened for; empty in management mode. */
    val instanceIds: String
        get() = com.bumptech.glide.c_2.H(intent.getStringExtra("params_key_phone_code"))

    /**
     * Lazy, so the intent is read once; an empty value selects management mode through
     * isNameEmpty.
     */
    val groupName: String by lazy { com.bumptech.glide.c_2.H(intent.getStringExtra("params_key_phone_group_name")) }
    /**
     * Only its presence matters here: moveLauncher clears it and finishes instead of reloading.
     */
    var callback: Runnable? = null
    /**
     * Any result other than OK changes nothing. An OK result closes this screen when a callback is
     * pending, and otherwise reloads the list and rebuilds the selection from the groups.
     */
    val moveLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) {
            return@registerForActivityResult
        }
        callback?.let {
            callback = null
            finish()
        } ?: run {
            mViewBind.page.refreshing()
            // Runs right after refreshing() starts the reload, so it reads groups as they stand at
            // that point.
            refreshSelection()
        }
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        setTitleBg(R.drawable.ic_title_bg_group)
        // With an empty groupName the title is "分组管理" and the add action appears; with a name the
        // title is "更换分组" and there is no right action.
        title(if (isNameEmpty()) "分组管理" else "更换分组")

        if (isNameEmpty()) {
            rightText("新建分组", PhoneGroupManagerAction(this, 0)).apply {
                (this as? TextView)?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_phone_group_add, 0, 0, 0)
                (this as? TextView)?.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.dp4)
            }
        }

        // The bottom bar with the move button is shown only in management mode.
        mViewBind.clBottomRoot.setVisible(isNameEmpty())

        mViewBind.rvGroups.linear().setup(PhoneGroupManagerCallback(this, 1))

        mViewBind.page.setRv(mViewBind.rvGroups)
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.onRefresh(PhoneGroupManagerAction2(this, 1))
        // Starts the first load immediately.
        mViewBind.page.refreshing()

        // Same handler class as the refresh, distinguished only by its second argument.
        mViewBind.tvMoveGroup.setOnClick(PhoneGroupManagerAction2(this, 0))
    }

    fun isNameEmpty(): Boolean {
        return groupName.isEmpty()
    }

    fun refreshSelection() {
        selectedInstances.clear()
        selectedInstances.addAll(
            groups.flatMap { it.instanceList }.filter { it.isSelected }
        )
        // Enabled exactly when some phone in any group is selected. For example, two groups with 1
        // and 2 selected phones give three entries and an enabled button.
        mViewBind.tvMoveGroup.isEnabled = selectedInstances.isNotEmpty()
    }

    /**
     * Saves the group [name] (a new group when [groupId] is empty) and moves [instanceIds] into it,
     * then runs [callback], or reloads the list when there is none.
     */
    fun showGroupDialog(name: String, groupId: String = "", instanceIds: String = "", callback: (() -> Any?)? = null) {
        scopeDialog {
            // Sends the name, group_id (empty for a new group) and the phone codes as appId; the
            // response body is not used.
            Post<MutableList<EmptyBean>>("user/save-user-group") {
                param("name", name)
                param("group_id", groupId)
                param("appId", instanceIds)
            }.await()
            // A given callback replaces the reload, so the caller decides whether the list
            // refreshes.
            if (callback != null) callback.invoke() else mViewBind.page.refreshing()
        }.catch(CaseDispatchLambda(23))
    }

    companion object {
        const val defaultValue = 0
        @JvmStatic
        fun applyFocusAnimation(activity: PhoneGroupManagerActivity, view: View?, hasFocus: Boolean) {
            view ?: return
            val elevation = if (hasFocus) activity.resources.getDimension(R.dimen.dp8) else 0f
            view.animate().scaleX(if (hasFocus) 1.020f else 1.0f).scaleY(if (hasFocus) 1.020f else 1.0f).alpha(
                if (hasFocus) 0.96f else 1.0f
            ).setDuration(120).start()
            view.elevation = elevation
            view.translationZ = elevation
        }

        @JvmStatic
        fun toggleExpand(group: PhoneGroupExpandInfo, binding: ItemPhoneGroupManagerBinding) {
            group.isCustomerExpand = !group.isCustomerExpand
            binding.apply {
                tvExpand.text = if (group.isCustomerExpand) "收起" else "展开"
                ivArrow.animate().rotation(if (group.isCustomerExpand) 90f else 0f).setDuration(200).start()
                rvChild.setVisible(group.isCustomerExpand)
            }
        }

        @JvmStatic
        fun bindGroupHeader(group: PhoneGroupExpandInfo, binding: ItemPhoneGroupManagerBinding) {
            val selectedCount = group.instanceList.count { it.isSelected }
            val totalCount = group.instanceList.size
            binding.tvName.text = "${group.name} ($selectedCount/$totalCount)"
            binding.cbSelect.isChecked = group.instanceList.isNotEmpty() && selectedCount == totalCount
        }
    }
}

/*
 * Device list for cloud-space files. The state layout loads devices through
 * CloudSpacePhoneManagerSetup index 0, and the list rows are bound by index 1. Sorting goes round
 * through fragment results: showPopupMenu shows the mask and the popup, onMenuItemClick turns a
 * menuId into its text and posts it under "PopupMenu_<id>", the listener maps that text to
 * sortKey, and the list refreshes. A "PopupDismissed" result hides the mask again. The upload
 * queue is started here, and its finish callback lives only while this activity does.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import app.ui.listener.DispatchListener
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.res.CloudSpaceFileRecord
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneManagerForFileBinding
import com.lormevio.qygf.ui.fragment.PopMenuItem
import com.lormevio.qygf.ui.fragment.PhoneStubMarker
import com.lormevio.qygf.ui.fragment.PopMenuItemImpl
import com.lormevio.qygf.ui.fragment.PopupMenuDialogFragment
import com.lormevio.qygf.ui.fragment.PopupMenuListener
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.UploadQueue
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.show

/**
 * 设备管理
 */
class CloudSpacePhoneManagerActivity : BasicTitleVBActivity<ActivityPhoneManagerForFileBinding>(), PhoneStubMarker, PopupMenuListener {

    /**
     * Devices currently shown. The select-all box copies this list into selectedItems.
     */
    @JvmField var fileList: MutableList<PhoneInstance> = ArrayList() // 设备列表
    var keyword = ""                                   // 搜索关键词

    /**
     * Replaced as a whole by cbAll with a copy, so later changes to fileList are not seen here
     * until the box is toggled again.
     */
    @JvmField var selectedItems: List<PhoneInstance> = ArrayList() // 多选全选缓存
    /**
     * Holds the menuId of one of sortOptions. It starts at "1", which is the option marked
     * selected.
     */
    var sortKey = "1"                                  // 当前排序方式 key（"1"~"4"）

    /** 排序菜单选项 */
    @JvmField val sortOptions = arrayListOf<PopMenuItem>(
        PopMenuItemImpl(0, "1", "设备时长升序", true),
        PopMenuItemImpl(0, "2", "设备时长降序", false),
        PopMenuItemImpl(0, "3", "设备名称升序", false),
        PopMenuItemImpl(0, "4", "设备名称降序", false)
    )


    // 设备状态筛选选项（初始不选中）
    val statusOptions = arrayListOf<PopMenuItem>(
        PopMenuItemImpl(R.drawable.ic_phone_manage_status_remaintain, "-1", "维护中", false),
        PopMenuItemImpl(R.drawable.ic_phone_manage_status_recycle, "-1", "休眠中", false),
        PopMenuItemImpl(R.drawable.ic_phone_manage_status_error, "-1", "设备异常", false),
        PopMenuItemImpl(R.drawable.ic_phone_manage_status_change, "-1", "更换中", false),
        PopMenuItemImpl(R.drawable.ic_phone_manage_status_restart, "-1", "重启中", false),
        PopMenuItemImpl(R.drawable.ic_phone_manage_status_authing, "-1", "授权中", false),
        PopMenuItemImpl(R.drawable.ic_phone_manage_status_authed, "-1", "被授权中", false),
        PopMenuItemImpl(R.drawable.ic_phone_manage_status_gonna_maintence, "-1", "即将维护", false),

    )


    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("设备管理")

        val fm = supportFragmentManager
        // 弹出菜单的选择结果
        fm.setFragmentResultListener("PopupMenu_${PopupMenuDialogFragment.TYPE_SORT}", this) { requestKey, result ->
            val selectedContent = result.getString("ACTION_CONTENT")

            // The content is read only for the sort request key.
            if (requestKey == "PopupMenu_${PopupMenuDialogFragment.TYPE_SORT}") {
                // 根据所选文字更新排序方式
                when (selectedContent) {
                    "设备时长升序" -> {
                        // Text maps to key in the same order as sortOptions. Null or unknown text
                        // leaves sortKey unchanged.
                        sortKey = "1"
                    }

                    "设备时长降序" -> {
                        sortKey = "2"
                    }

                    "设备名称升序" -> {
                        sortKey = "3"
                    }

                    "设备名称降序" -> {
                        sortKey = "4"
                    }
                }
            }
        }

        // Hides the mask that showPopupMenu showed, once the popup reports it was dismissed.
        fm.setFragmentResultListener("PopupDismissed", this) { _, result -> DispatchListener(0, this).hideMask(result) }

        // 右上角按钮（创建分组 + 排序）
        val groupView = ImageView(this)
        groupView.setImageResource(R.drawable.ic_cloud_space_group)
        val sortView = ImageView(this)
        sortView.setImageResource(R.drawable.ic_cloud_space_sort)
        groupView.setPadding(0, 0, designSizeToPx(10), 0)
        sortView.setPadding(0, 0, designSizeToPx(10), 0)
        addRightView(groupView) {
            // 新建分组弹窗
            // The confirm button stays disabled while the name is empty.
            DialogUtils.showModifyGroupDialog(
                this@CloudSpacePhoneManagerActivity, "新建分组", "", "请输入分组名称", "确定", ""
            ) { }
        }
        // The sort icon is the anchor, so the popup is placed from that icon's screen position.
        addRightView(sortView) {
            // 显示排序弹窗
            showPopupMenu(PopupMenuDialogFragment.TYPE_SORT, sortView, 470, 240, sortOptions)
        }

        mViewBind.apply {

            // 设备状态说明
            tvListStatusQuestion.setOnClick {
                // Every status item has menuId "-1", which no sort option has. A click there makes
                // onMenuItemClick return without posting a result or refreshing.
                showPopupMenu(PopupMenuDialogFragment.TYPE_STATUS, tvListStatusQuestion, 470, 240, statusOptions)
            }

            // Loads the devices (keyword search and sort applied) and shows the empty state when
            // there are none.
            state.onRefresh(CloudSpacePhoneManagerSetup(this@CloudSpacePhoneManagerActivity, this, 0)).showLoading(true)

            // Index 1 of the same helper registers the row layout, while index 0 above is the
            // loader.
            rvList.linear().setup(CloudSpacePhoneManagerSetup(this@CloudSpacePhoneManagerActivity, this, 1)) // 注册普通状态布局

            // 全选/取消全选
            cbAll.setOnCheckedChangeListener { _, isChecked ->
                selectedItems = if (isChecked) ArrayList(fileList) else ArrayList()
            }

            // 安装
            tvInstall.setOnClick(CloudSpaceInstallClickListener(this@CloudSpacePhoneManagerActivity, this, 1))
        }

        // The first load runs in a network scope tied to this activity's lifecycle.
        scopeNetLife {
            // 刷新设备列表
            mViewBind.state.refresh()
        }


        // 启动上传
        UploadQueue.ensureRunning(this)

        // 设置回调
        UploadQueue.onTaskFinished = CallbackDispatcher(5, this)

    }

    /**
     * UploadQueue keeps its callback statically, and that callback refers to this activity.
     * Clearing it stops finished uploads from reaching a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除回调
        UploadQueue.onTaskFinished = null
    }

    /** The sort menu's choice goes on as its text, and the list reloads in that order. */
    override fun onMenuItemClick(anchorId: Int, menuId: String) {
        // Example: menuId "3" finds "设备名称升序". The result listener turns that back into sortKey
        // "3".
        val text = sortOptions.firstOrNull { it.menuId == menuId }?.menuText ?: return
        supportFragmentManager.setFragmentResult("PopupMenu_$anchorId", bundleOf("ACTION_CONTENT" to text))
        // A FragmentManager result is delivered at once to a listener whose owner is started. So
        // sortKey is already updated when this reload runs.
        mViewBind.state.refresh()
    }

    /**
     * 显示弹窗菜单
     */
    fun showPopupMenu(id: Int, anchor: View, with: Int, height: Int, listMenus: ArrayList<PopMenuItem>) {

        // Shown before the popup opens, and hidden by the "PopupDismissed" listener.
        mViewBind.vMask.show()

        // 根据当前控件的位置，为dialog计算出它的最终位置
        val location = IntArray(2)
        // Fills location with the anchor's left and top in screen coordinates.
        anchor.getLocationOnScreen(location)

        val left = location[0]
        val top = location[1]

        // The popup is given the anchor's corner plus the requested width and height. For the sort
        // menu these are 470 by 240.
        val dialog = PopupMenuDialogFragment(id, listMenus, left, top, with, height)

        // The tag uses the same "PopupMenu_<id>" pattern as the result key.
        dialog.show(supportFragmentManager, "PopupMenu_$id")
    }

    companion object {
        const val DEFAULT_CODE = 0

        /** 云空间列表传入的文件记录（"record" 中的 JSON），没有时为 null */
        @JvmStatic
        fun getFileRecord(intent: Intent): CloudSpaceFileRecord? =
            intent.getStringExtra("record")?.let { GsonUtils.fromJson(it, CloudSpaceFileRecord::class.java) }
    }
}

/*
 * Shows one file-type page of the cloud space as a paged list and lets the user install, upload or
 * select its records. Each refresh posts the page index and fileType to "upload/customer-log",
 * fills the host CloudSpaceActivity's storage summary on the first page, and appends the records.
 * Pressing a row's button either opens the phone manager or hands the record to UploadQueue with
 * the phone codes from the host intent. A task-finished listener then updates the record's status
 * as each task result arrives. Check state lives on the records themselves, and notifyFileChecked
 * copies the checked ones back to the host.
 */
package com.lormevio.qygf.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.P
import com.bumptech.glide.H
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.CloudSpaceFileRecord
import com.lormevio.qygf.bean.res.CloudSpaceFileRecordRes
import com.lormevio.qygf.bean.res.PhoneTask
import com.lormevio.qygf.bean.res.UploadTaskResult
import com.lormevio.qygf.databinding.FragmentCloudSpaceListBinding
import com.lormevio.qygf.databinding.ItemCloudSpaceFileBinding
import com.lormevio.qygf.ui.act.CloudSpaceActivity
import com.lormevio.qygf.ui.act.CloudSpaceActionLambda
import com.lormevio.qygf.ui.act.CloudSpacePhoneManagerActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.UploadQueue
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.show

class CloudSpaceListFragment : BasicVBFragment<FragmentCloudSpaceListBinding>() {

    /**
     * The FILE_TYPE values are what this fragment sends as "fileType" in the list request.
     */
    companion object {
        const val TAG = "CloudSpaceListFragment"
        private const val FILE_TYPE_PARAMS = "file_type_params"
        const val FILE_TYPE_ALL = ""
        const val FILE_TYPE_APP = "1"
        const val FILE_TYPE_IMAGE = "2"
    }


    /**
     * Set from the arguments under FILE_TYPE_PARAMS in initView and sent unchanged with every page
     * request.
     */
    var fileType = ""
    private var fileList = mutableListOf<CloudSpaceFileRecord>()
    /**
     * Kept in a field so onDestroy can tell whether UploadQueue still holds this fragment's
     * listener.
     */
    private var taskFinishedListener: ((UploadTaskResult) -> Unit)? = null


    override fun initView(savedInstanceState: Bundle?) {
        fileType = arguments?.getString(FILE_TYPE_PARAMS).H()
        mViewBind.apply {
            rvList.linear().divider {
                setMargin(14, 14, true)
                setDrawable(R.drawable.shape_divider)
            }.setup {
                addType<CloudSpaceFileRecord>(R.layout.item_cloud_space_file)
                onBind {
                    val cloudSpaceFileRecord = getModel<CloudSpaceFileRecord>()
                    getBindingOrNull<ItemCloudSpaceFileBinding>()?.apply {
                        tvFileName.text = cloudSpaceFileRecord.fileName
                        // Manage mode is read from the host on every bind, so a full rebind after
                        // the mode changes is enough to switch each row between the check mark and
                        // the button.
                        val manageMode = (activity as CloudSpaceActivity).manageMode
                        ivCheck.setVisible(manageMode)
                        tvInstall.setVisible(manageMode.not())
                        tvInstall.text = if (cloudSpaceFileRecord.isAppFile()) "安装" else "上传"
                        clRoot.isSelected = cloudSpaceFileRecord.isChecked
                        // Black reads on the installing background, white on the gradient.
                        tvInstall.setTextColor(root.context.getColor(if (cloudSpaceFileRecord.fileInstallStatus == 3) R.color.black else R.color.white))

                        // Status 1 shows "open", status 3 shows an in-progress label, and any
                        // other value shows "install" for app files or "upload" for other files.
                        when (cloudSpaceFileRecord.fileInstallStatus) {
                            // 已安装
                            1 -> {
                                tvInstall.setBackgroundResource(R.drawable.shape_gradient_bg)
                                tvInstall.text = "打开"
                            }
                            //安装中
                            3 -> {
                                tvInstall.setBackgroundResource(R.drawable.ic_cloud_space_installing_bg)
                                tvInstall.text = if (cloudSpaceFileRecord.isAppFile()) "安装中" else "上传中"
                            }

                            else -> {
                                tvInstall.setBackgroundResource(R.drawable.shape_gradient_bg)
                                tvInstall.text = if (cloudSpaceFileRecord.isAppFile()) "安装" else "上传"
                            }
                        }
                        if (cloudSpaceFileRecord.isAppFile()) {
                            tvPackagerName.show()
                            tvPackagerName.text = cloudSpaceFileRecord.filePackageName
                            // The size goes through Double and is then truncated to whole bytes,
                            // so 1536.7 becomes 1536.
                            tvFileMsg.text = String.format("%s| v%s", AppUtils.formatFileSize(cloudSpaceFileRecord.fileSize.toDouble().toLong()), cloudSpaceFileRecord.fileVersion)
                            ivFileIcon.P(cloudSpaceFileRecord.fileImage)
                        } else {
                            tvPackagerName.hide()
                            ivFileIcon.P(cloudSpaceFileRecord.filePath)
                            tvFileMsg.text = AppUtils.formatFileSize(cloudSpaceFileRecord.fileSize.toDouble().toLong())
                        }

                        tvInstall.setOnClick {
                            // A row that is already in progress only shows a toast, so the same
                            // record cannot be queued twice from this button.
                            if (cloudSpaceFileRecord.fileInstallStatus == 3) {
                                AppUtils.showToast(getString(R.string.tip_installing))
                                return@setOnClick
                            }
                            if (cloudSpaceFileRecord.fileInstallStatus == 1) {
                                (activity as CloudSpaceActivity).finish()
                                return@setOnClick
                            }
                            // With no phone code in the host intent, the record is passed to the
                            // phone manager as JSON instead of being queued.
                            if ((activity as CloudSpaceActivity).intent.getStringExtra("params_key_phone_code").H().isEmpty()) {
                                // 如果没有手机识别码，则跳转到手机管理页面
                                context.startActivity(Intent(context, CloudSpacePhoneManagerActivity::class.java).apply {
                                    putExtra("record", GsonUtils.toJson(cloudSpaceFileRecord))
                                })
                            } else {
                                // 如果有手机识别码，开始上传
                                val phoneCodeList = (activity as CloudSpaceActivity).intent.getStringExtra("params_key_phone_code").H().split(",").filter { it.isNotEmpty() }.distinct().toCollection(ArrayList())
                                // The slot is set again here in case another page has replaced it
                                // since initView.
                                UploadQueue.onTaskFinished = taskFinishedListener
                                // The callback ignores results for any other record. For its own
                                // record it keeps every non-empty task id, stores the first one in
                                // taskId for the single-id match in the listener, and clears any
                                // earlier failure flag.
                                UploadQueue.enqueueUpload(cloudSpaceFileRecord, phoneCodeList, this@CloudSpaceListFragment) { record: CloudSpaceFileRecord, tasks: List<PhoneTask> ->
                                    // 只处理当前条目的任务，记录其全部非空任务 ID
                                    if (tasks.isNotEmpty() && record.id == cloudSpaceFileRecord.id) {
                                        val taskIds = tasks.map { it.taskId }.filter { it.isNotEmpty() }
                                        record.taskId = taskIds.firstOrNull() ?: ""
                                        record.taskIds.clear()
                                        record.taskIds.addAll(taskIds)
                                        record.hasInstallFailed = false
                                    }
                                }
                                // The row switches to "in progress" right away, before any task
                                // result comes back.
                                cloudSpaceFileRecord.fileInstallStatus = 3
                                rvList.bindingAdapter.notifyItemChanged(layoutPosition)
                            }
                        }
                        root.setOnClick {
                            if ((activity as CloudSpaceActivity).manageMode.not()) return@setOnClick
                            // Taps only toggle the check while in manage mode; the count and the
                            // select-all box on the host follow through notifyFileChecked.
                            cloudSpaceFileRecord.isChecked = !cloudSpaceFileRecord.isChecked
                            bindingAdapter?.notifyDataSetChanged()
                            notifyFileChecked()
                        }
                    }
                }

            }
            page.onRefresh {
                scopeNetLife {
                    val res = Post<CloudSpaceFileRecordRes>("upload/customer-log") {
                        json("current" to page.index, "fileType" to fileType)
                    }.await()
                    val list = res.list
                    // The storage summary is filled only when loading the first page, not when
                    // later pages are appended.
                    if (page.index == PageRefreshLayout.startIndex) {
                        val cloudSpaceActivity = activity as CloudSpaceActivity
                        try {
                            val usedSize = res.usedSize
                            val totalSize = res.totalSize
                            cloudSpaceActivity.mViewBind.tvSpace.text = String.format("%s/%s", AppUtils.formatFileSize(usedSize), AppUtils.formatFileSize(totalSize))
                            // For example, 512 used out of 2048 gives 0.25 × 100 = 25, which is
                            // shown as "25%" and also set on the progress bar.
                            val percent = (usedSize.toFloat() / totalSize * 100).toInt()
                            cloudSpaceActivity.remainingSize = totalSize - usedSize
                            cloudSpaceActivity.mViewBind.tvPercent.text = String.format("%s%%", percent)
                            cloudSpaceActivity.mViewBind.progressBar.progress = percent
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // More pages are allowed while the current index is below res.page; index 1
                    // with page 3 can still load more.
                    page.addData(list, hasMore = { page.index < res.page })
                    notifyFileChecked()
                }.catch {
                    page.showError()
                    handleError(it)
                }
            }
        }
        // onTaskFinished is a single slot on UploadQueue, so assigning it replaces any listener
        // set earlier; it is assigned again when an upload starts here and cleared in onDestroy.
        taskFinishedListener = onTaskFinished@{ result: UploadTaskResult ->
            val rvList = mViewBind.rvList
            var beMutable = rvList.mutable
            if (beMutable.isEmpty()) return@onTaskFinished Unit

            // A result matches a record by its single taskId or by any id still left in taskIds.
            val cloudSpaceFileRecord = beMutable.firstOrNull {
                it is CloudSpaceFileRecord
                        && (result.taskId == it.taskId || it.taskIds.contains(result.taskId))
            } as CloudSpaceFileRecord? ?: return@onTaskFinished Unit
            // A record with several phone tasks gets its final status only when its last task
            // reports back. For taskIds [a, b], a status-2 result for a marks the failure and
            // leaves [b]. A status-1 result for b then empties the list, so the status becomes 2
            // because of the earlier failure, and the flag is reset.
            result.apply {
                if (status == 2) {
                    cloudSpaceFileRecord.hasInstallFailed = true
                }
                cloudSpaceFileRecord.taskIds.remove(taskId)
                if (cloudSpaceFileRecord.taskIds.isEmpty()) {
                    cloudSpaceFileRecord.fileInstallStatus = if (cloudSpaceFileRecord.hasInstallFailed) {
                        2
                    } else {
                        result.status
                    }
                    cloudSpaceFileRecord.hasInstallFailed = false
                }
                // The row is found by its position in the adapter's current list.
                mViewBind.rvList.bindingAdapter.notifyItemChanged(beMutable.indexOf(cloudSpaceFileRecord))
            }
        }
        UploadQueue.onTaskFinished = taskFinishedListener
    }


    /**
     * Sets every record's check in the loaded list to the same value, redraws all rows and updates
     * the host's count.
     */
    fun notifyAllCheckStatus(checked: Boolean) {
        mViewBind.run {
            val rvList = mViewBind.rvList
            for (i in rvList.mutable) {
                val model = i as? CloudSpaceFileRecord ?: continue
                model.isChecked = checked
            }
            mViewBind.rvList.bindingAdapter.notifyDataSetChanged()
            notifyFileChecked()
        }
    }

    fun notifyFileChecked() {
        (activity as? CloudSpaceActivity)?.run {
            val rvList = this@CloudSpaceListFragment.mViewBind.rvList
            val fileRecords = rvList.mutable.filterIsInstance<CloudSpaceFileRecord>()
            val checkList = fileRecords.filter { it.isChecked }
            // The host keeps the checked records in emptyState, which delete() refreshes before it
            // calls the host action.
            emptyState = checkList
            // The non-empty test keeps "select all" unchecked when the list has no records, where
            // 0 checked out of 0 would otherwise count as all checked.
            val checkAll = checkList.size == fileRecords.size && emptyState.isNotEmpty()
            val checkSize = emptyState.size
            // The label shows the number checked, for example "全选(3)", and delete is enabled only
            // when at least one record is checked.
            mViewBind.cbAll.text = if (checkSize == 0) "全选" else "全选($checkSize)"
            mViewBind.cbAll.isChecked = checkAll
            mViewBind.tvDelete.isEnabled = checkSize != 0
        }
    }

    fun notifyDataSetChanged() {
        mViewBind.rvList.bindingAdapter.notifyDataSetChanged()
    }

    /**
     * Applies the host's manage mode: the host shows the delete bar instead of the upload button,
     * and rows show check marks instead of the install button. With [selectAll] every row is set
     * to [isChecked]; leaving manage mode unchecks them all. [stopAnim] redraws the rows without
     * the change animation.
     */
    fun updateStyleButton(manageMode: Boolean, stopAnim: Boolean, selectAll: Boolean, isChecked: Boolean = false) {
        (activity as? CloudSpaceActivity)?.mViewBind?.run {
            tvManage.text = if (manageMode) "完成" else "管理"
            clBottom.setVisible(manageMode)
            llUpload.setVisible(!manageMode)
        }
        // Pages the pager has not created yet bind the current mode when they are first shown.
        if (!isBindingInitialized()) return
        val records = mViewBind.rvList.mutable.filterIsInstance<CloudSpaceFileRecord>()
        // Leaving manage mode clears every check, because selectAll is false. With selectAll,
        // every row takes isChecked.
        if (selectAll || !manageMode) {
            records.forEach { it.isChecked = selectAll && isChecked }
        }
        val adapter = mViewBind.rvList.bindingAdapter
        if (stopAnim) {
            adapter.notifyDataSetChanged()
        } else {
            // Changing the range, rather than the whole data set, lets the rows animate to their
            // new state.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
        notifyFileChecked()
    }

    /** Asks to delete the checked files of this list; the host confirms first and reloads after. */
    fun delete() {
        val host = activity as? CloudSpaceActivity ?: return
        // The host's emptyState is refreshed first so the action sees the current checks, but only
        // if this page's views exist.
        if (isBindingInitialized()) notifyFileChecked()
        CloudSpaceActionLambda(host, 2).invoke(null)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The slot is cleared only if it still holds this fragment's listener, so a listener set
        // later by another page is kept.
        if (UploadQueue.onTaskFinished === taskFinishedListener) UploadQueue.onTaskFinished = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the list through the page's onRefresh handler above, so statuses
        // changed on other screens show up.
        mViewBind.page.refreshing()
    }

}

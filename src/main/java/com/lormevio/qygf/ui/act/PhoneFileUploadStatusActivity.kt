/*
 * Shows a transfer list with two sections: uploads in progress and a history of finished uploads
 * that have an instance code. Both lists come from FileOssHelper state and are bound to adapters
 * as mutable lists. The same lists are then handed to the helper's info callback so later updates
 * reach this screen. After that, completed local or game uploads are synced, a sync scope is
 * ensured if phone task ids exist, and the upload queue is processed last.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.databinding.ActivityFileUploadStatusBinding
import com.lormevio.qygf.ui.fragment.SortingComparator
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.helper.CompositeLambda
import com.lormevio.qygf.utils.helper.FileOssHelper
import com.lormevio.qygf.utils.helper.UploadInfoComparator
import com.lormevio.qygf.utils.helper.syncUploadInstance
import com.lormevio.qygf.widgets.SwipeItemTouchListener

class PhoneFileUploadStatusActivity : BasicTitleVBActivity<ActivityFileUploadStatusBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("传输列表")

        setTitleBg(R.drawable.ic_phone_main_top_bg)

        val allList = FileOssHelper.filterUploads(false)
        // Finished uploads that already belong to an instance, sorted for the history list
        val completeList = FileOssHelper.pendingUploads.filter {
            // Relies on UploadState being ordered, so any state past SYNCING counts as finished.
            // An entry with an empty instanceCode is left out.
            it.uploadTaskState > UploadState.SYNCING && it.instanceCode.isNotEmpty()
        }.let {
            // The comparator is only applied to a non-empty list. Both branches end as a mutable
            // copy the callback can change.
            if (it.isNotEmpty()) it.sortedWith(SortingComparator(2, UploadInfoComparator(0))) else it
        }.toMutableList()
        val vb = mViewBind
        // Counts are written once here, from the list sizes at screen open.
        vb.tvUploadTitle.text = "正在上传(${allList.size})"
        vb.tvUploadCompleteTitle.text = "历史记录(${completeList.size})"

        vb.ivArrow.rotation = 90F
        vb.ivArrow2.rotation = 90F

        // Handler index 0 belongs to the upload section and 1 to the history section, matching the
        // UploadStatusSetup indexes below.
        vb.clTitle.setOnClick(FileUploadStatusHandler(vb, this, 0))
        vb.clCompleteTitle.setOnClick(FileUploadStatusHandler(vb, this, 1))

        if (allList.isEmpty()) {
            vb.clListEmpty.show()
        }
        if (completeList.isEmpty()) {
            vb.clCompleteListEmpty.show()
        }

        vb.rvList.addOnItemTouchListener(SwipeItemTouchListener(this))
        vb.rvList.linear().setup(UploadStatusSetup(vb, 0))
            .models = allList

        vb.rvCompleteList.addOnItemTouchListener(SwipeItemTouchListener(this))
        vb.rvCompleteList.linear().setup(UploadStatusSetup(vb, 1))
            .models = completeList
        // Registered after both adapters hold these exact list objects, so changes made through
        // the callback act on the displayed models.
        FileOssHelper.infoCallback = ViewActionHandler(this, allList, 8, completeList)
        val synchList = FileOssHelper.pendingUploads.filter {
            it.uploadTaskState == UploadState.COMPLETED && it.isFromLocalOrGame()
        }
        if (synchList.isNotEmpty()) {
            synchList.forEach {
                // Each sync runs in its own scope, and any error is caught with that item passed
                // to the handler.
                scope { syncUploadInstance(it, this@PhoneFileUploadStatusActivity) }
                    .catch(CompositeLambda(0, it))
            }
        }
        if (FileOssHelper.phoneTaskIds.isNotEmpty()) {
            FileOssHelper.ensureSyncScope(this)
        }
        // Runs last, once infoCallback already points at this screen.
        FileOssHelper.processQueue(this)
    }
}

/*
 * One handler serves the file upload status screen, and caseIndex, fixed at construction, chooses
 * its job. Cases 0 and 1 are clicks that show or hide the flList or flCompleteList panel and turn
 * its arrow. Case 2 and any other value bind a list row's UploadInfo into an uploading row or a
 * record row. They also give the row's delete button a DeleteItemClickListener.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import androidx.core.view.isVisible
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.databinding.ActivityFileUploadStatusBinding
import com.lormevio.qygf.databinding.ItemFileUploadRecordBinding
import com.lormevio.qygf.databinding.ItemFileUploadingBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible

class FileUploadStatusHandler(private val uploadBinding: ActivityFileUploadStatusBinding, private val caseIndex: Int) : Function1<Any?, Unit> {

    constructor(binding: ActivityFileUploadStatusBinding, activity: PhoneFileUploadStatusActivity,caseIndex: Int) : this(binding,caseIndex)

    /**
     * p1 must be a View for cases 0 and 1 and a BindingViewHolder otherwise, or the cast throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when(caseIndex) {
            0 -> {
                p1 as View
                // 切换列表展开/收起
                val isExpanded = uploadBinding.flList.isVisible
                uploadBinding.flList.setVisible(!isExpanded)
                uploadBinding.ivArrow.animate().rotationBy(if (isExpanded) -90f else 90f).setDuration(200L).start()
            }
            1 -> {
                p1 as View
                // 切换已完成列表展开/收起
                val isExpanded = uploadBinding.flCompleteList.isVisible
                uploadBinding.flCompleteList.setVisible(!isExpanded)
                uploadBinding.ivArrow2.animate().rotationBy(if (isExpanded) -90f else 90f).setDuration(200L).start()
            }
            2 -> {
                p1 as BindingAdapter.BindingViewHolder
                // If the holder's binding is not an ItemFileUploadingBinding, the row is left
                // unbound.
                val bind = p1.getBindingOrNull<ItemFileUploadingBinding>() ?: return
                val data = p1.getModel<UploadInfo>()
                bind.fileUploadView.setData(data)
                // The delete listener gets case 1 here and case 0 in the record branch below,
                // together with this row's holder and model.
                bind.flDelete.setOnClick(DeleteItemClickListener(uploadBinding,p1,data,1))
            }
            else -> {
                p1 as BindingAdapter.BindingViewHolder
                val bind = p1.getBindingOrNull<ItemFileUploadRecordBinding>() ?: return
                val data = p1.getModel<UploadInfo>()
                bind.fileSyncView.setData(data)
                bind.flDelete.setOnClick(DeleteItemClickListener(uploadBinding,p1,data,0))
            }
        }
    }
}

/*
 * Removes a tapped row from the upload status screen, from the finished history list in mode 0 or
 * from the in-progress list otherwise. Both branches remove the row, redraw, rewrite the title
 * count and show the empty placeholder once nothing is left. History rows then drop their record
 * and stored file, and in-progress rows cancel their upload.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.mutable
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.databinding.ActivityFileUploadStatusBinding
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.helper.FileOssHelper

class DeleteItemClickListener(
    val binding: ActivityFileUploadStatusBinding,
    val holder: BindingAdapter.BindingViewHolder,
    val info: UploadInfo?,
    val mode: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                // layoutPosition is read at tap time, so it matches the adapter's current contents
                // after earlier deletions. Removing before building the title means three rows
                // become a title count of 2.
                binding.rvCompleteList.mutable.removeAt(holder.layoutPosition)
                binding.rvCompleteList.bindingAdapter.notifyDataSetChanged()
                binding.tvUploadCompleteTitle.text =
                    "历史记录(" + binding.rvCompleteList.mutable.size + ")"
                if (binding.rvCompleteList.bindingAdapter.itemCount == 0) {
                    binding.clCompleteListEmpty.show()
                }
                // With no info, the row still disappears from the screen but no stored upload data
                // is touched.
                if (info == null) return
                // Drop the finished record from the history and its stored entry
                FileOssHelper.pendingUploads.removeIf { it == info }
                AppUtils.deleteFile(FileOssHelper.getUploadPath(info))
            }
            else -> {
                binding.rvList.mutable.removeAt(holder.layoutPosition)
                binding.rvList.bindingAdapter.notifyDataSetChanged()
                binding.tvUploadTitle.text = "正在上传(" + binding.rvList.mutable.size + ")"
                if (binding.rvList.bindingAdapter.itemCount == 0) {
                    binding.clListEmpty.show()
                }
                FileOssHelper.cancelUpload(info)
            }
        }

    }
}

/*
 * Configures the upload-status list for UploadInfo items in one of two variants. Type 0 uses
 * dispatch code 18 with bind handler 2, and any other type uses 19 with 3.
 */
package com.lormevio.qygf.ui.act

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.databinding.ActivityFileUploadStatusBinding
import kotlin.reflect.typeOf

class UploadStatusSetup(val binding: ActivityFileUploadStatusBinding, val type: Int) :
    Function2<BindingAdapter, RecyclerView, Unit> {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        when (type) {
            0 -> {
                // The pooled function builds a new CaseDispatchLambda on each call and casts its
                // result to Int, so a non-Int result throws.
                adapter.interfacePool[typeOf<UploadInfo>()] = { CaseDispatchLambda(18)(this, it) as Int }
                adapter.onBind(FileUploadStatusHandler(binding, 2))
            }

            else -> {
                adapter.interfacePool[typeOf<UploadInfo>()] = { CaseDispatchLambda(19)(this, it) as Int }
                adapter.onBind(FileUploadStatusHandler(binding, 3))
            }
        }
    }
}

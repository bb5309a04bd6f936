package com.lormevio.qygf.ui.act

import android.view.View
import androidx.viewbinding.ViewBinding
import com.lormevio.qygf.databinding.ActivityPhoneCdkBinding
import com.lormevio.qygf.databinding.DialogCdkVerifyResultBinding

// kind 0: clears the CDK input; otherwise: tells whether the view is not the CDK content text
class CdkInputClickListener(
    private val binding: ViewBinding?,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 expects an ActivityPhoneCdkBinding and ignores its argument.
            0 -> (binding as ActivityPhoneCdkBinding).etCdk.setText("")
            else -> {
                val view = p1 as View
                // Reference comparison: true for every view except the CDK content text itself.
                return view !== (binding as DialogCdkVerifyResultBinding).tvCdkContent
            }
        }
        return Unit
    }
}

/*
 * Bottom dialog whose only wired action is the close button, which dismisses it; createObserver is
 * empty, so the dialog reacts to no observed data.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import com.lormevio.qygf.basic.fragment.BasicBottomDialogFragment
import com.lormevio.qygf.databinding.FragmentGameMatchAgeBinding
import com.lormevio.qygf.utils.ext.setOnClick

class GameMatchAgeDialogFragment : BasicBottomDialogFragment<FragmentGameMatchAgeBinding>() {
    private var serverListData = mutableListOf<Any>()

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.flClose.setOnClick {
            dismiss()
        }
    }

    override fun createObserver() {
    }
}

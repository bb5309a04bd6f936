/*
 * Sets up a screen whose only action is a click on clAddPhone, which opens PhoneGoodsActivity;
 * initView passes the fragment and its binding to a static helper that attaches the listener.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.databinding.FragmentPhoneAddBinding
import com.lormevio.qygf.ui.act.pay.PhoneGoodsActivity

class PhoneAddFragment : BasicVBFragment<FragmentPhoneAddBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        initViewAddClick(this, mViewBind)
    }

    private companion object {
        @JvmStatic
        fun initViewAddClick(
            fragment: PhoneAddFragment,
            binding: FragmentPhoneAddBinding
        ) = binding.run {
            clAddPhone.setOnClickListener {
                // activity is null once the fragment is detached, so a late click then does
                // nothing.
                fragment.activity?.let {
                    PhoneGoodsActivity.start(it)
                }
            }
        }

    }
}

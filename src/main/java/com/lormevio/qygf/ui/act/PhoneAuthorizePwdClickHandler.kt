/*
 * Handles two actions on the authorize password screen, chosen by mode. Mode 0 toggles the content
 * panel and rotates the arrow to match. Any other mode applies a countdown tick to the get-code
 * button.
 */
package com.lormevio.qygf.ui.act

import androidx.core.view.isVisible
import com.lormevio.qygf.databinding.ActivityPhoneAuthorizePwdBinding
import com.lormevio.qygf.utils.ext.setVisible

class PhoneAuthorizePwdClickHandler(private val binding: ActivityPhoneAuthorizePwdBinding, private val mode: Int) :
    (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val visible = binding.flContent.isVisible
                binding.flContent.setVisible(!visible)
                // The rotation is relative: showing the panel turns the arrow by +90 and hiding it
                // turns it by −90.
                binding.ivArrow.animate()
                    .rotationBy(if (visible) -90F else 90F)
                    .setDuration(200L)
                    .start()
            }

            else -> {
                // p1 must be a Long here; 0 re-enables the button with its label, and any other
                // value disables it and shows, for example, 42 as "42s".
                val secondsRemaining = p1 as Long
                if (secondsRemaining == 0L) {
                    binding.tvGetCode.isEnabled = true
                    binding.tvGetCode.text = "获取验证码"
                } else {
                    binding.tvGetCode.isEnabled = false
                    binding.tvGetCode.text = String.format("%ss", secondsRemaining.toString())
                }
            }
        }
        return Unit
    }

}

/*
 * On each page change in display model 0, requests screenshots for the instance codes of the
 * list's entries typed "phone_type_instance"; the position is ignored.
 */
package com.lormevio.qygf.ui.fragment

import androidx.viewpager2.widget.ViewPager2

internal class PhoneMainPageListener(
    private val fragment: PhoneMainFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (fragment.currentDisplayModelId == 0) {
            val instances = fragment.phoneList
                .filter { it.type == "phone_type_instance" }
                .map { it.instanceCode }
            fragment.requestCardScreenShots(instances)
        }
    }
}

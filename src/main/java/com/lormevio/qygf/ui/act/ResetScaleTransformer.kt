/*
 * Keeps every ViewPager2 page at normal size by resetting both scale factors to 1 on each call,
 * whatever the position.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ResetScaleTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val phoneCode = PhoneCommandActivity.pendingPhoneCode
        page.scaleX = 1f
        page.scaleY = 1f
    }
}

/*
 * Single day cell of a sign-in calendar. It shows a weekday or cumulative-day label, the reward
 * hours and an optional status overlay made of a mask background and an icon-plus-text row.
 * bindDayInfo marks only failed days, while setData marks unclaimed and claimed days, and both
 * fill the overlay through showStatus.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.SignInDayInfo
import com.lormevio.qygf.databinding.LayoutSignInStatusBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show

class SignInStatusView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    private val binding: LayoutSignInStatusBinding? =
        LayoutSignInStatusBinding.inflate(LayoutInflater.from(context), this, true);

    private val weekDayNames = arrayListOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    private fun getWeekDayName(day: String): String {
        // Maps "1" to Monday through "7" to Sunday. Non-numeric or out-of-range values such as "0"
        // give an empty label.
        return weekDayNames[day.toIntOrNull()?.takeIf { it in 1..weekDayNames.size }?.minus(1) ?: return ""]
    }


    /**
     * isTotal switches the label to the cumulative day count and the hours to the accumulated
     * reward. Only signIn 3 gets an overlay, and every other value hides it.
     */
    fun bindDayInfo(signInfo: SignInDayInfo, isTotal: Boolean) {
        binding?.run {
            tvDayName.text = if (isTotal) "累计${signInfo.day}天" else getWeekDayName(signInfo.day)
            tvTime.text =
                if (isTotal) signInfo.getAccumulateRewardHours() else signInfo.getDayRewardHours()
            if (signInfo.signIn == 3) {
                showStatus(
                    "已失败", R.color.black,
                    R.drawable.ic_sign_in_item_status_fail,
                    R.drawable.shape_sign_in_status_not_bg
                )
            } else {
                maskBg.hide()
                llStatus.hide()
            }

        }
    }


    private fun showStatus(
        str: String,
        textColor: Int,
        imgId: Int,
        bgResId: Int
    ) {
        binding?.run {
            maskBg.show()
            llStatus.show()
            tvStatusTxt.text = str
            tvStatusTxt.setTextColor(context.resources.getColor(textColor))
            // The icon is applied as the view's background, not as its image source.
            ivStatusIcon.setBackgroundResource(imgId)
            maskBg.setBackgroundResource(bgResId)
        }
    }

    fun setData(signInfo: SignInDayInfo) {
        binding?.run {
            tvDayName.text = getWeekDayName(signInfo.day)
            tvTime.text = signInfo.getDayRewardHours()
            // Status codes other than 0, 1 and 2 leave the overlay as a previous bind left it.
            when (signInfo.signIn) {
                0 -> showStatus(
                    "未领取", R.color.black,
                    R.drawable.ic_sign_in_item_status_not,
                    R.drawable.shape_sign_in_status_not_bg
                )
                1 -> {
                    showStatus(
                        "已领取", R.color.theme_main_txt_color,
                        R.drawable.ic_sign_in_item_status_done,
                        R.drawable.shape_sign_in_status_done_bg
                    )
                }
                2 -> {
                    maskBg.hide()
                    llStatus.hide()
                }
            }
        }
    }

}

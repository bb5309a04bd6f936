/*
 * Card for one cloud phone instance. bindData fills the name, copyable ID, icon, remaining time
 * and badges from a PhoneInstance, then swaps a status overlay into flStatusContent. The red top
 * strip depends on two inputs, the instance's remaining time and the group-control master flag.
 * Both bindData and setGroupControlMasterStyle read both inputs, so they may be called in either
 * order. The callback passed to bindData is wired only to the action buttons of the error and
 * recycle overlays; the other states only show information.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.support.v4.media.session.loadPhoneIcon
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.noober.background.drawable.DrawableCreator
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.LayoutPhoneInstanceBinding
import com.lormevio.qygf.databinding.LayoutPhoneInstanceStatusChangingBinding
import com.lormevio.qygf.databinding.LayoutPhoneInstanceStatusErrorBinding
import com.lormevio.qygf.databinding.LayoutPhoneInstanceStatusMaintenanceBinding
import com.lormevio.qygf.databinding.LayoutPhoneInstanceStatusRecycleBinding
import com.lormevio.qygf.databinding.LayoutPhoneInstanceStatusRestartBinding
import com.lormevio.qygf.utils.ext.copyText
import com.lormevio.qygf.utils.ext.designDpToPx
import com.lormevio.qygf.utils.ext.formatDuration
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.toast

/**
 * 云手机item widget
 */
class PhoneInstanceView : FrameLayout {
    /**
     * Visible within the module so callers can reach the card's child views directly.
     */
    internal var binding: LayoutPhoneInstanceBinding? = null

    constructor(context: Context) : super(context) {
        initAttrs(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(attrs)
    }

    /**
     * Inflates the card layout into this view, and the attribute array is recycled after
     * inflation.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PhoneInstanceStyle)
        val showCountDown = a.getBoolean(R.styleable.PhoneInstanceStyle_p_show_count_down, true)
        binding =
            LayoutPhoneInstanceBinding.inflate(LayoutInflater.from(context), this, true);
        a.recycle()
    }

    /**
     * Last bound instance, kept so setGroupControlMasterStyle can recheck the remaining time after
     * binding.
     */
    private var phoneInstance: PhoneInstance? = null
    private var groupControlMaster = false

    /**
     * 设置是群控页面的主阵容的样式（render差异化）
     */
    fun setGroupControlMasterStyle(isMaster: Boolean) {
        groupControlMaster = isMaster
        // Before any bindData call the instance is null, so only the master flag decides.
        binding?.vTopRedBg?.setVisible(groupControlMaster || phoneInstance?.isCountDownTimeLessThanTwoDay() == true)
    }

    fun bindData(phoneInstance: PhoneInstance, callback: () -> Unit) {
        this.phoneInstance = phoneInstance
        binding?.run {
            tvPhoneName.text = phoneInstance.userInstanceName
            tvId.text = "ID:${phoneInstance.id}";
            // Tapping the ID copies the bare id, without the ID: prefix, and shows a toast.
            // Nothing happens when id is null.
            tvId.setOnClick {
                phoneInstance.id?.run {
                    context.copyText(this) { context.toast("复制成功！") }
                }
            }
            ivIcon.loadPhoneIcon(phoneInstance)
            tvCountDownTime.text = context.getString(
                R.string.phone_count_down_time,
                phoneInstance.surplusTime.formatDuration()
            )
            vTopRedBg.setVisible(phoneInstance.isCountDownTimeLessThanTwoDay() || groupControlMaster)
            tvAuth.setVisible(phoneInstance.isStatusAuth())
            // The authorisation badge gets a background built in code. Two corners are rounded by
            // 12 design dp, and it uses one colour while authorising and another for other auth
            // states.
            if (phoneInstance.isStatusAuth()) {
                tvAuth.text = phoneInstance.statusAuthTxt
                val drawableBuilder = DrawableCreator.Builder()
                    .setCornersRadius(12f.designDpToPx(), 0f, 0f, 12f.designDpToPx())
                    .setSolidColor(
                        resources.getColor(
                            if (phoneInstance.isStatusAuthing()) R.color.color_3e77f6
                            else R.color.color_11b6bb
                        )
                    )
                    .build();
                tvAuth.setBackground(drawableBuilder)
                tvAuth.show()
            }
            tvGonnaMaintenance.setVisible(phoneInstance.isStatusGonnaMaintenance())
            if (phoneInstance.isStatusGonnaMaintenance()) {
                tvGonnaMaintenance.show()
            }
            // Cleared first because the same view may be bound again to other data. Without this,
            // overlays from earlier binds would stack up.
            flStatusContent?.removeAllViews()
            // The screen preview is hidden for instances the model reports as abnormal, whichever
            // overlay is chosen below.
            ivPhoneScreen.setVisible(!phoneInstance.isUnNormal())
            // Branches are checked top down, and only the first match inflates an overlay, so the
            // order sets priority. An error state that is also changing falls through to later
            // branches, and recycle wins over changing. If no branch matches, the container stays
            // empty.
            when {
                phoneInstance.isStatusError() && !phoneInstance.isStatusChanging() -> {
                    LayoutPhoneInstanceStatusErrorBinding.inflate(LayoutInflater.from(context))
                        .run {
                            tvChange.setOnClick { callback() }
                            flStatusContent.addView(root)
                        }
                    return
                }

                phoneInstance.isStatusRecycle() -> {
                    LayoutPhoneInstanceStatusRecycleBinding.inflate(LayoutInflater.from(context))
                        .run {
                            tvPhoneActivation.setOnClick { callback() }
                            flStatusContent.addView(root)
                        }
                    return
                }

                phoneInstance.isStatusChanging() -> {
                    LayoutPhoneInstanceStatusChangingBinding.inflate(LayoutInflater.from(context))
                        .run {
                            flStatusContent.addView(root)
                        }
                    return
                }

                phoneInstance.isStatusMaintenance() -> {
                    LayoutPhoneInstanceStatusMaintenanceBinding.inflate(LayoutInflater.from(context))
                        .run {
                            // The maintenance end time comes preformatted from the model and is
                            // placed into the estimate text.
                            tvPhoneStatusMaintenanceTime.text = String.format(
                                "预计%s完成维护",
                                phoneInstance.maintenanceEndTimeFormat
                            )
                            flStatusContent.addView(root)
                        }
                    return
                }

                phoneInstance.isReInit() -> {
                    LayoutPhoneInstanceStatusRestartBinding.inflate(
                        LayoutInflater.from(context)
                    ).run {
                        // One layout serves both restart and reset. The status word picks the icon
                        // and fills both tip texts.
                        val statusTxt = if (phoneInstance.isStatusRestart()) "重启" else "重置"
                        ivStatusBg.setImageResource(
                            if (phoneInstance.isStatusRestart()) R.drawable.ic_phone_instance_status_restart
                            else R.drawable.ic_phone_instance_status_reset
                        )
                        tvPhoneStatusTimeTip.text = String.format("设备%s中\n预计需要3-5分钟", statusTxt)
                        tvPhoneStatusOtherTip.text = String.format(
                            "若%s时间过长，可联\n系客服，或者更换新设备",
                            statusTxt
                        )
                        flStatusContent.addView(root)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

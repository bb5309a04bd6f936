/*
 * Runs one of six game-play UI steps picked by kind. Kind 0 shrinks the download panel to zero
 * scale over 200 ms and then queues kind 1, which hides it. Kind 2 writes progressValue into the
 * menu's two network labels. Kind 3 builds the floating menu once and wires its controls. Kind 4
 * collapses the menu, and any other kind starts the countdown timer.
 */
package com.lormevio.qygf.ui.act

import android.view.Gravity
import android.view.View
import com.bumptech.glide.c_2
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.hjq.window.EasyWindow
import com.hjq.window.draggable.MovingWindowDraggableRule
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.DialogPhoneGamePlayMenuBinding
import com.lormevio.qygf.utils.ext.setOnClick
import app.download.DownloadManager

internal class PhoneGamePlayRunnable(
    private val activity: PhoneGamePlayActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val binding: DialogPhoneGamePlayMenuBinding
        when (kind) {
            // A zero scale leaves the panel's space in the layout, so the end action (kind 1) sets
            // it to GONE.
            0 -> activity.mViewBind.llDownloadRoot.animate().scaleX(0.0f).scaleY(0.0f)
                .setDuration(200L).withEndAction(PhoneGamePlayRunnable(activity, 1)).start()
            1 -> activity.mViewBind.llDownloadRoot.setVisibility(View.GONE)
            2 -> {
                val b = activity.menuBinding
                if (b != null) {
                    // For example, a progressValue of 42 gives "42ms" on both labels; nothing
                    // happens while menuBinding is still null.
                    val formatted = String.format("%sms", activity.progressValue.toString())
                    b.tvCollapsedNet.setText(formatted)
                    b.tvNet.setText(formatted)
                }
            }
            3 -> {
                PhoneGamePlayActivity.fadeOutLoading(activity)
                // The window is created only when none exists, so repeat runs reuse it, while the
                // download listener below is added on every run.
                if (activity.gamePadWindow == null) {
                    val window = EasyWindow.with(activity)
                    window.setContentView(R.layout.dialog_phone_game_play_menu)
                    // The window can be dragged and starts at the end edge with zero offsets.
                    window.setWindowDraggableRule(MovingWindowDraggableRule())
                        .setWindowLocation(Gravity.END, 0, 0)
                        .show()
                    activity.gamePadWindow = window
                    val contentView = window.getContentView()
                    if (contentView != null) {
                        val view = contentView.findViewById<View>(R.id.menuRoot)
                        if (view != null) {
                            binding = DialogPhoneGamePlayMenuBinding.bind(view)
                            activity.menuBinding = binding
                            binding?.let { bd ->
                                activity.updateCountDown()
                                val runnable = PhoneGamePlayRunnable(activity, 2)
                                // Kind 2 runs as soon as the binding exists, so the network labels
                                // get a value without waiting for the next update.
                                activity.runOnUiThread(runnable)
                                val resolution = activity.selectedResolution
                                bd.tvResolution.setText(resolution?.text)
                                // Close, collapsed menu and resolution row share one toggle class
                                // told apart by kinds 0 to 2, each given this binding.
                                bd.tvClose.setOnClick(GamePlayMenuToggleListener(bd, 0))
                                bd.collapsedMenu.setOnClick(GamePlayMenuToggleListener(bd, 1))
                                bd.llResolution.setOnClick(GamePlayMenuToggleListener(bd, 2))
                                bd.llQuit.setOnClick(PhoneGamePlayClickHandler(0, activity))
                                activity.mViewBind.flDownloadController.setOnClick(
                                    PhoneGamePlayClickHandler(1, activity)
                                )
                                bd.llDownload.setOnClick(PhoneGamePlayClickHandler(2, activity))
                                // The resolution list uses a linear layout, is set up by
                                // LambdaDispatcher kind 6 with this binding and shows the
                                // activity's resolutions.
                                bd.rvResolution.linear().setup(
                                    LambdaDispatcher(6, activity, bd)
                                ).models = activity.resolutions
                            }
                        }
                    }
                }
                // A missing intent extra gives null, which still goes through c_2.H before the
                // listener is registered.
                val url = activity.getIntent().getStringExtra("params_game_download_url")
                DownloadManager.addListener(c_2.H(url), activity.downloadListener)
            }
            4 -> activity.collapseMenu()
            else -> {
                val remaining = activity.remainingMillis
                activity.countDownTimer =
                    CountdownTimerAdapter(PhoneGamePlayClickHandler(3, activity), PhoneGamePlayAction(activity, 1), remaining * 1000L)
                activity.countDownTimer?.start()
            }
        }
    }
}

/*
 * Runnable that carries out one play-screen task on a BasicPhonePlayActivity, chosen by actionId.
 * 0 and any unknown id refresh the menu info; 1 binds click handlers on the menu rows; 2 fades out
 * the loading overlay and pushes changed clipboard text to the device. 3 saves the float menu
 * position; 4 exits play when the app is not in the foreground; 5 places and shows the float menu.
 * Cases 3 and 5 share orientation-specific coordinate keys, so a position saved by 3 is read back
 * by 5.
 */
package com.lormevio.qygf.basic.act

import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.Gravity
import android.view.View
import com.bumptech.glide.c_2
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.SpHelper
import com.lormevio.qygf.utils.ext.setOnClick

class PhonePlayTask(
    private val activity: BasicPhonePlayActivity<*>,
    private val actionId: Int
) : Runnable {
    override fun run() {
        when(actionId) {
            0 -> {
                activity.refreshMenuInfo()
            }
            1 -> {
                // Each row may be missing from the current layout, so every findViewById result is
                // null-checked. Each present row gets a PhonePlayActionHandler with its own action
                // number, invoked with null.
                val switch2BallModel = activity.findViewById<View>(R.id.llSwitch2BallModel)
                switch2BallModel?.setOnClick {
                    PhonePlayActionHandler(activity, 2).invoke(null)
                }
                val phoneName = activity.findViewById<View>(R.id.llPhoneName)
                phoneName?.setOnClick {
                    PhonePlayActionHandler(activity, 4).invoke(null)
                }
                val resolution = activity.findViewById<View>(R.id.llResolution)
                resolution?.setOnClick {
                    PhonePlayActionHandler(activity, 5).invoke(null)
                }
                val volUp = activity.findViewById<View>(R.id.llVolUp)
                volUp?.setOnClick {
                    PhonePlayActionHandler(activity, 6).invoke(null)
                }
                val volDown = activity.findViewById<View>(R.id.llVolDown)
                volDown?.setOnClick {
                    PhonePlayActionHandler(activity, 7).invoke(null)
                }
                val fileUpload = activity.findViewById<View>(R.id.llFileUpload)
                fileUpload?.setOnClick {
                    PhonePlayActionHandler(activity, 8).invoke(null)
                }
                val clipboard = activity.findViewById<View>(R.id.llClipboard)
                clipboard?.setOnClick {
                    PhonePlayActionHandler(activity, 9).invoke(null)
                }
                val restart = activity.findViewById<View>(R.id.llRestart)
                restart?.setOnClick {
                    PhonePlayActionHandler(activity, 10).invoke(null)
                }
                val quit = activity.findViewById<View>(R.id.llQuit)
                quit?.setOnClick {
                    PhonePlayActionHandler(activity, 11).invoke(null)
                }
                val net = activity.findViewById<View>(R.id.llNet)
                net?.setOnClick {
                    PhonePlayActionHandler(activity, 12).invoke(null)
                }
                val more = activity.findViewById<View>(R.id.llMore)
                more?.setOnClick {
                    PhonePlayActionHandler(activity, 3).invoke(null)
                }
            }
            2 -> {
                val clLoading: View = activity.mBasicPlayBinding.clLoading
                // Fades over 300 ms and only sets GONE in the end action, so the overlay leaves
                // the layout once the animation finishes.
                clLoading.animate().alpha(0.0f).setDuration(300L).withEndAction {
                    clLoading.visibility = View.GONE
                }.start()
                // The float menu is shown here only in ball menu mode.
                if (activity.menuModel == "ball") {
                    activity.showFloatMenu()
                }
                // 获取剪切板内容
                val clipText = try {
                    // Reading the clipboard can throw; any exception gives null, and the sync
                    // below is skipped.
                    val primaryClip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
                    if (primaryClip != null && primaryClip.itemCount > 0) {
                        // Only the first clip item is read; coerceToText turns non-text items such
                        // as URIs into text.
                        primaryClip.getItemAt(0).coerceToText(activity).toString()
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                Log.d("BasicPhonePlayActivityTag", "hideLoading ClipboardUtil.getText = $clipText")

                // Holds the text last sent to the device. Example: clipboard "abc" with "abc"
                // stored sends nothing; "abd" is sent and then stored.
                val clipBoard = SpHelper.getInstance().getStringOrEmpty("params_phone_play_auto_clip_board")

                if (!clipText.isNullOrEmpty() && clipText != clipBoard) {
                    // 剪切板不为空，并且有变化时，才通知设备写入剪切板
                    activity.phonePlayAction.onClipBoard(clipText)
                    // 记录本地剪切板信息
                    SpHelper.getInstance().putString("params_phone_play_auto_clip_board", clipText)
                }
            }
            3 -> {
                if (activity.floatMenuWindow != null) {
                    val orientation = activity.resources.configuration.orientation
                    val x = activity.floatMenuWindow?.windowParams?.x
                    val y = activity.floatMenuWindow?.windowParams?.y
                    val gravity = activity.floatMenuWindow?.windowParams?.gravity
                    // x=0, y=0 with gravity END matches the defaults that case 5 uses when nothing
                    // is saved, so that position is not stored; any other position is written as
                    // "x,y", for example "120,340".
                    if (gravity == null || gravity != Gravity.END || x == null || x != 0 || y == null || y != 0) {
                        // Portrait and landscape positions are kept under separate keys.
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            SpHelper.getInstance().putString("easy_window_coordinate_portrait", "${x},${y}")
                            activity.floatMenuWindow.toString()
                        } else {
                            SpHelper.getInstance().putString("easy_window_coordinate_landscape", "${x},${y}")
                            activity.floatMenuWindow.toString()
                        }
                    }
                }
            }
            4 -> {
                // No exit happens while the activity is finishing, being recreated for a
                // configuration change, or in multi-window mode.
                if (activity.isFinishing || activity.isChangingConfigurations || activity.isInMultiWindowMode)
                    return
                val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // When runningAppProcesses is null the foreground check is skipped and play exits.
                val appProcesses = activityManager.runningAppProcesses
                // 应用仍在前台时不返回设备列表
                appProcesses?.let {
                    val packageName = activity.packageName
                    for (processInfo in it) {
                        // A process named like this package with IMPORTANCE_FOREGROUND counts as
                        // foreground; finding one returns without exiting.
                        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName == packageName) {
                            return
                        }
                    }
                }
                activity.exitPlay()
            }
            5 -> {
                // Defaults pin the menu to the END edge with zero offset when no usable position
                // is saved.
                var randomX = 0
                var randomY = 0
                var floatingViewGravity = Gravity.END
                val geLandScapeCoordinate : String?
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    SpHelper.getInstance().getStringOrEmpty("easy_window_coordinate_portrait")
                    geLandScapeCoordinate = SpHelper.getInstance().getStringOrEmpty("easy_window_coordinate_portrait")
                } else {
                    SpHelper.getInstance().getStringOrEmpty("easy_window_coordinate_landscape")
                    geLandScapeCoordinate = SpHelper.getInstance().getStringOrEmpty("easy_window_coordinate_landscape")
                }
                val tempArray = geLandScapeCoordinate!!.split(",")
                // The saved value must split into exactly two parts, and both must pass c_2.P,
                // before they are used as TOP|START offsets. Example: "120,340" gives x=120, y=340
                // from the top-left; a value without exactly two parts keeps the defaults.
                if (geLandScapeCoordinate.isNotEmpty() && tempArray.isNotEmpty() && tempArray.size == 2) {
                    if (c_2.P(tempArray[0]) && c_2.P(tempArray[1])) {
                        floatingViewGravity = Gravity.TOP or Gravity.START
                        randomX = tempArray[0].toInt()
                        randomY = tempArray[1].toInt()
                    }
                }
                // Gravity and offsets are applied together, so saved offsets count from the
                // top-left, while the defaults keep the end edge.
                activity.floatMenuWindow?.setWindowLocation(floatingViewGravity, randomX, randomY)
                activity.floatMenuWindow?.show()
                // The object overrides nothing, so every callback method falls back to the
                // interface's default.
                activity.floatMenuWindow?.setOnWindowLifecycleCallback(object : com.hjq.window.OnWindowLifecycleCallback {
                })
            }
            else -> {
                activity.refreshMenuInfo()
            }
        }
    }
}

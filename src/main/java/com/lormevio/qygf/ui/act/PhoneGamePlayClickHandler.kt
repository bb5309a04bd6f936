/*
 * Handles every callback for the game-play screen in one class, and the branch is chosen by
 * clickType, which is fixed at construction. The type of the argument depends on the branch: a
 * View for 0 to 2, a Long for 3, an Int for 4 and a BodyRequest for the rest. A mismatched
 * argument throws ClassCastException.
 */
package com.lormevio.qygf.ui.act

import android.view.View

import app.download.DownloadManager

import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeNetLife

class PhoneGamePlayClickHandler(private val clickType: Int, private val activity: PhoneGamePlayActivity) :
    Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (clickType) {
            0 -> {
                val context = p1 as View
                val index = PhoneGamePlayActivity.INITIAL_PROGRESS
                activity.finish()
            }

            // Removing the pending hide task before posting it again keeps only one task queued,
            // so the download panel hides 5000 ms after the latest click.
            1 -> {
                val context = p1 as View
                val index = PhoneGamePlayActivity.INITIAL_PROGRESS
                val bindActivity = context.context
                com.bumptech.glide.ScreenHelper.runForDownload(bindActivity, activity.connectCallback, PhoneGamePlayAction(activity, 0))
                activity.mainHandler.removeCallbacks(activity.hideDownloadTask)
                activity.mainHandler.postDelayed(activity.hideDownloadTask, 5000)
            }

            2 -> {
                val context = p1 as View
                val index = PhoneGamePlayActivity.INITIAL_PROGRESS
                activity.showDownloadPanel()
                activity.collapseMenu()
                // The log upload runs in a scope tied to the activity's lifecycle, while the panel
                // is shown at once.
                activity.scopeNetLife { DownloadLogUploader(activity).invoke(this) }
            }

            3 -> {
                // The value must be stored before updateCountDown runs so that the display reads
                // the new time.
                activity.remainingMillis = p1 as Long
                activity.updateCountDown()
            }

            4 -> {
                val visibility = p1 as Int
                val i = PhoneGamePlayActivity.INITIAL_PROGRESS
                // When the argument is zero the screen just closes. Any other value starts a
                // download first and then closes.
                if (visibility == 0) {
                    activity.finish()
                } else {
                    DownloadManager.startDownload(activity.connectCallback)
                    activity.finish()
                }
            }

            5 -> {
                val param = p1 as BodyRequest
                val index = PhoneGamePlayActivity.INITIAL_PROGRESS
                param.addQuery(
                    "gameId",
                    com.bumptech.glide.c_2.H(activity.intent.getStringExtra("params_game_id"))
                )
            }

            // Adds the SDK client token ahead of gameId. The token is null when gameSdk is null.
            6 -> {
                val param = p1 as BodyRequest
                param.addQuery(
                    "clientToken", activity.gameSdk?.clientToken
                )
                val index = PhoneGamePlayActivity.INITIAL_PROGRESS
                param.addQuery(
                    "gameId",
                    com.bumptech.glide.c_2.H(activity.intent.getStringExtra("params_game_id"))
                )
            }

            else -> {
                val param = p1 as BodyRequest
                val index = PhoneGamePlayActivity.INITIAL_PROGRESS
                param.addQuery(
                    "gameId",
                    com.bumptech.glide.c_2.H(activity.intent.getStringExtra("params_game_id"))
                )
            }
        }
    }

}

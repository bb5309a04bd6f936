/*
 * Runs cloud play of one phone game behind a loading screen. On create, an animator moves the
 * progress bar from 0 to 99 over 4 s while startGamePlay runs in a network scope. fadeOutLoading
 * then jumps the bar to its max and fades the loading layer away; onConnectFailed shows a toast
 * and closes the page. A download panel for the game's APK grows in on demand and is scheduled to
 * hide 5 s after the latest call. The download listener, game SDK, pad window, countdown timer and
 * hide task are released in onDestroy.
 */
package com.lormevio.qygf.ui.act

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.load
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import android.content.Context
import android.content.Intent
import app.download.DownloadParams
import com.bumptech.glide.manager.DialogBuilder
import com.bumptech.glide.requestWithCallbacks
import com.drake.net.utils.scopeNetLife
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.window.EasyWindow
import com.nortetec.commonplaysdk.BgsSdk
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.PhoneResolution
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.databinding.ActivityPhonePlayGameBinding
import com.lormevio.qygf.databinding.DialogPhoneGamePlayMenuBinding
import com.lormevio.qygf.databinding.DialogPhonePlayGameOverBinding
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogIntCallbackListener
import com.lormevio.qygf.utils.ext.formatMinutesSeconds
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import app.download.DownloadInfo
import app.download.DownloadManager

class PhoneGamePlayActivity : BasicVBActivity<ActivityPhonePlayGameBinding>() {

    companion object {
        /**
         * Starting value of progressValue.
         */
        const val INITIAL_PROGRESS = 0

        /** Opens cloud play of [game]; its id, name, icon and APK download details travel as extras. */
        @JvmStatic
        fun start(context: Context, gameId: String, game: GameInfo) {
            // These extra keys must match the strings read back with getStringExtra in this class,
            // or those reads fall back to an empty string.
            context.startActivity(Intent(context, PhoneGamePlayActivity::class.java).apply {
                putExtra("params_game_id", gameId)
                putExtra("params_game_name", game.name)
                putExtra("params_game_icon_url", game.gameIcon)
                putExtra("params_game_download_url", game.downloadUrl)
                putExtra("params_game_package_name", game.apkPackageName)
                putExtra("params_game_file_name", game.downloadFileName)
                putExtra("params_game_file_size", game.downloadFileSize)
            })
        }

        @JvmStatic
        fun fadeOutLoading(activity: PhoneGamePlayActivity) {
            activity.apply {
                if (mViewBind.clLoading.visibility == View.VISIBLE) {
                    updateProgress(mViewBind.progressBar.max)
                    loadingAnimator?.cancel()
                    ObjectAnimator.ofFloat(mViewBind.clLoading, "alpha", 1f, 0f).apply {
                        duration = 800
                        addListener(PhoneGameAnimatorListener(activity, mViewBind))
                        start()
                    }
                }
            }
        }

        @JvmStatic
        fun onConnectFailed(activity: PhoneGamePlayActivity, code: Int, message: String) {
            activity.run {
                AppUtils.showToast("连接失败[${code}-${message}]")
                finish()
            }
        }
    }

    /**
     * The SDK, pad window and timer are nullable and released in onDestroy, so each is used
     * through safe calls.
     */
    var gameSdk: BgsSdk? = null
    var gamePadWindow: EasyWindow<*>? = null
    var countDownTimer: CountdownTimerAdapter? = null
    /**
     * Posts and removes hideDownloadTask on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Entries are found by id, not by position, so the list order, which differs from id order,
     * does not matter.
     */
    val resolutions = arrayListOf(
        PhoneResolution("2", "标清", 540, 960, 4 * 1024),//540*960
        PhoneResolution("3", "高清", 720, 1280, 8 * 1024),//720*1280
        PhoneResolution("1", "流畅", 405, 720, 2 * 1024)//405*720
    )

    /**
     * Reads the saved id and uses "2" when nothing is saved, giving the 540×960 entry. A saved "3"
     * gives 720×1280. An id that matches no entry gives null.
     */
    val selectedResolution: PhoneResolution?
        get() {
            var res = PhoneConfigHelper.getStringSetting("params_phone_play_game_config_resolution")
            if (res.isEmpty()) {
                res = "2"
            }
            return resolutions.find { it.id == res }
        }

    var loadingAnimator: ValueAnimator? = null
    var remainingMillis: Long = 0L
    var progressValue: Int = INITIAL_PROGRESS

    // 下载内容布局
    val downloadListener: DownloadViewUpdater = DownloadViewUpdater(this, 0)
    @JvmField
    val connectCallback: DownloadParams = PlayGameDownloadParams(this)
    internal val hideDownloadTask: PhoneGamePlayRunnable = PhoneGamePlayRunnable(this, 0)

    /**
     * The hide timer restarts on every call, even when the panel is already shown. Calls at 0 s
     * and 3 s run hideDownloadTask at 8 s. A call while the panel is visible returns after that,
     * skipping the animation, the text refresh and the listener registration.
     */
    fun showDownloadPanel() {
        mainHandler.removeCallbacks(hideDownloadTask)
        mainHandler.postDelayed(hideDownloadTask, 5000)

        val layout = mViewBind.llDownloadRoot
        if (layout.visibility == View.VISIBLE) {
            // 已经展示的
            return
        }
        // 设置初始 scale
        layout.scaleX = 0f
        layout.scaleY = 0f
        layout.visibility = View.VISIBLE

        layout.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .start()

        // 更新下载信息
        mViewBind.tvDownloadStatus.text = DownloadManager.getStatusText(intent.getStringExtra("params_game_download_url").orEmpty())
        mViewBind.tvGameName.text = intent.getStringExtra("params_game_name").orEmpty()
        mViewBind.ivGameIcon.load(intent.getStringExtra("params_game_icon_url").orEmpty())
        // With no download record yet, the bar shows 0.
        mViewBind.pbDownloadBar.progress = downloadInfo?.progress ?: 0

        DownloadManager.addListener(intent.getStringExtra("params_game_download_url").orEmpty(), downloadListener)

        requestWithCallbacks(layout.context, connectCallback, PhoneGamePlayAction(this, 2))
    }

    val downloadInfo: DownloadInfo?
        get() = DownloadManager.getDownloadInfo(intent.getStringExtra("params_game_download_url").orEmpty())

    var menuBinding: DialogPhoneGamePlayMenuBinding? = null

    /**
     * Acts only while the expanded menu is showing. It hides that menu and its resolution list,
     * then shows the collapsed form.
     */
    fun collapseMenu() {
        menuBinding?.takeIf { it.expandMenu.isVisible }?.run {
            expandMenu.hide()
            clResolutionList.hide()
            collapsedMenu.show()
        }
    }

    /**
     * The text is refreshed only while the expanded menu is visible, so ticks while collapsed
     * change nothing on screen.
     */
    fun updateCountDown() {
        menuBinding?.takeIf { it.expandMenu.isVisible }?.run {
            tvCountDown.text = getString(R.string.tip_phone_play_time_count_down, formatMinutesSeconds(remainingMillis))
        }
    }

    /**
     * The game is stopped before the dialog appears. Touches outside do not dismiss it, and the
     * buttons pass 0 for negative and 1 for positive to the same handler.
     */
    fun showGameOverDialog() {
        gameSdk?.stopGame()
        val clickListener = PhoneGamePlayClickHandler(4, this)
        val b = DialogPhonePlayGameOverBinding.inflate(LayoutInflater.from(this))
        val builder = DialogBuilder(this)
        builder.binding = b
        builder.setAlign(AlignPosition.CENTER)
        builder.cancelableOutside = false
        val dialog = builder.create()
        b.tvNegative.setOnClickListener(DialogIntCallbackListener(dialog, clickListener, 0))
        b.tvPositive.setOnClickListener(DialogIntCallbackListener(dialog, clickListener, 1))
        dialog.show()
    }

    /** The game this page plays, as sent by start. */
    val instanceCode: String
        get() = intent.getStringExtra("params_game_id").orEmpty()

    /** Steps of the loading animator move the progress bar. */
    fun applyAnimatedValue(value: Int) = updateProgress(value)

    @SuppressLint("SetTextI18n")
    fun updateProgress(progress: Int) {
        mViewBind.progressBar.progress = progress
        // 计算当前进度对应的 X 坐标
        val progressBarWidth = mViewBind.progressBar.width
        val imageWidth = mViewBind.ivProgressNode.width
        val newX = (progress.toFloat() / mViewBind.progressBar.max * progressBarWidth) - (imageWidth * 0.75f)

        // 更新 ImageView 的 X 坐标
        mViewBind.ivProgressNode.translationX = newX
        mViewBind.tvProgress.text = "${progress}%"
    }

    /**
     * The status bar is hidden for full-screen play.
     */
    override fun onContentInit(savedInstanceState: Bundle?) {
        ImmersionBar
            .with(this)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init()

        mViewBind.ivLoading.load(R.drawable.ic_phone_play_game_amin_loading)
        mViewBind.ivProgressNode.load(R.drawable.ic_phone_play_game_loading_node)

        // Stops at 99 so the bar never looks complete until fadeOutLoading sets it to max.
        loadingAnimator = ValueAnimator.ofInt(0, 99).apply {
            duration = 4000
            addUpdateListener { updateProgress(it.animatedValue as Int) }
            start()
        }

        // Tied to the activity's lifecycle, so the start request is cancelled with the page.
        // Errors go to GamePlayErrorHandler.
        scopeNetLife { startGamePlay(this@PhoneGamePlayActivity) }
            .catch(GamePlayErrorHandler(this@PhoneGamePlayActivity, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // One try wraps every release step, so an exception in an early step skips the later ones
        // and is only printed.
        try {
            gameSdk?.stopGame()
            gamePadWindow?.cancel()
            countDownTimer?.cancel()
            mainHandler.removeCallbacks(hideDownloadTask)
            DownloadManager.removeListener(intent.getStringExtra("params_game_download_url").orEmpty(), downloadListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            gameSdk?.resume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The SDK pauses in onStop rather than onPause, so play keeps running while the page is only
     * partly covered.
     */
    override fun onStop() {
        super.onStop()
        try {
            gameSdk?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Runs a web game inside a WebView. The game extra is parsed from JSON, or an empty default is
 * used when the extra is missing; its gameScreen picks portrait or landscape. The status bar is
 * hidden, a draggable floating menu window is built, and the WebView is configured and pointed at
 * the game URL. A rotating spinner and a 5000 ms timeout guard the load: hideLoading stops both,
 * prepareReload restarts both, and timeoutRunnable runs if it is not removed first. Back presses
 * open a quit dialog instead of leaving, and exitActivity is the path that reaches the default
 * back behaviour.
 */
package com.lormevio.qygf.ui.act

import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import com.bumptech.glide.c_2
import com.drake.net.utils.scopeNetLife
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.window.EasyWindow
import com.hjq.window.draggable.MovingWindowDraggableRule
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.bean.res.game.GameWebGame
import com.lormevio.qygf.databinding.ActivityGameWebBinding
import com.lormevio.qygf.ui.fragment.GameWebMoreDialog
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * 游戏界面
 */
open class GameWebActivity : BasicVBActivity<ActivityGameWebBinding>() {

    /**
     * Passed to the quit dialog in onBackPressed.
     */
    var urlHistory: List<Any> = arrayListOf()
    var game: GameWebGame? = null
    var loadingAnimator: ObjectAnimator? = null
    /**
     * Built at most once; the null check in onContentInit skips rebuilding it.
     */
    var floatWindow: EasyWindow<*>? = null
    /**
     * Bound to the main looper, so timeoutRunnable runs on the UI thread.
     */
    val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * This one instance is both posted and removed; removeCallbacks matches by identity, so a
     * different runnable instance would never be cancelled.
     */
    val timeoutRunnable = GameWebRunnable(this, 1)

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) = mViewBind.run {
        val gameInfo = intent.getStringExtra("game")

        // A null or empty extra gives a default GameWebGame; a malformed JSON string makes Gson
        // throw here.
        game = if (gameInfo.isNullOrEmpty()) GameWebGame() else {
            GsonUtils.gson.fromJson<GameWebGame>(gameInfo, object : TypeToken<GameWebGame>() {}.type)
        }

        statusBarMode(false)
        // A null game or null gameScreen counts as 1. A value of 1 gives portrait and any other
        // value gives landscape; for example, 2 gives landscape.
        requestedOrientation = if ((game?.gameScreen ?: 1) == 1) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        ImmersionBar.with(this@GameWebActivity)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init()

        // The 500 ms runnable below is posted only when the window is first created.
        if (floatWindow == null) {
            floatWindow = EasyWindow.with(this@GameWebActivity)
                .setContentView(R.layout.layout_game_web_float_menu)
                .setWindowDraggableRule(MovingWindowDraggableRule())
                .setOnClickListenerByView(R.id.ivMore) { _, _ -> game?.let { GameWebMoreDialog(it).show(supportFragmentManager, "more") } }
                .setOnClickListenerByView(R.id.ivClose) { _, _ -> onBackPressed() }
            root.postDelayed(GameWebRunnable(this@GameWebActivity, DEFAULT_FLAG), 500)
        }

        with(webView) {
            setBackgroundColor(Color.TRANSPARENT)
            background.alpha = 0

            with(settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                databaseEnabled = true
                saveFormData = true
                domStorageEnabled = true
                setGeolocationEnabled(true)
                useWideViewPort = true
                loadWithOverviewMode = true
            }

            isHorizontalScrollBarEnabled = false
            isScrollbarFadingEnabled = true
            setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
            overScrollMode = View.OVER_SCROLL_NEVER

            webViewClient = GameWebViewClient(this@GameWebActivity)
        }
        // webView and mViewBind.webView refer to the same view.
        mViewBind.webView.webChromeClient = GameWebChromeClient(this@GameWebActivity)

        state.setErrorLayout(R.layout.layout_error)
        state.onError(DispatchFunction2(9, this@GameWebActivity))

        tvReload.setOnClick(GameWebClickHandler(this@GameWebActivity, 1))

        // scopeNetLife ties both coroutines to this activity's lifecycle, so they are cancelled
        // when it is destroyed.
        scopeNetLife { GameListLoader(this@GameWebActivity) }
        scopeNetLife { GameWebLogCoroutine(this@GameWebActivity)(this) }

        startLoadingAnimation()

        // If nothing calls hideLoading or removes the callback within 5000 ms, timeoutRunnable
        // runs.
        timeoutHandler.postDelayed(timeoutRunnable, 5000)

        webView.loadUrl(c_2.H(game?.gameUrl))
    }

    fun exitActivity() {
        // Calls the superclass directly and so skips the overridden onBackPressed and its quit
        // dialog.
        super.onBackPressed()
    }

    fun hideLoading() {
        // The animator repeats forever, so it must be cancelled here or it keeps running while
        // hidden.
        loadingAnimator?.cancel()
        mViewBind.ivLoading.hide()
        mViewBind.state.showContent()
        mViewBind.llTimeOut.hide()
        // Cancels the pending timeout so it does not run after the page has loaded.
        timeoutHandler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Before a reload: shows the spinner and the loading state again, hides the timeout view and
     * restarts the 5000 ms timeout, undoing hideLoading.
     */
    fun prepareReload() {
        mViewBind.ivLoading.show()
        mViewBind.llTimeOut.hide()
        startLoadingAnimation()
        // Removing first leaves only one pending timeout, so an older post cannot fire before the
        // new 5000 ms are up.
        timeoutHandler.removeCallbacks(timeoutRunnable)
        timeoutHandler.postDelayed(timeoutRunnable, 5000)
    }

    private fun startLoadingAnimation() {
        // Requires ivLoading's background to be a RotateDrawable; any other drawable type throws
        // ClassCastException here.
        val drawable = mViewBind.ivLoading.background as RotateDrawable
        // Level 0 to 10000 sweeps the RotateDrawable's full rotation range once every 2000 ms; the
        // linear interpolator keeps the speed constant.
        loadingAnimator = ObjectAnimator.ofInt(drawable, "level", 0, 10000).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    override fun onBackPressed() {
        DialogUtils.showGameWebQuitDialog(
            this@GameWebActivity, urlHistory,
            GameWebAction(this, DEFAULT_FLAG),
            GameWebClickHandler(this, DEFAULT_FLAG)
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the status bar again each time the window regains focus, for example when a dialog
        // closes.
        if (hasFocus && !isFinishing) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init()
        }
    }

}

/*
 * Hosts the game detail screen: onContentInit reads the gameId extra, makes the status bar
 * transparent, attaches the back and list click handlers, starts the first load of the state
 * layout, and creates the sensor manager and a Jzvd auto-fullscreen listener. The lifecycle
 * overrides then tie that listener and Jzvd playback to the activity. onResume registers the
 * listener on the accelerometer and resumes playback, onPause unregisters it and pauses, and
 * onDestroy releases all players. Every playback call runs only when isVideoPlaying is true.
 */
package com.lormevio.qygf.ui.act

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import cn.jzvd.Jzvd
import com.bumptech.glide.c_2
import com.gyf.immersionbar.ImmersionBar
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.res.ListPageGameServerResponse
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.game.GameServerInfo
import com.lormevio.qygf.bean.res.game.GameDetailInfo
import com.lormevio.qygf.databinding.ActivityGameDetailBinding
import com.lormevio.qygf.utils.ext.loadInstanceList
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * 游戏详情页面
 */
class GameDetailActivity : BasicVBActivity<ActivityGameDetailBinding>() {


    /**
     * Gates each Jzvd playback call in onPause, onResume and onDestroy; it starts false.
     */
    var isVideoPlaying = false
    var gameDetailInfo: GameDetailInfo = GameDetailInfo()
    var serverGameList: ListPageGameServerResponse<GameServerInfo>? = null
    var recommendList: List<PhoneInstance>? = null
    var sensorListener: Jzvd.JZAutoFullscreenListener? = null
    var sensorManager: SensorManager? = null
    var gameId: String = ""

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) = mViewBind.run {
        // Read once at creation; until this runs, gameId holds its empty default.
        gameId = c_2.H(intent.getStringExtra("gameId"))

        ImmersionBar.with(this@GameDetailActivity)
            .transparentStatusBar()
            .navigationBarColor(R.color.white)
            .statusBarView(vStatsBarView)
            .init()

        ivBack.setOnClick(GameDetailClickHandler(this@GameDetailActivity, DEFAULT_FLAG))

        // Chaining refreshing() puts the layout into its refreshing state straight away, so the
        // registered handler does the first load during creation.
        stateLayout.onRefresh(GameDetailHandler(this@GameDetailActivity, this, 1))
            .refreshing()

        loadInstanceList(this@GameDetailActivity, GameDetailClickHandler(this@GameDetailActivity, 1))

        // Both are created here, before onResume reads them; because the manager is cast as
        // nullable, the later sensor calls use safe calls and are skipped when it is null.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensorListener = Jzvd.JZAutoFullscreenListener()
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, for example by
        // leaving fullscreen; the activity then stays open.
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isVideoPlaying) {
            Jzvd.releaseAllVideos()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the accelerometer listener only receives
        // events while the screen is in the foreground.
        sensorManager?.unregisterListener(sensorListener)

        if (isVideoPlaying) {
            Jzvd.goOnPlayOnPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // getDefaultSensor returns null on a device without an accelerometer.
        val accelerometerSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager?.registerListener(
            sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL
        )

        if (isVideoPlaying) {
            Jzvd.goOnPlayOnResume()
        }
    }
}

/*
 * Handles the game web screen's clicks and request setup by an action code fixed at construction:
 * codes 0 and 3 take a GameWebGame, 1 and 2 take a View, and any other code adds query parameters
 * to a BodyRequest. Opening a game passes it to c_2.U and then finishes the activity. Reloading
 * calls prepareReload, shows the content state and loads the current game's URL into the WebView
 * again.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.game.GameWebGame
import com.lormevio.qygf.utils.AppUtils

/**
 * 游戏网页界面 -- 点击事件与请求参数
 */
class GameWebClickHandler(val activity: GameWebActivity, val action: Int): (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val game = value as GameWebGame

                // The non-empty check comes first, so c_2.T is only called with a non-empty URL.
                if (game.gameUrl.isNotEmpty() && com.bumptech.glide.c_2.T(game.gameUrl)) {
                    com.bumptech.glide.c_2.U(activity, game)
                    activity.finish()
                    return
                }

                AppUtils.showToast("游戏地址异常")
            }

            1 /* 打开当前游戏 */ -> {
                val view = value as View
                // If there is no current game, the click does nothing and the activity stays open.
                activity.game?.let {
                    com.bumptech.glide.c_2.U(activity, it)
                    activity.finish()
                }
            }

            2 /* 加载失败重新加载按钮点击事件 */ -> {
                val view = value as View
                activity.prepareReload()
                val viewBind = activity.mViewBind
                viewBind.state.showContent()
                activity.game?.gameUrl?.let { it1 -> viewBind.webView.loadUrl(it1) }
            }

            3 ->{
                val game = value as GameWebGame
                if (game.gameUrl.isNotEmpty() && com.bumptech.glide.c_2.T(game.gameUrl)) {
                    com.bumptech.glide.c_2.U(activity, game)
                    activity.finish()
                    return
                }
                AppUtils.showToast("游戏地址异常")
            }

            else /* 请求参数 */ ->{
                val request = value as BodyRequest
                request.addQuery("type", "1")
                // If the game or its id is null, toString() on the nullable value sends the text
                // "null".
                request.addQuery("game_id", activity.game?.id.toString())
            }
        }
    }

}

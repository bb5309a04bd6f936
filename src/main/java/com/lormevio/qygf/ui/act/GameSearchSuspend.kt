/*
 * Searches games by text, running the POST to game/search-game on the IO dispatcher and suspending
 * until its page arrives.
 */
package com.lormevio.qygf.ui.act

import app.common.AppUtils
import com.drake.net.internal.NetDeferred
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.game.GameInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.GameSearchSuspend(searchContent: String): ListPageResponse<GameInfo> =
    NetDeferred(async(AppUtils.requestContext(kotlinx.coroutines.Dispatchers.IO)) {
        // The search text reaches the request only through the QueryParamSetter block.
        GameSearchPostRequest("game/search-game", null, QueryParamSetter(searchContent, 1))
    }).await()

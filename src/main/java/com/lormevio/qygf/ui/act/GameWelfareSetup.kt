/*
 * Callback shared by the welfare page, where kind chooses what the argument is. With kind 0 it is
 * a PageRefreshLayout, and a network coroutine tied to that layout runs GameWelfareLoader. With
 * any other kind it is a BodyRequest that gets paging query parameters.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.PageRefreshLayout
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.databinding.ActivityGameWelfareBinding

internal class GameWelfareSetup(private val binding: ActivityGameWelfareBinding, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(model: Any?) {
        when (kind) {
            0 -> {
                (model as PageRefreshLayout).scopeNetLife {
                    GameWelfareLoader(binding).load(this)
                }.catch(DispatchFunction2(12, binding))
            }
            else -> {
                val request = model as BodyRequest
                // Uses the refresh layout's current page index, so loading page 3 sends page=3 and
                // limit=10.
                request.addQuery("page", binding.page.index)
                request.addQuery("limit", "10")
            }
        }
    }
}

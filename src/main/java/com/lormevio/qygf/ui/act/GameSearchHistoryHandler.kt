/*
 * Serves as one callback for two roles on the game search screen, chosen by which constructor is
 * used: the (binding, activity) constructor sets branch 0, which binds a history row, and the
 * (activity, binding) constructor sets branch 1, which clears the history. Row binding caches the
 * item binding on the view holder, shows the search title and wires a row click to
 * ViewActionHandler. Clearing runs ClearSearchHistoryCoroutine in a dialog scope and sends errors
 * to CaseDispatchLambda(7).
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.net.utils.scopeDialog
import com.noober.background.view.BLConstraintLayout
import com.lormevio.qygf.bean.res.game.GameSearchHistoryInfo
import com.lormevio.qygf.databinding.ActivityGameSearchBinding
import com.lormevio.qygf.databinding.ItemGameSearchHistoryBinding
import com.lormevio.qygf.utils.ext.setOnClick
import java.lang.reflect.InvocationTargetException

internal class GameSearchHistoryHandler private constructor(
    private val branch: Int,
    private val binding: ActivityGameSearchBinding,
    private val activity: GameSearchActivity,
) : (Any?) -> Unit {

    constructor(binding: ActivityGameSearchBinding, activity: GameSearchActivity) : this(0, binding, activity)

    constructor(activity: GameSearchActivity, binding: ActivityGameSearchBinding) : this(1, binding, activity)

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                // Bind the item view through the generated binding's static bind(View) on first use
                val item = if (viewHolder.viewBinding == null) {
                    try {
                        val method = ItemGameSearchHistoryBinding::class.java.getMethod("bind", View::class.java)
                        // If bind throws, the InvocationTargetException is caught and the row
                        // stays unbound for this pass; the holder's binding stays null, so a later
                        // bind tries again.
                        val bound = method.invoke(null, viewHolder.itemView) as? ItemGameSearchHistoryBinding
                        viewHolder.viewBinding = bound
                        bound
                    } catch (error: InvocationTargetException) {
                        null
                    }
                } else {
                    // A cached binding of another type gives null, which skips the row entirely.
                    viewHolder.viewBinding as? ItemGameSearchHistoryBinding
                }
                if (item != null) {
                    val historyItem = viewHolder.getModel<GameSearchHistoryInfo>()
                    item.tvText.text = historyItem.searchTitle
                    val root: BLConstraintLayout = item.root
                    root.setOnClick(ViewActionHandler(binding, historyItem, 3, activity))
                }
            }

            else -> {
                val view = p1 as View
                activity.scopeDialog {
                    ClearSearchHistoryCoroutine(activity, binding)
                }.catch(CaseDispatchLambda(7))
            }
        }
    }
}

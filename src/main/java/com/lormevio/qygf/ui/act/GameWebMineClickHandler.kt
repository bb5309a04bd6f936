/*
 * Serves GameWebMineActivity as one of two callbacks, picked by kind: a title click handler or a
 * row bind callback for game items. For rows, the item binding is built once per holder and cached
 * on it. Each filled row then gets its own click handler that captures that row's model.
 */
package com.lormevio.qygf.ui.act

import android.support.v4.media.session.f_2
import android.view.View
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.bean.res.game.GameWebGame
import com.lormevio.qygf.databinding.ItemGameWebMoreBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.showGameWebTags
import java.lang.reflect.InvocationTargetException

class GameWebMineClickHandler(
    @JvmField val activity: GameWebMineActivity,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {
    /**
     * kind=0：标题返回——`finish`。
     * 其他：绑定 `ItemGameWebMoreBinding` 条目，根布局点击交给 `ClickActionHandler(7, act, model)`。
     */
    override operator fun invoke(p1: Any?) {
        val act = this.activity
        when (this.kind) {
            0 -> {
                p1 as View
                GameWebMineActivity.DEFAULT_INDEX
                act.finish()
            }
            else -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                GameWebMineActivity.DEFAULT_INDEX
                // Reflection runs only when the holder has no cached binding, so later rebinds of
                // the same item view reuse holder.viewBinding.
                val vb: ItemGameWebMoreBinding? = if (holder.viewBinding == null) {
                    try {
                        val m = ItemGameWebMoreBinding::class.java.getMethod("bind", View::class.java)
                        val value: Any? = m.invoke(null, holder.itemView)
                        val ret = value as? ItemGameWebMoreBinding
                        holder.viewBinding = ret
                        ret
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    // A cached binding of another type gives null, and the row is skipped.
                    holder.viewBinding as? ItemGameWebMoreBinding
                }
                if (vb != null) {
                    val model = holder.getModel<GameWebGame>()
                    f_2.P(vb.ivIcon, model.gameIcon, null, 6)
                    vb.tvName.text = model.name
                    showGameWebTags(vb.flexboxLayout, model.gameTypeData)
                    // The handler captures this bind's model, so a click acts on the game shown at
                    // that moment.
                    vb.root.setOnClick(ClickActionHandler(7, act, model))
                }
            }
        }
    }
}

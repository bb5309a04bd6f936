/*
 * Callback whose kind picks its job: kind 0 wires a view's tvJump button to ClickDispatcher(1,
 * activity), and other kinds register GameWebGame items with a BindingAdapter for
 * item_game_web_more and bind them via GameWebMineClickHandler.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.game.GameWebGame
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

internal class GameWebMineBinder(
    val activity: GameWebMineActivity,
    private val kind: Int
) : Function2<Any, Any?, Unit> {

    override fun invoke(first: Any, second: Any?) {
        when (kind) {
            0 -> {
                val view = first as View
                view.findViewById<View>(R.id.tvJump)?.setOnClickListener(ClickDispatcher(1, activity))
            }

            else -> {
                val adapter = first as BindingAdapter
                second as RecyclerView
                val bindViewType = R.layout.item_game_web_more
                // An interface type is registered in interfacePool and any other type in typePool,
                // both with a function built from the same item_game_web_more layout id.
                if (Modifier.isInterface(GameWebGame::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<GameWebGame>()] = ConstantLayoutIdFunction(bindViewType)
                } else {
                    adapter.typePool[typeOf<GameWebGame>()] = ConstantLayoutIdFunctionAlt(bindViewType)
                }
                with(adapter) { onBind(GameWebMineClickHandler(activity, 1)) }
            }
        }
    }
}

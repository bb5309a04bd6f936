/*
 * Two-argument setup callbacks for the message center, chosen by branch. Branch 0 starts the list
 * load in the StateLayout's network scope. Branch 1 registers the title item type with a
 * ClickActionDispatcher binder. Other branches register the message item type, bound through
 * MsgCenterBindHandler branch 1.
 */
package com.lormevio.qygf.ui.act.mine

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.net.utils.scopeNetLife
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.res.MineMsgInfo
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher

class MsgCenterSetupHandler(
    val activity: MineMsgCenterActivity,
    val branch: Int
) : (Any?, Any?) -> Unit
{

    override fun invoke(o: Any?, o1: Any?): Unit = when (branch)
{
    0 ->
    {
        val layout1 = o as StateLayout
        // MsgListLoader runs inside the layout's scope, so the request lives and ends with it.
        layout1.scopeNetLife { MsgListLoader(activity).invoke(this) }
        Unit
    }
    1 ->
    {
        val adapter = o as BindingAdapter
        val view = o1 as RecyclerView
        adapter.addType<MenuCheckBean>(R.layout.item_mine_msg_title)
        adapter.onBind(ClickActionDispatcher(1, adapter, activity))
    }
    else ->
    {
        val adapter = o as BindingAdapter
        val view = o1 as RecyclerView
        adapter.addType<MineMsgInfo>(R.layout.item_mine_msg_list)
        adapter.onBind(MsgCenterBindHandler(activity, 1))
    }
}

}

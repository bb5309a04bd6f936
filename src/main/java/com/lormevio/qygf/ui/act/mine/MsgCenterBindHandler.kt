/*
 * Message-center callbacks chosen by branch. Branch 0 closes the activity. Branch 1 binds one
 * message row from the holder's model. Any other branch adds the activity's filterType as the
 * read_type query of a request. MsgCenterSetupHandler registers branch 1 as the binder for message
 * items.
 */
package com.lormevio.qygf.ui.act.mine

import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.MineMsgInfo
import com.lormevio.qygf.databinding.ItemMineMsgListBinding
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible

class MsgCenterBindHandler(
    val activity: MineMsgCenterActivity,
    val branch: Int
) : (Any?) -> Unit
{

    override fun invoke(o: Any?): Unit = when (branch)
{
    0 ->
    {
        val view = o as View
        activity.finish()
    }
    1 ->
    {
        val holder = o as BindingAdapter.BindingViewHolder
        // Null when the holder's binding is not this item type, and then the row is left as is.
        val binding = holder.getBindingOrNull<ItemMineMsgListBinding>()
        if (binding != null)
        {
            val model = holder.getModel<MineMsgInfo>()
    // The red dot shows only for unread messages outside the "up" filter.
    binding.vRedTip.setVisible(!model.read && activity.filterType != "up")
            binding.tvName.text = model.title
            binding.tvTime.text = model.createTime
            binding.webView.loadDataWithBaseURL(null, model.content, null, null, null)
            binding.root.setOnClick(ClickActionDispatcher(2, activity, model))
        }
        Unit
    }
    else ->
    {
        val request = o as BodyRequest
        request.addQuery("read_type", activity.filterType)
    }
}

}

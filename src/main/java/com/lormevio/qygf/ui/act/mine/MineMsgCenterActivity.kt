/*
 * Shows a message center with a horizontal tab row of three read filters and a vertical message
 * list. Both lists are set up through MsgCenterSetupHandler with indices 1 and 2, and the state
 * layout's refresh uses index 0. filterType starts as "all", matching the one tab created checked.
 */
package com.lormevio.qygf.ui.act.mine

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.databinding.ActivityMineMsgCenterBinding
import com.lormevio.qygf.utils.ext.setOnClick

class MineMsgCenterActivity : BasicVBActivity<ActivityMineMsgCenterBinding>() {

    companion object

    var filterType = "all"
    /**
     * Each entry's third value matches a filterType value: "all", "up" or "un".
     */
    val menuList = arrayListOf(
        MenuCheckBean(0, "全部", "all", true),
        MenuCheckBean(0, "已读", "up", false),
        MenuCheckBean(0, "未读", "un", false)
    )

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        mViewBind.ivBack.setOnClick(MsgCenterBindHandler(this, 0))
        mViewBind.state.setEmptyLayout(R.layout.layout_mine_msg_list_empty)
        mViewBind.tabView.linear(RecyclerView.HORIZONTAL).setup(MsgCenterSetupHandler(this, 1)).models = menuList
        mViewBind.rvList.linear().setup(MsgCenterSetupHandler(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on first open, so the list loads at start and reloads on every return
        // to this screen.
        mViewBind.state.onRefresh(MsgCenterSetupHandler(this, 0)).showLoading()
    }

}

/*
 * Maps a tap on the in-game menu to show or hide calls on one shared dialog binding. The kind
 * passed at construction fixes which of the three behaviors an instance runs, so a single listener
 * never switches between them.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.lormevio.qygf.databinding.DialogPhoneGamePlayMenuBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.show

/**
 * 游戏画面菜单的点击处理：
 * 0 -> 收起菜单（显示折叠按钮，隐藏展开菜单与分辨率列表）
 * 1 -> 展开菜单
 * else -> 切换分辨率列表的显示并刷新列表
 */
class GamePlayMenuToggleListener(
    val binding: DialogPhoneGamePlayMenuBinding,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            0 -> {
                binding.collapsedMenu.show()
                binding.expandMenu.hide()
                binding.clResolutionList.hide()
            }
            1 -> {
                binding.collapsedMenu.hide()
                binding.expandMenu.show()
            }
            else -> {
                // Toggles from the current state: anything not VISIBLE (invisible or gone) becomes
                // shown, so repeated taps alternate the list open and closed.
                binding.clResolutionList.setVisible(binding.clResolutionList.visibility != View.VISIBLE)
                binding.rvResolution.adapter?.notifyDataSetChanged()
            }
        }
    }
}

/*
 * Fetches game versions from game/version-list and sorts them with SortComparator(4). It then
 * builds one GameListFragment per version in the activity's tabList, passing the version id as
 * game_tab_id. The version names become tab titles, and the tab bar is hidden when there are none.
 * Finally the pager gets its adapter and the state view shows content.
 */
package com.lormevio.qygf.ui.act

import androidx.core.os.bundleOf
import com.drake.net.Post
import com.lormevio.qygf.bean.res.game.GameTabInfo
import com.lormevio.qygf.databinding.ActivityGameMoreBinding
import com.lormevio.qygf.ui.fragment.GameListFragment
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show
import app.camera.SortComparator
import adapter.GameTabsAdapter
import kotlinx.coroutines.CoroutineScope

class GameMoreTabLoader(
    private val activity: GameMoreActivity,
    private val binding: ActivityGameMoreBinding
) {

    suspend fun load(scope: CoroutineScope) {
        val data = scope.Post<MutableList<GameTabInfo>>("game/version-list", null, null).await()
        val sortedData = data.sortedWith(SortComparator(4))
        val adapter = GameTabsAdapter(activity)
        // tabList is appended to, not cleared, so a second load adds fragments after those already
        // there.
        sortedData.forEach {
            activity.tabList.add(GameListFragment().apply {
                arguments = bundleOf("game_tab_id" to it.id)
            })
        }
        val list = sortedData.map { it.gameVersionName }.toTypedArray()
        if (list.isEmpty()) {
            binding.tabLayout.hide()
        } else {
            binding.tabLayout.show()
            binding.tabLayout.setTitles(list)
        }
        adapter.setFragments(activity.tabList)
        binding.viewPager.adapter = adapter
        binding.state.showContent()
    }
}

/*
 * Fills the game search screen in three steps inside one coroutine scope. First it shows results
 * for the typed text, then a hot list fetched with an empty name, then the search log. Results go
 * into the activity's shared historyList, and the log goes into its searchResults. The content
 * state is shown only after all three steps finish, even if the log request fails.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.utils.models
import com.drake.net.Post
import com.lormevio.qygf.bean.res.game.GameSearchHistoryInfo
import com.lormevio.qygf.databinding.ActivityGameSearchBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show
import kotlinx.coroutines.coroutineScope

class GameSearchInitJob(
    private val binding: ActivityGameSearchBinding,
    private val activity: GameSearchActivity
) {
    suspend fun execute() = coroutineScope {
        val searchName = binding.etSearch.text.toString()
        if (searchName.isNotEmpty()){
            binding.llSearchResultRoot.show()
            val result = GameSearchSuspend(searchName).data
            if (result.isNotEmpty()){
                binding.clSearchEmpty.hide()
                // historyList is cleared first so repeated searches do not pile up; the count
                // header string then sits at index 0, ahead of the result items.
                activity.historyList.clear()
                activity.historyList.add("共为您找到 ${result.size} 款游戏")
                activity.historyList.addAll(result)
                binding.rvSearchList.models = activity.historyList
            } else {
                // Assigning the empty result clears any rows left from an earlier search.
                binding.rvSearchList.models = result
                binding.clSearchEmpty.show()
            }
        }
        // Hot games are loaded only while the hot list has no models yet
        val hotItems = binding.rvHot.models
        if (hotItems.isNullOrEmpty()){
            val hotResult = GameSearchSuspend("").data
            if (hotResult.isEmpty()){
                binding.llHotRoot.hide()
            } else if (hotResult.size > 10){
                binding.llHotRoot.show()
                binding.rvHot.models = hotResult.subList(0, 10)
            } else {
                binding.llHotRoot.show()
                binding.rvHot.models = hotResult
            }
        }
        runCatching {
            activity.searchResults = Post<MutableList<GameSearchHistoryInfo>>("game/search-log").await()
            // History is shown only while the search box is empty and the log has entries.
            if (searchName.isEmpty() && activity.searchResults.isNotEmpty()){
                binding.llHistoryRoot.show()
                binding.rvHistory.models = activity.searchResults
            } else {
                binding.llHistoryRoot.hide()
            }
        }.onFailure {
            binding.llHistoryRoot.hide()
        }
        binding.state.showContent()
    }
}

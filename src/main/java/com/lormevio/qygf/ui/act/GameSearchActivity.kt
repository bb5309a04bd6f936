/*
 * Drives the search screen. An optional keyWord extra becomes the edit field's hint; the field
 * then takes focus, a delayed task is posted, and handlers are attached for back, search, editor
 * actions, text changes and clearing. Three lists are set up: results, a wrapping flexbox history
 * list, and a hot list of three fixed drawables. The state view starts loading at once, and
 * searchWithHint copies the hint into an empty field before reloading, so a search can run on the
 * suggested keyword.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import androidx.activity.ViewPostTask
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.databinding.ActivityGameSearchBinding
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * 搜索页面
 */
class GameSearchActivity : BasicVBActivity<ActivityGameSearchBinding>() {

    val historyList = arrayListOf<Any>()
    var searchResults: List<Any> = arrayListOf()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) = mViewBind.run {
        statusBarMode(false)
        val keyWord = intent.getStringExtra("keyWord")

        ivBack.setOnClick(GameSearchClickAction(this@GameSearchActivity, DEFAULT_INDEX))
        tvSearch.setOnClick(GameSearchClickAction(this@GameSearchActivity, 1))

        // Only a non-empty extra replaces the hint from the layout; null or "" leaves it as it is.
        if (!keyWord.isNullOrEmpty()) {
            etSearch.hint = keyWord
        }

        etSearch.requestFocus()
        // Posted after requestFocus, so the task runs 100 ms later, when the field already has
        // focus.
        etSearch.postDelayed(ViewPostTask(14, this@GameSearchActivity), 100)

        etSearch.setOnEditorActionListener(GameSearchEditorListener(this@GameSearchActivity))

        etSearch.setSelection(0)

        etSearch.addTextChangedListener(InputTextWatcher(DEFAULT_INDEX, this, this@GameSearchActivity))

        ivSearchClear.setOnClick(CallbackDispatcher(14, this))

        rvSearchList.linear().setup(CaseDispatchLambda(8))

        ivHistoryClear.setOnClick(GameSearchHistoryHandler(this@GameSearchActivity, this))
        val rvHistory = rvHistory

        // Places history items left to right and wraps them onto new rows when a row is full; each
        // item starts at the left and is stretched to the row's height.
        rvHistory.layoutManager =
            FlexboxLayoutManager(rvHistory.context).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.STRETCH
                justifyContent = JustifyContent.FLEX_START
            }

        rvHistory.setup(GameSearchSetupHandler(this, this@GameSearchActivity, DEFAULT_INDEX))

        val hotList = linkedMapOf(
            0 to R.drawable.ic_game_hot_1,
            1 to R.drawable.ic_game_hot_2,
            2 to R.drawable.ic_game_hot_3
        )

        rvHot.linear().setup(GameSearchSetup(hotList, DEFAULT_INDEX))

        state.onRefresh(GameSearchSetupHandler(this, this@GameSearchActivity, 1))
            .showLoading(refresh = true)
    }

    fun searchWithHint() {
        val inputKeyWord = mViewBind.etSearch.text.toString()
        val hintKeyWord = mViewBind.etSearch.hint?.toString()

        // The hint is used only when nothing has been typed. For example, an empty field with hint
        // "abc" becomes "abc" with the cursor at 3, while typed text is kept as it is.
        if (inputKeyWord.isEmpty() && !hintKeyWord.isNullOrEmpty()) {
            mViewBind.etSearch.also {
                it.setText(hintKeyWord)
                it.setSelection(hintKeyWord.length)
            }
        }

        // Reloads in every case, including when both the text and the hint are empty.
        mViewBind.state.showLoading(refresh = true)
    }
}

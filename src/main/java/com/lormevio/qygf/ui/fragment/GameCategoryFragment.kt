/*
 * Shows a two-pane game catalogue: a vertical category list on one side and a paged list of games
 * for the selected category on the other. Each resume refreshes the category page, whose handler
 * posts to "game/type-list", fills mCategoryList, picks a valid checked index and then refreshes
 * the game page. The game page's handler posts to "game/type-game" with the selected category id
 * and current page index. mCategoryList and mCategoryCheckedIndex are shared by both requests and
 * the item binders in _ViewListener, and clicking a category changes the index and redraws the
 * category items.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import android.support.v4.media.session.f_2
import android.view.View
import com.bumptech.glide.ScreenHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.bean.res.game.GameTabInfo
import com.lormevio.qygf.databinding.FragmentGameCategoryBinding
import com.lormevio.qygf.databinding.ItemGameCategoryBinding
import com.lormevio.qygf.databinding.ItemGameCategoryIdBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.showGameTags
import java.lang.reflect.InvocationTargetException

/**
 * Holds the category data and selection as fragment state, so the binders in _ViewListener read
 * them through the fragment reference.
 */
class GameCategoryFragment : BasicVBFragment<FragmentGameCategoryBinding>() {

    /**
     * Cached categories from the last successful request, also used as the category list's models,
     * so its order defines the checked index.
     */
    internal var mCategoryList = mutableListOf<GameTabInfo>()
    /**
     * Position of the selected category, or -1 before any categories have loaded; requestGameList
     * does nothing while it is -1.
     */
    internal var mCategoryCheckedIndex = -1

    /**
     * Both list setups run before the refresh handlers are attached.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val mViewBind = mViewBind
        initCategoryList(mViewBind)
        initGameList(mViewBind)
        mViewBind.page.onRefresh {
            requestCategoryList()
        }
        mViewBind.gamePage.onRefresh {
            requestGameList()
        }


    }

    /**
     * Triggers the category page's refresh handler, which in turn refreshes the game list, so data
     * reloads on every resume.
     */
    override fun onResume() {

        super.onResume()
        mViewBind.page.refreshing()
    }

    /**
     * 获取分类背景
     */
    private fun getCategoryBg(pos: Int): Int {
        // The neighbours of the checked item get rounded corners. For a checked index of 2,
        // position 1 gets the bottom-right shape, 3 the top-right shape and all others the normal
        // one. With the index at -1, position 0 matches index + 1 and gets the top-right shape.
        return if (pos == mCategoryCheckedIndex) {
            R.drawable.shape_bg_white_category_checked
        } else if (pos == mCategoryCheckedIndex - 1) {
            R.drawable.shape_bg_botttom_right_radius
        } else if (pos == mCategoryCheckedIndex + 1) {
            R.drawable.shape_bg_top_right_radius
        } else {
            R.drawable.shape_bg_white_category_normal
        }
    }

    /**
     * 获取分类选中的颜色
     */
    private fun getCategoryTextColor(pos: Int): Int {
        // Only the checked position gets the theme colour; this is paired with the bold text set
        // in bindCategoryItem.
        return if (pos == mCategoryCheckedIndex) {
            resources.getColor(R.color.theme_main_txt_color)
        } else {
            resources.getColor(R.color.color_656565)
        }
    }

    //初始化分类列表
    private fun initCategoryList(
        mViewBind: FragmentGameCategoryBinding
    ) {

        // The category page is not pulled or paged by the user; it is refreshed only from code, in
        // onResume.
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.setEnableRefresh(false)
        val rvCategoryList = mViewBind.rvCategoryList
        rvCategoryList.linear().setup {
            addType<GameTabInfo> { R.layout.item_game_category_id }
            onBind {
                // The fragment, adapter and binding are passed so the click handler can change the
                // selection and reset the game page.
                _ViewListener.bindCategoryItem(
                    this@GameCategoryFragment,
                    this@setup,
                    mViewBind,
                    this
                )
            }

        }

    }

    //初始化游戏列表
    private fun initGameList(
        mViewBind: FragmentGameCategoryBinding
    ) {
        // Shown by the game page when a loaded page has no games.
        mViewBind.gamePage.setEmptyLayout(R.layout.layout_game_list_empty)
        mViewBind.rvGameList.linear().setup {
            addType<GameInfo> { R.layout.item_game_category }
            onBind {
                _ViewListener.bindGameItem(this)
            }

        }.models
    }

    /**
     * 请求分类列表
     */
    private fun requestCategoryList() {
        val mViewBind = mViewBind
        scopeNetLife {
            val response = Post<MutableList<GameTabInfo>>("game/type-list").await()
            if (response.isEmpty()) {
                mViewBind.page.showEmpty()
            } else {
                mViewBind.page.showContent()
                // The list is replaced only when it is empty or differs from the response, which
                // keeps the current selection when the data is unchanged.
                if (mCategoryList.isEmpty() || mCategoryList != response) {
                    mCategoryList.clear()
                    mCategoryList.addAll(response)
                    // The index is reset to 0 when nothing was chosen yet or the new list is
                    // shorter. For example, index 5 with 3 categories becomes 0.
                    if (mCategoryCheckedIndex == -1 || mCategoryCheckedIndex >= mCategoryList.size) {
                        mCategoryCheckedIndex = 0
                    }
                    mViewBind.rvCategoryList.models = mCategoryList
                }
                // Runs on every non-empty response, so the game list reloads even when the
                // categories did not change.
                mViewBind.gamePage.refreshing()
            }
        }.catch {
            _ViewListener.handleCategoryError(
                mViewBind,
                this,
                it
            )
        }
    }

    /**
     * 请求游戏列表
     */
    private fun requestGameList() {
        val mViewBind = mViewBind
        // Guards the mCategoryList lookup below against an index of -1.
        if (mCategoryCheckedIndex == -1) return
        scopeNetLife {
            // The category id comes from the current selection, and the page number comes from the
            // game page's index, which the click handler resets to 1.
            val response = Post<ListPageResponse<GameInfo>>("game/type-game") {
                json(
                    "game_type_id" to mCategoryList[mCategoryCheckedIndex].id,
                    "page" to mViewBind.gamePage.index
                )
            }.await()
            // The lambda says whether more pages follow. For example, index 2 with totalPage 3
            // gives true, and index 3 gives false.
            mViewBind.gamePage.addData(response.data) {
                mViewBind.gamePage.index < response.totalPage
            }
        }.catch {
            _ViewListener.handleGameError(
                mViewBind,
                this,
                it
            )
        }
    }

    /**
     * Binding, click and error handlers used by the fragment's adapters; state is reached only
     * through the arguments passed in.
     */
    object _ViewListener {

        fun bindCategoryItem(
            fragment: GameCategoryFragment,
            adapter: BindingAdapter,
            mViewBind: FragmentGameCategoryBinding,
            holder: BindingAdapter.BindingViewHolder
        ) {
            // The item binding is created once by calling the generated static bind(View) through
            // reflection and then cached on the holder. A failure inside bind yields null.
            val viewBinding =
                holder.viewBinding ?: try {
                    (ItemGameCategoryIdBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as? ItemGameCategoryIdBinding)
                        .also { holder.viewBinding = it }
                } catch (e: InvocationTargetException) {
                    null
                }
            // Items whose binding could not be made are left unbound.
            if (viewBinding !is ItemGameCategoryIdBinding) return
            val model = holder.getModel<GameTabInfo>()
            viewBinding.apply {
                tvText.setText(model.gameTypeName)
                tvText.setBackgroundResource(
                    fragment.getCategoryBg(holder.layoutPosition)
                )
                tvText.setTextColor(
                    fragment.getCategoryTextColor(
                        holder.layoutPosition
                    )
                )
                // Bold text marks the checked item, alongside the colour and background chosen
                // above.
                tvText.getPaint().setFakeBoldText(holder.layoutPosition == fragment.mCategoryCheckedIndex);
                root.setOnClickListener { view ->
                    _ViewListener.onCategoryClick(adapter, holder, fragment, mViewBind, view)
                }

            }
        }

        fun bindGameItem(it: BindingAdapter.BindingViewHolder) {
            val itemBinding =
                it.viewBinding ?: try {
                    (ItemGameCategoryBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, it.itemView) as? ItemGameCategoryBinding)
                        .also { binding -> it.viewBinding = binding }
                } catch (e: InvocationTargetException) {
                    null
                }
            if (itemBinding !is ItemGameCategoryBinding) return
            val model = it.getModel<GameInfo>()
            f_2.P(itemBinding.ivIcon, model.gameIcon, null, 6)
            itemBinding.tvName.text = model.name
            itemBinding.tvDesc.text = model.gameTitle

            itemBinding.flexboxLayout.showGameTags(model.typeData)
            ScreenHelper.bindDownload(itemBinding.downloadView, it.context, model)
            itemBinding.gameRoot.setOnClick { _ ->
                _ViewListener.openGameDetail(it, model)
            }
        }

        fun onCategoryClick(
            it: BindingAdapter,
            helder: BindingAdapter.BindingViewHolder,
            fragment: GameCategoryFragment,
            mViewBind: FragmentGameCategoryBinding,
            recyclerView: View
        ) {
            // The index comes from the model's position in the adapter's models. A model not found
            // there gives -1, which makes requestGameList return early.
            it.models?.let { mItems ->
                fragment.mCategoryCheckedIndex = mItems.indexOf(helder.getModel<GameTabInfo>())
                // Paging restarts at 1 so the new category's first page is requested.
                mViewBind.gamePage.setIndex(1)
                mViewBind.gamePage.showLoading(null, true)
                // All category rows are redrawn, because the checked item and both of its
                // neighbours change background.
                helder.adapter.notifyDataSetChanged()
            }
        }

        fun openGameDetail(
            helder: BindingAdapter.BindingViewHolder,
            info: GameInfo
        ) {

            f_2.N(helder.context, info.id)
        }

        /**
         * Marks the category page as errored and passes the throwable to the scope's error
         * handling.
         */
        fun handleCategoryError(
            mViewBind: FragmentGameCategoryBinding,
            scope: AndroidScope,
            it: Throwable
        ) {
            mViewBind.page.showError()
            scope.handleError(it)
        }

        /**
         * Same as handleCategoryError, but for the game page.
         */
        fun handleGameError(
            mViewBind: FragmentGameCategoryBinding,
            scope: AndroidScope,
            it: Throwable
        ) {
            mViewBind.gamePage.showError()
            scope.handleError(it)
        }
    }

}

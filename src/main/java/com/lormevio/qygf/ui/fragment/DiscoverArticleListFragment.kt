/*
 * Shows one category's discover articles as a paged list loaded from the "detect/index" endpoint.
 * initView reads the category id from the fragment arguments and sets up the page layout and row
 * binding. Each onResume starts a refresh, which runs requestArticleList. That method posts the
 * category and page index, sorts the returned page newest first and appends it. Tapping a row
 * opens DiscoverArticleDetailActivity for that article.
 */
package com.lormevio.qygf.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.f_2
import android.view.ViewGroup
import com.bumptech.glide.c_2
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.DiscoverArticle
import com.lormevio.qygf.bean.res.ListPageWrapperResponse
import com.lormevio.qygf.databinding.FragmentDiscoverArticleBinding
import com.lormevio.qygf.databinding.ItemDiscoverArticleBinding
import com.lormevio.qygf.ui.act.DiscoverArticleDetailActivity
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible

class DiscoverArticleListFragment :
    BasicVBFragment<FragmentDiscoverArticleBinding>() {

    /**
     * Filled in initView from the arguments and sent as "categoryId" on every request.
     */
    var categoryId: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        categoryId = c_2.H(arguments?.getString(DISCOVER_CATEGORY_ID))
        mViewBind.apply {
            // The pull-to-refresh gesture is off while load-more stays on; the first load comes
            // from refreshing() in onResume, and onRefresh is the only loader registered.
            page.setEnableRefresh(false)
            page.setEnableLoadMore(true)
            page.onRefresh { requestArticleList() }
            rvList.linear().setup {
                addType<DiscoverArticle>(R.layout.item_discover_article)
                onBind {
                    getBindingOrNull<ItemDiscoverArticleBinding>()?.apply {
                        val model = getModel<DiscoverArticle>()
                        // Pinned articles leave room at the start of the title for the tag
                        tvTitle.text = if (model.isPinToPop()) {
                            String.format("         %s", model.title)
                        } else {
                            model.title
                        }
                        tvPv.text = model.lookNum
                        tvTime.text = model.getCreateTimeFormat()
                        f_2.P(ivImage, model.imagesUrl, R.drawable.ic_image_placehodler, 4)
                        tvTag.setVisible(model.isPinToPop())
                        // The margin and tag visibility are set on every bind, so a recycled row
                        // that showed a pinned article is reset for an unpinned one.
                        val params = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
                        params.leftMargin = if (model.isPinToPop()) 4.designSizeToPx() else 0
                        tvTitle.layoutParams = params
                        // The listener captures this row's model, so "articleId" carries the bound
                        // article's id.
                        root.setOnClick {
                            val intent = Intent(context, DiscoverArticleDetailActivity::class.java)
                            intent.putExtra("articleId", model.id)
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the detail screen reloads the list.
        mViewBind.page.refreshing()
    }

    private fun requestArticleList() {
        mViewBind.apply {
            page.scopeNetLife {

                val model = Post<ListPageWrapperResponse<DiscoverArticle>>("detect/index") {
                    param("categoryId", categoryId)
                    param("page", page.index)
                }.await()

                // Only this response page is sorted by createTime, newest first, before it is
                // appended.
                val sortedList = model.data.data.sortedWith(
                    compareByDescending<DiscoverArticle> { it.createTime }
                ).toMutableList()

                // With index 2 and totalPage 3, more pages remain; at index 3 load-more stops.
                page.addData(sortedList, hasMore = {
                    page.index < model.data.totalPage
                })

            }.catch {
                // On failure the page shows its error state before the exception goes to
                // handleError.
                page.showError()
                handleError(it)
            }
        }
    }

    companion object {
        private const val DISCOVER_CATEGORY_ID = "discover_category_id"

        /**
         * The id is stored under DISCOVER_CATEGORY_ID, the key initView reads back.
         */
        fun newInstance(categoryId: String?): DiscoverArticleListFragment {
            return DiscoverArticleListFragment().apply {
                arguments = Bundle().apply {
                    putString(DISCOVER_CATEGORY_ID, c_2.H(categoryId))
                }
            }
        }
    }

}

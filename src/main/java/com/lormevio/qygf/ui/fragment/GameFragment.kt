/*
 * Hosts a two-tab game screen: a tab strip and a ViewPager2 kept in sync, a marquee of game names,
 * a search entry and a button that opens GameMineActivity. The search entry passes the marquee's
 * current name to GameSearchActivity as its keyword. initView must run before showMarqueeList and
 * the lifecycle hooks, since all of them read views from mViewBind. The marquee flips only between
 * onStart and onStop, and only once showMarqueeList has given it messages.
 */
package com.lormevio.qygf.ui.fragment

import adapter.GameTabsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.databinding.FragmentGameBinding
import com.lormevio.qygf.ui.act.GameMineActivity
import com.lormevio.qygf.ui.act.GameSearchActivity
import com.lormevio.qygf.utils.TabPageChangeListener
import com.lormevio.qygf.utils.ext.setOnClick
import marquee.MarqueeStartTask

class GameFragment : BasicVBFragment<FragmentGameBinding>() {

    companion object {
        fun openSearchActivity(binding: FragmentGameBinding,fragment: GameFragment,v:View?){
            val messages = binding.marqueeView.messages
            // The keyword is the message now on screen. With no messages the search screen gets an
            // empty string, so an empty list is never indexed.
            val keyWord = if (messages.isNotEmpty()) messages[binding.marqueeView.position].toString() else ""
            // context is null once the fragment is detached, and then the click does nothing.
            fragment.context?.let {
                val intent = Intent(it, GameSearchActivity::class.java)
                intent.putExtra("keyWord", keyWord)
                it.startActivity(intent)
            }
        }
        @JvmStatic
        fun openMineActivity(fragment: GameFragment,v:View?){
            fragment.context?.let {
                it.startActivity(Intent(it, GameMineActivity::class.java))
            }
        }
    }

    /**
     * Holds the pages in tab order, so index 0 matches the first title and index 1 the second.
     */
    val fragments = mutableListOf<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.run {
            // The listener moves the tab strip when the pager changes, and the select callback
            // moves the pager when a tab is chosen, so each side drives the other.
            viewPager.registerOnPageChangeCallback(TabPageChangeListener(tabLayout, null))
            tabLayout.setOnTabSelectListener {
                viewPager.currentItem = it
            }
            tabLayout.setTitles(arrayOf("推荐", "分类"))
            tabLayout.textSelectSize = tabLayout.dp(14f)
            tabLayout.textSize = tabLayout.dp(16f)
            tabLayout.updateTabStyles()
            val adapter = GameTabsAdapter(this@GameFragment)
            fragments.add(GameRecommendFragment())
            fragments.add(GameCategoryFragment())
            adapter.setFragments(fragments)
            viewPager.adapter = adapter
            // Swiping is turned off, so pages change only through tab selection.
            viewPager.isUserInputEnabled = false
            vlSearch.setOnClick { openSearchActivity(this, this@GameFragment, it) }
            ivMineGame.setOnClick { openMineActivity(this@GameFragment, it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Flipping is skipped while there are no messages; in that case showMarqueeList starts the
        // marquee itself once names arrive.
        if(mViewBind.marqueeView.messages.isNotEmpty()){
            mViewBind.marqueeView.startFlipping()
        }
    }

    override fun onStop() {
        super.onStop()
        mViewBind.marqueeView.stopFlipping()
    }

    fun showMarqueeList(list: List<GameInfo>) {
        val marqueeView = mViewBind.marqueeView
        val names = list.map { it.name }
        val inAnimResId = marqueeView.inAnimRes
        val outAnimResId = marqueeView.outAnimRes
        // An empty list returns early, so any earlier messages stay and nothing is started.
        if (names.isEmpty()) {
            return
        }
        marqueeView.setMessages(names)
        // The start is posted to the view's queue, so it runs later on the UI thread with the
        // animation resources read before setMessages.
        marqueeView.post(MarqueeStartTask(marqueeView, inAnimResId, outAnimResId))
    }

}

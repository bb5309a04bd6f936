/*
 * Base activity that places the subclass's VB binding, or a wrapper view from initSceneBind, into
 * a shared title-bar layout and returns that layout as the content view. The other methods set the
 * title text and colour, visibility, click handlers, right-side icon, text or views, backgrounds
 * and back-icon tint. They all go through mTitleBind, which is assigned in initDataBind during
 * onCreate, so they must be called from onContentInit or later.
 */
package com.lormevio.qygf.basic.act

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding as ViewBindingBase
import callback.ActionCallback
import com.bumptech.glide.ScreenHelper
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ActivityBasicTitleBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.show

abstract class BasicTitleVBActivity<VB : ViewBindingBase> : BasicActivity() {
    lateinit var mViewBind: VB
    lateinit var mTitleBind: ActivityBasicTitleBinding

    companion object {
        const val NO_LAYOUT = 0
    }

    override fun contentLayoutId(): Int = NO_LAYOUT

    override fun initDataBind(): View {
        mViewBind = ScreenHelper.inflateBinding(this, layoutInflater) as VB
        mTitleBind = ActivityBasicTitleBinding.inflate(layoutInflater)
        // mViewBind is assigned before initSceneBind is called, so an override can wrap
        // mViewBind.root; when the override returns null, the VB root goes straight into
        // flContent.
        mTitleBind.flContent.addView(initSceneBind() ?: mViewBind.root)
        mTitleBind.ivBack.setOnClick {
            finish()
        }
        return mTitleBind.root
    }

    /**
     * The default null means no wrapper view.
     */
    open fun initSceneBind(): View? = null

    fun title(title: String) {
        mTitleBind.tvTitle.text = title
    }

    fun setTitleTextColor(colorRes: Int) {
        mTitleBind.tvTitle.setTextColor(getColor(colorRes))
    }

    fun titleEnable(isEnable: Boolean) {
        // Same effect as setTitleVisible.
        mTitleBind.titleView.setVisible(isEnable)
    }

    fun setTitleVisible(isVisible: Boolean) {
        mTitleBind.titleView.setVisible(isVisible)
    }

    fun titleClick(callBack: ActionCallback) {
        mTitleBind.titleView.setOnClick {
            callBack()
        }
    }

    /**
     * Sets the icon and its click handler but leaves visibility unchanged, unlike rightText, which
     * calls show().
     */
    fun rightIcon(rightRes: Int, callBack: ActionCallback): View {
        mTitleBind.ivIcon.setImageResource(rightRes)
        mTitleBind.ivIcon.setOnClick {
            callBack()
        }
        return mTitleBind.ivIcon
    }

    fun rightText(text: String, callBack: ActionCallback): View {
        mTitleBind.tvRight.show()
        mTitleBind.tvRight.text = text
        mTitleBind.tvRight.setOnClick {
            callBack()
        }
        return mTitleBind.tvRight
    }

    /**
     * Each call appends another view to llRightRoot, so repeated calls stack views rather than
     * replacing them.
     */
    fun addRightView(view: View, callBack: ActionCallback) {
        view.setOnClickListener {
            callBack()
        }
        mTitleBind.llRightRoot.addView(view)
    }

    /**
     * Replaces the default finish() handler that initDataBind set on the back icon.
     */
    fun back(callBack: ActionCallback) {
        mTitleBind.ivBack.setOnClickListener {
            callBack()
        }
    }

    fun setTopBg(bg: Int) {
        // Clears the title bar's own background so the top background behind it shows through;
        // setBg and the Drawable overload of setTopBg do the same.
        mTitleBind.titleView.setBackgroundResource(R.color.transparent)
        mTitleBind.flTopBgView.setBackgroundResource(bg)
    }

    fun setBg(bg: Int) {
        mTitleBind.titleView.setBackgroundResource(R.color.transparent)
        mTitleBind.flBgView.setBackgroundResource(bg)
    }

    fun setTitleBg(bg: Int) {
        mTitleBind.titleView.setBackgroundResource(bg)
    }

    fun setTopBg(bg: Drawable) {
        mTitleBind.titleView.setBackgroundResource(R.color.transparent)
        mTitleBind.flTopBgView.background = bg
    }

    fun backIconTint(colorRes: Int) {
        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // drawables loaded from the same resource.
        mTitleBind.ivBack.drawable.mutate().let {
            DrawableCompat.setTint(it, getColor(colorRes))
            mTitleBind.ivBack.setImageDrawable(it)
        }
    }

    fun subStatusHeight() {
        // Posted so it runs after layout, when the window's visible display frame is known. The
        // frame's top offset becomes the title bar's top margin. If the layout params are not
        // MarginLayoutParams, nothing changes.
        mTitleBind.titleView.post(Runnable {
            var rectangle = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rectangle)
            (mTitleBind.titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = rectangle.top
                mTitleBind.titleView.layoutParams = it
            }
        })
    }

    fun getTitleView(): ConstraintLayout{
        return mTitleBind.titleView
    }

    fun getTitleTextView(): TextView{
        return mTitleBind.tvTitle
    }

    fun getRightIconView(): ImageView{
        return mTitleBind.ivIcon
    }

}

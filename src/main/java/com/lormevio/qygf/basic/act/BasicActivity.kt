/*
 * Base activity that runs a fixed creation sequence: a pre-create hook, the platform onCreate,
 * content selection, then the subclass's init hook. A view from initDataBind is used as the
 * content when there is one; otherwise the id from contentLayoutId is used.
 */
package com.lormevio.qygf.basic.act

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lormevio.qygf.utils.AppUtils
import java.lang.ref.WeakReference

abstract class BasicActivity : AppCompatActivity() {
    open fun beforeOnCreateDo(){

    }

    open fun initDataBind(): View? {
        return null
    }
    abstract fun contentLayoutId(): Int

    abstract fun onContentInit(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so a subclass can act before the superclass's creation
        // runs.
        beforeOnCreateDo()
        super.onCreate(savedInstanceState)
        initDataBind()?.let{
            setContentView(it)
        }?:run {
            contentLayoutId().let {
                // A layout id of 0 means no layout, so the let returns early and no content view
                // is set here.
                if(it == 0) return@let
                setContentView(it)
            }
        }
        onContentInit(savedInstanceState)
    }
    fun statusBarMode(isLight: Boolean = false) {
        AppUtils.setStatusBarTransparent(this)
        if (isLight)
            AppUtils.setStatusBarDarkIcon(WeakReference(this).get()!!.window, false)
        else
            AppUtils.setLightStatusBar(this)
    }
}

// Stand-in for the Net library's (com.drake.net) DialogCoroutineScope: a request scope that shows a
// loading dialog (the given one, else NetConfig.dialogFactory's) while it runs; dismissing the
// dialog cancels the work, and the work's end or the activity's destruction dismisses the dialog.
package com.drake.net.scope

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.NetConfig
import com.drake.net.utils.runMain
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class DialogCoroutineScope(
    val activity: FragmentActivity,
    var dialog: Dialog? = null,
    val cancelable: Boolean = true,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : NetCoroutineScope(dispatcher = dispatcher) {

    init {
        runMain {
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) dismiss()
                }
            })
        }
    }

    override fun start() {
        runMain {
            if (activity.isFinishing) return@runMain
            val shown = dialog ?: NetConfig.dialogFactory.onCreate(activity)
            dialog = shown
            shown.setOnDismissListener { cancel() }
            shown.setCancelable(cancelable)
            shown.show()
        }
    }

    override fun finally(e: Throwable?) {
        super.finally(e)
        dismiss()
    }

    private fun dismiss() {
        val shown = dialog ?: return
        shown.setOnDismissListener(null)
        if (shown.isShowing) shown.dismiss()
    }
}

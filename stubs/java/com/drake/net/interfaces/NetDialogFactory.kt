// Stand-in for the Net library's (com.drake.net) NetDialogFactory: builds the loading dialog a
// dialog scope shows while it runs. DEFAULT is a ProgressDialog.
package com.drake.net.interfaces

import android.app.Dialog
import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity

fun interface NetDialogFactory {

    fun onCreate(activity: FragmentActivity): Dialog

    companion object DEFAULT : NetDialogFactory {
        @Suppress("DEPRECATION")
        override fun onCreate(activity: FragmentActivity): Dialog = ProgressDialog(activity)
    }
}

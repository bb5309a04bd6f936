/*
 * Acts as one callback whose job is picked by flag: 0 confirms the selection and closes the
 * screen, 1 reloads the app list on pull-to-refresh, and any other value binds one app row and
 * toggles its selection when tapped. The argument is cast according to flag, so callers must pass
 * a PageRefreshLayout for 1 and a BindingViewHolder for the row case. Selection state lives on the
 * activity in selectedApps and mapData, which this code always changes together.
 */
package com.lormevio.qygf.ui.act

import android.app.Activity
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.bean.res.BatchAppInfo
import com.lormevio.qygf.databinding.ItemBatchAppSelectBinding
import com.lormevio.qygf.utils.showToast

class BatchAppSelectHandler(
    private val activity: PhoneBatchAppSelectActivity,
    private val flag: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (flag) {
            0 -> {
                // With nothing selected, the tap does nothing: no result is set and the screen
                // stays open.
                if (activity.selectId.isNotEmpty()) {
                    activity.scopeDialog {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }.catch {
                        showToast(it.message.toString())
                    }
                }
            }

            1 -> {
                val rv = (p1 as PageRefreshLayout)
                activity.scopeNetLife {
                    activity.loadApps()
                }.catch {
                    // A failed load still ends the refresh, passing false so the layout leaves its
                    // refreshing state.
                    rv.finishRefresh(false)
                }
            }

            else -> {
                val v = (p1 as BindingAdapter.BindingViewHolder)
                // A holder whose binding is not ItemBatchAppSelectBinding is left unbound.
                v.getBindingOrNull<ItemBatchAppSelectBinding>()?.let { b ->
                    val mv = v.getModel<BatchAppInfo>()
                    b.tvAppName.text = mv.appName
                    b.tvPackageName.text = mv.packageName
                    b.clRoot.isSelected = mv.isSelected
                    b.clRoot.setOnClickListener {
                        // mapData, keyed by package name, mirrors selectedApps. Membership is checked
                        // there, and both are updated together.
                        if (activity.mapData.containsKey(mv.packageName)) {
                            activity.selectedApps.removeIf{ r->r.packageName == mv.packageName }
                            activity.mapData.remove(mv.packageName)
                        } else {
                            activity.selectedApps.add(mv)
                            activity.mapData[mv.packageName] = mv
                        }
                        // The row model is swapped for a copy with the flag flipped, and only that
                        // position is redrawn, which rebinds it through this handler. For example,
                        // tapping an unselected row stores a copy with isSelected true and
                        // refreshes just that index.
                        val i = activity.modelList.indexOf(mv)
                        activity.modelList[i] = mv.copy(isSelected = !mv.isSelected)
                        activity.adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

}

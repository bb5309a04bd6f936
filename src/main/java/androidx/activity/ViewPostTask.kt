package androidx.activity

import android.app.Dialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.drake.brv.utils.models
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.databinding.ActivityPhoneNetCheckBinding
import com.lormevio.qygf.ui.act.GameSearchActivity
import com.lormevio.qygf.ui.act.PhoneGroupManagerActivity

/**
 * The app's tasks posted to a view's handler, chosen by kind: 14 opens the keyboard on the game
 * search field, 15 saves the group order after a drag, 16 closes a dialog, 17 scrolls the network
 * check log to its end.
 */
class ViewPostTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            14 -> {
                val activity = target as GameSearchActivity
                val input = activity.getSystemService(InputMethodManager::class.java)
                input?.showSoftInput(activity.mViewBind.etSearch, InputMethodManager.SHOW_IMPLICIT)
            }
            15 -> {
                val activity = target as PhoneGroupManagerActivity
                activity.callback = null
                val groups = activity.mViewBind.rvGroups.models.orEmpty().filterIsInstance<PhoneGroupExpandInfo>()
                val groupData = groups.mapIndexed { index, group -> mapOf("group_id" to group.groupId, "sort" to index) }
                activity.scopeNetLife {
                    Post<MutableList<EmptyBean?>>("user/batch-save-user-group") {
                        param("group_data", Gson().toJson(groupData))
                    }.await()
                }
            }
            16 -> (target as Dialog).dismiss()
            17 -> (target as ActivityPhoneNetCheckBinding).scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}

/*
 * Shows the apps of the chosen phone instances and lets the user pick some to act on. On refresh
 * it requests "appoperation/app-list" with the instance codes from the "extra" extra and binds the
 * returned apps. filterSelectedApps() keeps selectedApps and the action button in step with each
 * row's isSelected flag. The button label follows the "type" extra. Tapping the button stores a
 * RESULT_OK result carrying the type, the instance codes and the package names, then runs
 * BatchOperateLoader in a dialog scope.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent
import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.BatchAppInfo
import com.lormevio.qygf.bean.res.BatchAppInstanceInfo
import com.lormevio.qygf.databinding.ActivityPhoneBatchAppOperationBinding
import com.lormevio.qygf.databinding.ItemPhoneBatchAppBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.onClick
import com.lormevio.qygf.utils.ext.show
import kotlinx.coroutines.CoroutineScope

class PhoneBatchAppSelectActivity : BasicTitleVBActivity<ActivityPhoneBatchAppOperationBinding>() {

    internal var allApps: List<BatchAppInfo> = arrayListOf()
    internal var selectedApps: List<BatchAppInfo> = listOf()
    /**
     * Also sets the action button's label; any value other than restart, close or uninstall shows
     * the start label.
     */
    internal val actionType by lazy { intent.getStringExtra("type").orEmpty() }

    private val titleLazy by lazy {
        intent.getStringExtra("title") ?: "批量管应用"
    }
    /**
     * Holds the comma-joined instance codes from the previous screen. It may be null; the request
     * then sends an empty string.
     */
    internal val extraLazy = lazy { intent.getStringExtra("extra") }

    internal fun filterSelectedApps() {
        selectedApps = allApps.filter { it.isSelected }
        // The action button is enabled only while at least one app is selected.
        mViewBind.tvNext.isEnabled = selectedApps.isNotEmpty()
    }

    companion object {
        const val defaultCode = 0
    }

    /**
     * Returns the app list of the response entry whose instanceCode equals the passed string, else
     * the first entry's list, else an empty list. When the string holds several comma-joined
     * codes, an entry matches only if its code equals that whole string.
     */
    private suspend fun fetchAppList(scope: CoroutineScope, instanceCode: String): List<BatchAppInfo>? {
        val response = scope.Get<List<BatchAppInstanceInfo>>("appoperation/app-list") {
            param("instanceCode", instanceCode)
        }.await()
        // Prefer the apps of the matching instance, otherwise fall back to the first entry
        response.firstOrNull { it.instanceCode == instanceCode }?.appList?.let { return it }
        val first = response.firstOrNull()
        // first.appList may itself be null; the caller turns that into an empty list.
        return if (first != null) first.appList else arrayListOf()
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        setTitleBg(R.drawable.ic_phone_main_top_bg)

        title(titleLazy)

        mViewBind.tvAppTip.show()
        mViewBind.clAppHeader.show()
        mViewBind.tvNext.text = when (actionType) {
            "restart" -> "重启"
            "close" -> "关闭"
            "uninstall" -> "卸载"
            else -> "启动"
        }
        mViewBind.rvList.itemAnimator = null
        mViewBind.rvList.linear().setup {
            addType<BatchAppInfo>(R.layout.item_phone_batch_app)
            onBind {
                if (itemViewType == R.layout.item_phone_batch_app) {
                    val data = getModel<BatchAppInfo>()
                    getBinding<ItemPhoneBatchAppBinding>()?.let {
                        it.tvPkgName.text = data.packageName
                        it.cbSelect.isChecked = data.isSelected
                        it.root.setOnClickListener { _ ->
                            data.isSelected = !data.isSelected
                            it.cbSelect.isChecked = data.isSelected
                            filterSelectedApps()
                        }
                    }
                }
            }
        }
        mViewBind.page.rv = mViewBind.rvList
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.onRefresh {
            scope {
                // A null result becomes an empty list, which shows the empty state and disables
                // the button.
                allApps = fetchAppList(this, extraLazy.value.orEmpty()) ?: arrayListOf()
                mViewBind.rvList.models = allApps
                filterSelectedApps()
                if (allApps.isEmpty()) showEmpty() else showContent()
            }.catch(CaseDispatchLambda(11))
        }

        // Select-all is hidden here, so apps are picked one row at a time.
        mViewBind.cbAll.hide()
        mViewBind.tvNext.onClick {
            // setResult only stores the result; the calling screen receives it when this activity
            // finishes.
            setResult(RESULT_OK, Intent().apply {
                putExtra("type", actionType)
                putExtra("extra", extraLazy.value)
                // Copied into an ArrayList because putStringArrayListExtra requires that type.
                putStringArrayListExtra("appList", ArrayList(selectedApps.map { app -> app.packageName }))
            })
            // The chosen apps are operated on the chosen phones; the tip's confirm goes home.
            scopeDialog { BatchOperateLoader(this@PhoneBatchAppSelectActivity).execute(this) }.catch(CaseDispatchLambda(11))
        }
        mViewBind.page.refreshing()
    }

}

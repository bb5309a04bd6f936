/*
 * Posts to user/user-group-list and awaits the group list. When isShowAuthList is false, entries
 * matched by the PredicateDelegate are removed from that same list before it is returned.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import com.lormevio.qygf.ui.act.PredicateDelegate
import com.lormevio.qygf.ui.act.setting.SettingBindingCallbacks
import kotlinx.coroutines.CoroutineScope

internal class UserGroupListLoader(private val isShowAuthList: Boolean) {

    suspend operator fun CoroutineScope.invoke(): MutableList<PhoneGroupInfo> {
        val deferred = Post<MutableList<PhoneGroupInfo>>("user/user-group-list", block = SettingBindingCallbacks(18))

        val listData = deferred.await()
        if(!isShowAuthList){
            listData.removeIf(PredicateDelegate(5, SettingBindingCallbacks(19)))
        }
        return listData
    }
}

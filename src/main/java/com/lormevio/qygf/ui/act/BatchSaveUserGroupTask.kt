/*
 * Posts groupData to user/batch-save-user-group via a PhoneQueryParamsFiller in mode 1, suspending
 * until the reply arrives, whose content is discarded.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineScope

class BatchSaveUserGroupTask(private val groupData: List<Map<String, Int>>) {

    suspend fun save(scope: CoroutineScope) {
        val block = PhoneQueryParamsFiller(groupData, 1)
        scope.Post<MutableList<EmptyBean?>>("user/batch-save-user-group", null, block).await()
    }
}

/*
 * Loads the phone CDK claim records and switches the page between its empty and content states.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.utils.models
import com.lormevio.qygf.bean.res.PhoneCdkRecord
import com.lormevio.qygf.databinding.ActivityPhoneCdkRecordBinding
import kotlinx.coroutines.CoroutineScope

/**
 * 加载手机cdk领取记录协程
 */
suspend fun CoroutineScope.PhoneCdkRecordLoader(binding: ActivityPhoneCdkRecordBinding) {
    val cdkRecordList: MutableList<PhoneCdkRecord> = FetchCdkRecordListRequest("/user/get-cdk-log", null, BindingActionFunction(13)).await()

    // An empty list shows the empty state and leaves the list models untouched.
    if (cdkRecordList.isEmpty()) {
        binding.page.showEmpty()
    } else {
        binding.page.showContent()

        binding.rvList.models = cdkRecordList
    }
}

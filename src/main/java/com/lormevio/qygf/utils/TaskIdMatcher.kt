/*
 * Predicate that is true when the given PhoneTask has the same taskId as result; both kind
 * branches compare the same way.
 */
package com.lormevio.qygf.utils

import com.lormevio.qygf.bean.res.PhoneTask
import com.lormevio.qygf.bean.res.UploadTaskResult

class TaskIdMatcher(
    val result:UploadTaskResult,
    val kind:Int
):Function1<Any?,Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return when(kind){
            0-> result.taskId == (p1 as PhoneTask).taskId
            else -> result.taskId == (p1 as PhoneTask).taskId
        }
    }
}

/*
 * A two-argument callback that picks its behaviour from kind, so one class serves as several
 * handlers. Kinds 2 and 4 to 10 pass a scope and a Throwable to catchResError. Kinds 11 and 13
 * first advance DialogQueue and then handle the error. Kinds 3 and 12 cancel and clear a shared
 * scope held in UploadQueue or FileOssHelper. Kind 15 and the default branch are fold steps over a
 * CoroutineContext: one builds its text form and one merges contexts. The file-level suppression
 * lets the merge step build the standard library's internal CombinedContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lormevio.qygf.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.utils.helper.DialogQueue
import com.lormevio.qygf.utils.helper.FileOssHelper
import com.lormevio.qygf.utils.UploadQueue
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class SwitchLambda(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            2 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            3 -> {
                (p1 as AndroidScope)
                UploadQueue.pollScope?.cancel()
                UploadQueue.pollScope = null
                Unit
            }
            4 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            5 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            6 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            7 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            8 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            9 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            10 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            11 -> {
                DialogQueue.removeAndShowNext(20)
                (p1 as AndroidScope).handleError(p2 as Throwable)
            }
            12 -> {
                (p1 as AndroidScope)
                FileOssHelper.netScope?.cancel()
                FileOssHelper.netScope = null
                Unit
            }
            13 -> {
                DialogQueue.removeAndShowNext(10)
                (p1 as AndroidScope).catchResError(p2 as Throwable, true)
            }
            14 -> Unit
            15 -> {
                // 拼接上下文元素的字符串表示
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Folding elements A and then B from an empty string gives "A" and then "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            else -> {
                // 合并上下文，拦截器始终放在最后
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Dropping the element's key first means an element already in acc is replaced
                // rather than duplicated; if nothing else remains, the element alone is the
                // result.
                val minusKey = acc.minusKey(element.key)
                when {
                    minusKey === EmptyCoroutineContext -> element
                    else -> {
                        val interceptor = minusKey[ContinuationInterceptor]
                        // With acc holding a job J and an interceptor D, and element N, left is J
                        // and the result is ((J, N), D), which keeps the interceptor as the last
                        // element.
                        if (interceptor == null) CombinedContext(minusKey, element) else {
                            val left = minusKey.minusKey(ContinuationInterceptor)
                            when {
                                left === EmptyCoroutineContext -> CombinedContext(element, interceptor)
                                else -> CombinedContext(
                                    CombinedContext(left, element),
                                    interceptor,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

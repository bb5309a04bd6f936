/*
 * Loops on the IO dispatcher, invokes the block on the main thread with times down to 1, and
 * pauses delay ms after each call; then it ends with 0. For example, times 3 gives 3, 2, 1, 0.
 */
package com.lormevio.qygf.utils.ext

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//抽取重复的协程
suspend fun repeatCoroutine(
    times: Int,
    delay: Long,
    block: (Long) -> Unit
) = withContext(Dispatchers.IO) {
    repeat(times) {
        val value = (times - it).toLong()
        try {
            withContext(Dispatchers.Main) {
                block.invoke(value)
            }
        } catch (e: IOException) {
            // 忽略 IO 异常，继续倒计时
        }
        kotlinx.coroutines.delay(delay)
    }
    withContext(Dispatchers.Main) {
        block.invoke(0)
    }
}

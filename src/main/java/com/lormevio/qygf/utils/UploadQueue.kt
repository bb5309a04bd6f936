/*
 * Sends a stored cloud file to several phones and polls the server until each resulting task
 * reports status 1 or 2. enqueueUpload posts the request, gives the returned tasks to the caller's
 * callback, adds them to the shared taskQueue and then calls ensureRunning. ensureRunning starts a
 * polling coroutine, kept in pollScope and tied to the given lifecycle owner, only when none is
 * active. Each finished result is removed from the queue and passed to onTaskFinished on the main
 * thread.
 */
package com.lormevio.qygf.utils


import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.drake.net.utils.withMain
import com.lormevio.qygf.bean.res.CloudSpaceFileRecord
import com.lormevio.qygf.bean.res.PhoneTask
import com.lormevio.qygf.bean.res.UploadTaskResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.Locale

object UploadQueue {
    /**
     * Shared by the request coroutine and the polling loop; additions, removals and id joins lock
     * on the list itself.
     */
    val taskQueue = ArrayList<PhoneTask>()
    var pollScope: NetCoroutineScope? = null
    /**
     * Called on the main thread once per polled result whose status is 1 or 2.
     */
    var onTaskFinished: ((UploadTaskResult) -> Any?)? = null

    fun enqueueUpload(
        selectedItem: CloudSpaceFileRecord,
        imageListArr: ArrayList<String>,
        lifecycleOwner: LifecycleOwner,
        callBack: ((CloudSpaceFileRecord, MutableList<PhoneTask>) -> Unit)?
    ) {
        lifecycleOwner.scopeNetLife {
            val response = Post<MutableList<PhoneTask>>("order/instance-upload") {
                // The stored file goes to every phone in imageListArr, whose codes are joined
                // with commas.
                addQuery("file_url", selectedItem.filePath)
                addQuery("instance_id", imageListArr.joinToString(","))
                addQuery("file_md5", selectedItem.fileMd5.lowercase(Locale.ROOT))
                addQuery("file_name", selectedItem.fileName)
                // The package name is sent only for app files.
                if (selectedItem.isAppFile()) {
                    addQuery("file_package", selectedItem.filePackageName)
                }
            }.await()

            // The callback sees the new tasks before they join the queue and before polling
            // starts.
            callBack?.invoke(selectedItem, response)
            synchronized(taskQueue) { taskQueue.addAll(response) }
            ensureRunning(lifecycleOwner)
        }.catch { }
    }

    fun ensureRunning(lifecycleOwner: LifecycleOwner) {
        if (taskQueue.isEmpty()) return
        // An existing loop is reused; a new one starts only when pollScope is null or its Job is
        // no longer active.
        if (pollScope.let { it == null || it.coroutineContext[Job]?.isActive == false }) {
            // Poll the task status every 5 seconds until the queue is empty
            pollScope = lifecycleOwner.scopeNetLife(dispatcher = Dispatchers.IO) {
                while (true) {
                    if (taskQueue.isEmpty()) {
                        // Clearing pollScope lets the next ensureRunning call start a fresh loop.
                        pollScope?.cancel()
                        pollScope = null
                        break
                    }

                    val list = try {
                        Post<MutableList<UploadTaskResult>>("order/get-instance-task-status") {
                            // Every pending task id goes in one request, for example tasks "a" and
                            // "b" give "a,b".
                            addQuery("task_code", synchronized(taskQueue) { taskQueue.joinToString(",") { it.taskId } })
                        }.await()
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the loop stops with the lifecycle; any other
                        // failure yields an empty list and the loop retries after the delay.
                        throw e
                    } catch (e: Exception) {
                        mutableListOf()
                    }

                    if (list.isNotEmpty()) {
                        // Results with any status other than 1 or 2 stay queued and are polled
                        // again next round.
                        list.forEach { result ->
                            if (result.status == 1) {
                                synchronized(taskQueue) { taskQueue.removeIf { it.taskId == result.taskId } }
                                withMain {
                                    onTaskFinished?.invoke(result)
                                }
                            } else if (result.status == 2) {
                                synchronized(taskQueue) { taskQueue.removeIf { it.taskId == result.taskId } }
                                withMain {
                                    onTaskFinished?.invoke(result)
                                }
                            }
                        }
                    }

                    withIO { delay(5000L) }
                }
            }
            pollScope?.catch {  }
        }
    }

}

/*
 * Deletes the cloud-space upload log by POSTing to upload/del-upload-log, then refreshes the list
 * fragment on the activity's current tab. The nested request class follows the same single-request
 * steps as the batch instance-info request, but decodes the reply as a list of EmptyBean, which
 * invoke discards. The refresh runs only after the request completes; a failure rethrown by await
 * skips it.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.ui.fragment.CloudSpaceListFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class CloudSpaceDeleteUploadLog(
    private val activity: CloudSpaceActivity
) {

    suspend operator fun CoroutineScope.invoke() {
        val request = EmptyBeanListPostRequest(
            "upload/del-upload-log",
            null,
            CloudSpaceActionLambda(activity, 3)
        )
        // The async runs on IO under a fresh SupervisorJob, so it is not a child of the caller's
        // Job and its failure does not cancel the caller's scope, yet await still rethrows that
        // failure here.
        NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
            // invoke is a member extension, so the request has to be the dispatch receiver and the
            // async scope the extension receiver.
            with(request) { this@async.invoke() }
        }).await()
        // Throws ClassCastException if the fragment on the current tab is not a
        // CloudSpaceListFragment.
        val curOpen = activity.fragments[activity.currentTab]
        (curOpen as CloudSpaceListFragment).onResume()
    }

    class EmptyBeanListPostRequest(
        private val path: String,
        private val tag: Any?,
        private val block: ((BodyRequest) -> Any?)?
    ) {

        @OptIn(ExperimentalStdlibApi::class)
        suspend operator fun CoroutineScope.invoke(): MutableList<EmptyBean> {
            coroutineContext.ensureActive()
            val request = BodyRequest()
            request.setPath(path)
            request.method = Method.POST
            request.setGroup(coroutineContext[CoroutineExceptionHandler])
            request.tagOf(tag)
            block?.invoke(request)
            NetConfig.requestInterceptor?.interceptor(request)
            request.okHttpRequest.setKType(typeOf<MutableList<EmptyBean>>())
            val response = request.okHttpClient.newCall(request.buildRequest()).execute()
            try {
                val converter = response.request.converter()
                val type = typeOf<MutableList<EmptyBean>>().javaType
                val result = converter.onConvert<Any>(type, response)
                return result as MutableList<EmptyBean>
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            }
        }

    }
}

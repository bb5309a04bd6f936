/*
 * Changes the password for a phone number and closes the screen on success. run builds a
 * ModifyPasswordRequest whose configuration block is a RequestParamsInitializer holding the phone
 * and password, and awaits it on an IO context. Only if no exception escapes does it show a
 * success toast and finish the activity. ModifyPasswordRequest sends the POST and converts the
 * response to a list of EmptyBean.
 */
package com.lormevio.qygf.ui.act.setting

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.ui.act.RequestParamsInitializer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class ModifyPasswordCoroutine(private val activity: SettingModifyPwdActivity, private val phone: String, private val pwd: String) {

    suspend fun run(scope: CoroutineScope) {
        val params = RequestParamsInitializer(9, phone, pwd)
        val request = ModifyPasswordRequest("user/setting-pass", null, params)
        // The converted list is discarded; await rethrows any request or conversion failure, which
        // skips the toast and leaves the activity open.
        NetDeferred(scope.async(app.common.AppUtils.asyncContext(Dispatchers.IO)) { request.execute(this) }).await()
        com.lormevio.qygf.utils.AppUtils.showToast("修改成功")
        activity.finish()
    }

    class ModifyPasswordRequest(
        private val path: String,
        private val tag: Any?,
        private val block: (BodyRequest.() -> Any?)?
    ) {
        @OptIn(ExperimentalStdlibApi::class)
        suspend fun execute(scope: CoroutineScope): MutableList<EmptyBean> {
            val request = app.common.AppUtils.newBodyRequest(scope)
            request.setPath(path)
            request.method = Method.POST
            app.common.AppUtils.setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, request, tag)
            block?.invoke(request)
            NetConfig.requestInterceptor?.interceptor(request)
            // EmptyBean is passed as the element type and List as the wrapper, matching the
            // MutableList<EmptyBean> target used by the converter below.
            val response = app.common.AppUtils.executeCall(request, app.common.AppUtils.buildRequestWithWrappedKType(EmptyBean::class.java, List::class.java, request.okHttpRequest, request))
            return try {
                response.request.converter().onConvert<MutableList<EmptyBean>>(typeOf<MutableList<EmptyBean>>().javaType, response) as MutableList<EmptyBean>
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

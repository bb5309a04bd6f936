/*
 * Checks a phone number and verification code with the server, then moves from the verify screen
 * to the password-modify screen. invoke builds a RequestParamsInitializer from phone and code and
 * passes it to PasswordCodeRequest as its block. PasswordCodeRequest applies that block to the
 * POST body before the global interceptor runs. Only after the awaited request returns is
 * SettingModifyPwdActivity started and the verify activity finished.
 */
package com.lormevio.qygf.ui.act.setting

import android.content.Intent
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.ui.act.RequestParamsInitializer
import app.common.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PasswordCodeLoginCoroutine(
    private val activity: SettingModifyPwdVerifyActivity,
    private val phone: String,
    private val code: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The initializer becomes the request block, so it runs after path, method and tag are set
        // and can add or override request fields.
        RequestParamsInitializer(10, phone, code).let {
            NetDeferred(scope.async(AppUtils.addDefaultElement(Dispatchers.IO)) {
                PasswordCodeRequest("login/password-code", block = it).invoke(this)
            }).await()
        }

        // Finishing the verify activity removes it from the back stack once the modify screen is
        // open.
        activity.startActivity(Intent(activity, SettingModifyPwdActivity::class.java))
        activity.finish()
    }

    class PasswordCodeRequest(
        private val path: String,
        private val tag: Any? = null,
        private val block: (BodyRequest.() -> Any?)? = null
    ) {
        @OptIn(ExperimentalStdlibApi::class)
        suspend fun invoke(scope: CoroutineScope): MutableList<EmptyBean> {
            val request = AppUtils.newBodyRequest(scope).apply {
                setPath(this@PasswordCodeRequest.path)
                method = Method.POST
                AppUtils.setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, this, this@PasswordCodeRequest.tag)

                block?.invoke(this)
                NetConfig.requestInterceptor?.interceptor(this)
            }
            val response = AppUtils.execute(
                request,
                AppUtils.prepareGenericCall(EmptyBean::class.java, List::class.java, request.okHttpRequest, request)
            )
            // Cancellation and NetException are rethrown unchanged; other conversion failures are
            // wrapped in a ConvertException that holds the response.
            try {
                return response.request.converter()
                    .onConvert<MutableList<EmptyBean>>(typeOf<MutableList<EmptyBean>>().javaType, response) as MutableList<EmptyBean>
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

/*
 * Turns OkHttp responses into typed results for the Net library. For a 2xx status, onConvert reads
 * the body as a JSON object and compares its code field with success. On a match it decodes only
 * the data field through parseBody, against the KType carried by the request; a body that is not
 * such an object is decoded whole. Any other business code throws ResponseException, and code 4006
 * with data first posts showBanDialog to the top activity's UI thread. Other statuses throw
 * request, server or conversion exceptions, and every instance shares the companion's dataKey and
 * jsonDecoder.
 */
package com.lormevio.qygf.net

import android.app.Activity
import android.view.LayoutInflater
import com.bumptech.glide.manager.ActionTask
import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.request.getKType
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.bean.res.UserBandRes
import com.lormevio.qygf.databinding.DialogUserBandBinding
import com.lormevio.qygf.ui.act.DispatchClickListener
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.UserBandCountDownTimer
import com.lormevio.qygf.utils.helper.SessionManager
import java.lang.reflect.Type
import java.net.URLDecoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * kotlinx.serialization 转换器
 *
 * 使用kotlinx.serialization代替Gson进行网络请求结果的解析 - 使用前请先设置全局转换器
 *
 * @param success 成功响应标志, 某些框架可能不是code==200表示成功
 * @param code 用于解析的返回码字段名称
 * @param message 用于解析的返回消息字段名称
 */
class SerializationConverter(
    val success: String = "1",
    val code: String = "code",
    val message: String = "msg"
) : NetConverter {
    @OptIn(ExperimentalSerializationApi::class)
    companion object {
        /**
         * Name of the field that holds the payload; as a var in the companion, a change applies to
         * every converter instance from then on.
         */
        var dataKey = "data"

        /**
         * ignoreUnknownKeys skips server fields the target class lacks, and coerceInputValues puts
         * the property's default in place of a null for a non-null property or an unknown enum
         * value.
         */
        val jsonDecoder = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }

        /**
         * The deferred logout of a banned user, run by ApiCallback when the ban countdown ends or
         * its dialog is confirmed.
         */
        @JvmStatic
        fun refreshBanStatus() {
            SessionManager.logout(
                SessionManager.getUserInfo()?.id.orEmpty(),
                false
            )
        }

        /**
         * Shows the ban dialog with its countdown over [ctx]; it must run on the main thread.
         */
        @JvmStatic
        fun showBanDialog(ctx: Activity, bandRes: UserBandRes) {
            val dialogObj = ApiCallback()
            // The flag is set right after this check, so while it stays true every further call
            // returns at once and no second dialog is built.
            if (DialogUtils.bandCountingDown) return
            DialogUtils.bandCountingDown = true
            val layoutBinding =
                DialogUserBandBinding.inflate(LayoutInflater.from(ctx))

            val dialog = ActionTask(ctx).apply {
                binding = layoutBinding
                setAlignPosition(AlignPosition.CENTER)
                cancelable = false
            }.create()

            // Minus signs are stripped from ban_day in place, so "-3" becomes "3" before bandRes
            // is handed to the timer.
            if (bandRes.ban_day.contains("-")) {
                bandRes.ban_day = bandRes.ban_day.replace("-", "")
            }
            val banEndTime = bandRes.ban_end_time
            // ban_end_time must match yyyy-MM-dd HH:mm:ss in the device locale; when it doesn't
            // parse, date stays null and the countdown starts from zero seconds.
            val formatter: DateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            var date: Date? = null
            try {
                date = formatter.parse(banEndTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var bandSeconds = 0
            if (date != null) {
                // Whole seconds until the ban ends: an end time 600000 ms after now gives 600,
                // passed to the timer as 600000 ms, while an end time already past gives a
                // negative value clamped to 0.
                val timeDiff: Long =
                    (date.time - Calendar.getInstance().time.time) / 1000
                bandSeconds = if (timeDiff < 0) 0 else timeDiff.toInt()
            }
            val countDownTimer = UserBandCountDownTimer(
                ctx, bandRes, layoutBinding, dialog, dialogObj, bandSeconds * 1000L
            )
            layoutBinding.apply {
                tvConfirm.setOnClickListener(
                    DispatchClickListener(dialog, countDownTimer, dialogObj)
                )
            }
            countDownTimer.start()
            dialog.show()
        }
    }

    fun decodeUnicode(unicode: String): String {
        val str = StringBuilder()
        var index = 0
        while (index < unicode.length) {
            if (unicode[index] == '\\' && index + 1 < unicode.length && unicode[index + 1] == 'u') {
                val hex = unicode.substring(index + 2, index + 6)
                val charCode = hex.toInt(16)
                str.append(charCode.toChar())
                index += 6
            } else {
                str.append(unicode[index])
                index++
            }
        }
        return str.toString()
    }

    @Throws(Throwable::class)
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        succeed.toString()
        response.toString()
        // Only the HTTP status picks the branch; the body's business code is read only for 200 to
        // 299, and a 2xx response with no body falls through to return null.
        val code = response.code
        when {
            code in 200..299 -> {
                response.body?.string()?.let {
                    try {
                        URLDecoder.decode(decodeUnicode(it))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The target type comes from the request's KType, not from succeed, and a
                    // request without one fails here with ConvertException.
                    val kType = response.request.getKType()
                        ?: throw ConvertException(response, "Request does not contain KType")
                    try {
                        // A JSONException from a body that isn't a JSON object or has no code
                        // field lands in the catch below, which decodes the whole body as the
                        // target type.
                        val json = JSONObject(it)
                        val businessCode = json.getString(this.code)
                        if (businessCode == success) {
                            if (json.has(dataKey)) {
                                return parseBody(json.getString(dataKey), kType)
                            }
                            return null
                        } else if (businessCode == "4006" && json.has(dataKey)) {
                            // The ban dialog is posted only when a top activity exists, and
                            // execution still falls through to the throw below, so the caller gets
                            // the failure too.
                            val data = json.getString(dataKey)
                            val ctx = AppUtils.getTopActivity()
                            if (ctx != null) {
                                try {
                                    val gson = GsonUtils.gson
                                    val bandRes = gson.fromJson<UserBandRes>(
                                        data, object : TypeToken<UserBandRes>() {}.type
                                    )
                                    ctx.runOnUiThread { showBanDialog(ctx, bandRes) }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // optString falls back to the app's no_error_message text when the message
                        // field is missing, and the business code travels as the exception tag.
                        throw ResponseException(
                            response,
                            json.optString(
                                message, NetConfig.app.getString(com.lormevio.qygf.R.string.no_error_message)
                            ),
                            tag = businessCode
                        )
                    } catch (e: JSONException) { // 非统一格式的响应直接解析整个数据
                        return parseBody(it, kType)
                    }
                }

            }

            code in 400..499 -> {
                throw RequestParamsException(
                    response, code.toString()
                ) // 默认判断如果是400-499之间的状态码抛出请求参数异常
            }

            code >= 500 -> throw ServerResponseException(
                response, "服务器异常[$code]"
            )

            else -> throw ConvertException(response)
        }
        return null
    }

    /**
     * Builds a serializer for the full KType, so generic targets such as List<Foo> keep their type
     * argument, then decodes with the lenient jsonDecoder; the cast to R is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> parseBody(body: String, succeed: KType): R? {
        return jsonDecoder.decodeFromString(
            Json.serializersModule.serializer(succeed),
            body
        ) as R
    }

}

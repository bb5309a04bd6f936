// Stand-in for the Net library's (com.drake.net) BodyRequest: a request with a body, either JSON
// (json), or form fields and files (param), sent as a form, or multipart once a file is added.
package com.drake.net.request

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.URLConnection

open class BodyRequest : BaseRequest() {

    override var method = Method.POST

    /** Set by json(); when set it is the whole body. */
    open var body: RequestBody? = null

    open var formBody = FormBody.Builder()

    open var partBody = MultipartBody.Builder()

    private var hasParts = false

    override fun param(name: String, value: String?) {
        formBody.add(name, value ?: return)
    }

    override fun param(name: String, value: Number?) = param(name, value?.toString())

    override fun param(name: String, value: Boolean?) = param(name, value?.toString())

    fun param(name: String, value: File?) {
        value ?: return
        val type = (URLConnection.guessContentTypeFromName(value.name) ?: "application/octet-stream").toMediaType()
        partBody.addFormDataPart(name, value.name, value.asRequestBody(type))
        hasParts = true
    }

    fun param(name: String, value: RequestBody?) {
        partBody.addFormDataPart(name, null, value ?: return)
        hasParts = true
    }

    fun json(body: String?) {
        this.body = body?.toRequestBody(JSON)
    }

    fun json(body: JSONObject?) = json(body?.toString())

    fun json(body: JSONArray?) = json(body?.toString())

    fun json(body: Map<String, Any?>?) = json(body?.let { JSONObject(it) })

    fun json(vararg body: Pair<String, Any?>) = json(JSONObject(body.toMap()))

    override fun buildRequest(): Request {
        val requestBody = body ?: if (hasParts) {
            val form = formBody.build()
            for (i in 0 until form.size) partBody.addFormDataPart(form.name(i), form.value(i))
            formBody = FormBody.Builder()
            partBody.setType(MultipartBody.FORM).build()
        } else {
            formBody.build()
        }
        val bodyOrNull = if (method == Method.GET || method == Method.HEAD) null else requestBody
        return okHttpRequest.method(method.name, bodyOrNull).url(httpUrl.build()).build()
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}

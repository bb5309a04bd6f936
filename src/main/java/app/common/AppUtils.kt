package app.common

import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import okhttp3.Response
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.full.createType

/**
 * Small shared helpers: the steps of a Net request run by hand (make the request, tag it, give it
 * its result type, execute it), coroutine contexts for requests, string building and reading
 * little pieces of buffers.
 */
object AppUtils {

    // ---- requests

    /** A new POST request for scope; throws if scope is already cancelled. */
    @JvmStatic
    fun newBodyRequest(scope: CoroutineScope): BodyRequest {
        scope.ensureActive()
        return BodyRequest()
    }

    /** Groups request under the element of coroutineContext found by dispatcher (a key) and tags it. */
    @JvmStatic
    fun setRequestGroupAndTag(
        coroutineContext: CoroutineContext,
        dispatcher: CoroutineContext.Key<*>,
        request: BaseRequest,
        tag: Any?
    ) {
        request.setGroup(coroutineContext[dispatcher])
        request.tag(tag)
    }

    /** Runs okRequest with request's client on this thread and returns the response. */
    @JvmStatic
    fun executeCall(request: BaseRequest, okRequest: Request): Response =
        request.okHttpClient.newCall(okRequest).execute()

    /** Same as executeCall. */
    @JvmStatic
    fun execute(request: BaseRequest, okRequest: Request): Response = executeCall(request, okRequest)

    private fun typeOf(cls: Class<*>): KType = cls.kotlin.createType(nullable = true)

    private fun typeOf(element: Class<*>, container: Class<*>): KType =
        container.kotlin.createType(listOf(KTypeProjection.invariant(typeOf(element))), nullable = true)

    /** Builds request with the result type cls recorded on it. */
    @JvmStatic
    fun prepareCall(cls: Class<*>, builder: Request.Builder, request: BaseRequest): Request {
        builder.setKType(typeOf(cls))
        return request.buildRequest()
    }

    /** Same as prepareCall. */
    @JvmStatic
    fun bindResultType(cls: Class<*>, builder: Request.Builder, request: BaseRequest): Request =
        prepareCall(cls, builder, request)

    /** Same as prepareCall. */
    @JvmStatic
    fun buildRequestWithKType(cls: Class<*>, builder: Request.Builder, request: BaseRequest): Request =
        prepareCall(cls, builder, request)

    /** Builds request with the result type container<element> recorded on it, e.g. List<BannerInfo>. */
    @JvmStatic
    fun prepareGenericCall(element: Class<*>, container: Class<*>, builder: Request.Builder, request: BaseRequest): Request {
        builder.setKType(typeOf(element, container))
        return request.buildRequest()
    }

    /** Same as prepareGenericCall. */
    @JvmStatic
    fun buildCall(element: Class<*>, container: Class<*>, builder: Request.Builder, request: BaseRequest): Request =
        prepareGenericCall(element, container, builder, request)

    /** Same as prepareGenericCall. */
    @JvmStatic
    fun buildTypedRequest(element: Class<*>, container: Class<*>, builder: Request.Builder, request: BaseRequest): Request =
        prepareGenericCall(element, container, builder, request)

    /** Same as prepareGenericCall. */
    @JvmStatic
    fun buildRequestWithKTypeList(element: Class<*>, container: Class<*>, builder: Request.Builder, request: BaseRequest): Request =
        prepareGenericCall(element, container, builder, request)

    /** Same as prepareGenericCall. */
    @JvmStatic
    fun buildRequestWithWrappedKType(element: Class<*>, container: Class<*>, builder: Request.Builder, request: BaseRequest): Request =
        prepareGenericCall(element, container, builder, request)

    /** context plus a SupervisorJob, so a failed request does not cancel its scope's other children. */
    @JvmStatic
    fun requestContext(context: CoroutineContext): CoroutineContext = context + SupervisorJob()

    /** Same as requestContext. */
    @JvmStatic
    fun asyncContext(context: CoroutineContext): CoroutineContext = requestContext(context)

    /** Same as requestContext. */
    @JvmStatic
    fun supervisedContext(context: CoroutineContext): CoroutineContext = requestContext(context)

    /** Same as requestContext. */
    @JvmStatic
    fun addDefaultElement(context: CoroutineContext): CoroutineContext = requestContext(context)

    // ---- strings

    /** prefix followed by value, e.g. ("csd-", 0) gives "csd-0". */
    @JvmStatic
    fun concatIntString(value: Int, prefix: String?): String = prefix + value

    @JvmStatic
    fun concatThree(a: Any?, b: Any?, c: Any?): String = "$a$b$c"

    @JvmStatic
    fun joinThree(a: Any?, b: Any?, c: Any?): String = "$a$b$c"

    /** Appends each part to builder in order and returns builder. */
    @JvmStatic
    fun appendAll(builder: StringBuilder, vararg parts: Any?): StringBuilder {
        for (part in parts) builder.append(part)
        return builder
    }

    /** A builder holding first then second. */
    @JvmStatic
    fun newBuilderPair(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

    /** Appends value and suffix to builder and returns its text. */
    @JvmStatic
    fun buildString(builder: StringBuilder, value: Int, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    /** s1, n, s2, n2, s3 in that order. */
    @JvmStatic
    fun buildMixedString(n: Int, n2: Int, s1: String?, s2: String?, s3: String?): StringBuilder =
        StringBuilder().append(s1).append(n).append(s2).append(n2).append(s3)

    /** Appends value and end to builder and returns its text, e.g. for a toString "X(on=true)". */
    @JvmStatic
    fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, end: Char): String =
        builder.append(value).append(end).toString()

    // ---- buffers

    /** The int at buffer's position, read in order, without moving the position. */
    @JvmStatic
    fun readOffset(buffer: ByteBuffer, order: ByteOrder): Int {
        buffer.order(order)
        return buffer.getInt(buffer.position())
    }

    /** Same as readOffset. */
    @JvmStatic
    fun readIntAt(buffer: ByteBuffer, order: ByteOrder): Int = readOffset(buffer, order)

    /** Index of byte j of value number align, each size bytes long, in values starting at base. */
    @JvmStatic
    fun computeIndex(align: Int, size: Int, base: Int, j: Int): Int = base + align * size + j
}

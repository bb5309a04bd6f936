/*
 * Top-level helpers with no shared state: they concatenate strings through StringBuilder, do small
 * hash arithmetic, read an int from a ByteBuffer, and prepare coroutine contexts. The Net/OkHttp
 * helpers attach a Kotlin type built from Class objects to a Request.Builder, then build from the
 * BodyRequest, and one helper executes the call synchronously.
 */
package app.common

import android.content.res.TypedArray
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drake.net.request.BodyRequest
import com.drake.net.request.setKType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.Request
import okhttp3.Response
import kotlin.reflect.KTypeProjection

fun setRequestGroupAndTag(
    context: CoroutineContext,
    key: CoroutineExceptionHandler.Key,
    request: BodyRequest,
    tag: Any?
) {
    // The lookup yields whatever element the context holds under key, or null if it has none.
    request.setGroup(context[key])
    request.tag(tag)
}

fun appendAll(builder: StringBuilder, number: Int, text: String, number2: Int, text2: String) {
    builder.append(number)
    builder.append(text)
    builder.append(number2)
    builder.append(text2)
}

fun concatThree(first: String, second: String, third: String): String = first + second + third

fun buildRequestWithKTypeList(
    argumentClass: Class<*>,
    rawClass: Class<*>,
    builder: Request.Builder,
    request: BodyRequest
): Request {
    // Builds the type rawClass<argumentClass>, for example a list class with a user class as its
    // argument, with an invariant type argument.
    builder.setKType(Reflection.typeOf(rawClass, KTypeProjection.invariant(Reflection.typeOf(argumentClass))))
    return request.buildRequest()
}

fun hashCombine(value: Int, offset: Int, multiplier: Int): Int {
    // For an Int, hashCode() is the value itself, so value 5, offset 3 and multiplier 31 give (5 +
    // 3) * 31 = 248. Int overflow wraps silently.
    return (value.hashCode() + offset) * multiplier
}

fun linearCombine(value: Int, factor: Int, offset: Int, extra: Int): Int = value * factor + offset + extra

fun hashWithString(offset: Int, multiplier: Int, text: String): Int {
    return (text.hashCode() + offset) * multiplier
}

/**
 * The order set here stays on the buffer after the call.
 */
fun readIntAt(buffer: ByteBuffer, order: ByteOrder): Int {
    buffer.order(order)
    // An absolute read at the current position, so the position does not advance and four bytes
    // must remain from it.
    return buffer.getInt(buffer.position())
}

fun newBodyRequest(scope: CoroutineScope): BodyRequest {
    // Throws CancellationException if the scope's job is no longer active, so no request is
    // created for a cancelled scope.
    scope.coroutineContext.ensureActive()
    return BodyRequest()
}

/**
 * The SupervisorJob keeps a failing child coroutine from cancelling its siblings or the parent.
 */
fun addDefaultElement(dispatcher: CoroutineDispatcher): CoroutineContext = dispatcher.plus(SupervisorJob())

// Touches the next element (failing on null) and hands back an exception for the caller to throw.
fun throwClassCast(iterator: Iterator<*>): ClassCastException {
    iterator.next()!!.javaClass
    return ClassCastException()
}

fun concatIntString(number: Int, prefix: String) = StringBuilder(prefix).append(number).toString()

fun concatIntStrings(number: Int, prefix: String, suffix: String): String =
    StringBuilder(prefix).append(number).append(suffix).toString()

fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    // Starts with a space so the label can follow existing text, and describes the view's adapter,
    // layout manager and context.
    builder.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}")
    return builder.toString()
}

fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
    return StringBuilder(prefix).append(fragment).append(suffix).toString()
}

fun joinThree(first: String, second: String, third: String): String =
    StringBuilder(first).append(second).append(third).toString()

fun appendIntAndChar(builder: StringBuilder, number: Int, suffix: Char): String {
    builder.append(number)
    builder.append(suffix)
    return builder.toString()
}

fun appendIntAndString(builder: StringBuilder, number: Int, suffix: String): String {
    builder.append(number)
    builder.append(suffix)
    return builder.toString()
}

fun appendStringAndChar(builder: StringBuilder, text: String, suffix: Char): String {
    builder.append(text)
    builder.append(suffix)
    return builder.toString()
}

fun appendBooleanAndChar(builder: StringBuilder, flag: Boolean, suffix: Char): String {
    builder.append(flag)
    builder.append(suffix)
    return builder.toString()
}

fun buildMixedString(number: Int, number2: Int, prefix: String, middle: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(number).append(middle).append(number2).append(suffix)
}

fun buildIntStrings(number: Int, prefix: String, suffix: String): StringBuilder =
    StringBuilder(prefix).append(number).append(suffix)

fun newBuilderPair(first: String, second: String): StringBuilder = StringBuilder().append(first).append(second)

fun buildThreeStrings(first: String, second: String, third: String): StringBuilder =
    StringBuilder(first).append(second).append(third)

fun buildFiveStrings(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
    return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
}

fun singletonLinkedMap(key: String, value: String): LinkedHashMap<String, String> {
    return LinkedHashMap<String, String>().apply { put(key, value) }
}

fun buildRequestWithWrappedKType(
    argumentClass: Class<*>,
    rawClass: Class<*>,
    builder: Request.Builder,
    request: BodyRequest
): Request {
    // rawClass<argumentClass> is wrapped again as a mutable collection type before it is set on
    // the builder.
    val type = Reflection.typeOf(rawClass, KTypeProjection.invariant(Reflection.typeOf(argumentClass)))
    builder.setKType(Reflection.mutableCollectionType(type))
    return request.buildRequest()
}

fun buildRequestWithKType(type: Class<*>, builder: Request.Builder, request: BodyRequest): Request {
    builder.setKType(Reflection.typeOf(type))
    return request.buildRequest()
}

/**
 * Blocks the calling thread until the response arrives, and OkHttp throws IOException if the call
 * fails.
 */
fun BodyRequest.executeCall(request: Request): Response = okHttpClient.newCall(request).execute()

fun addColorToList(array: TypedArray, index: Int, defaultColor: Int, list: ArrayList<Int>) {
    // getColor returns defaultColor when the attribute at index is undefined.
    list.add(array.getColor(index, defaultColor))
}

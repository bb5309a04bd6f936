/*
 * Builds and holds a tagged result whose meaning depends on kind: a shader or color state list
 * parsed from an XML color resource (kind 1), an activity's content view with its layout params
 * (kind 2), or an error code with message and detail (kind 4). The fields payload, extra and code
 * are shared across kinds, so callers must check kind before casting them. fromXml finds the root
 * tag of the resource and either hands a selector to ColorStateListInflaterCompat or reads
 * gradient attributes and item stops. Those stops pass through ColorStops into a LinearGradient,
 * RadialGradient or SweepGradient. The parser is closed on every exit from fromXml, including
 * thrown exceptions.
 */
package app.color

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.Xml
import android.view.View
import android.widget.FrameLayout

import androidx.core.R

import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.core.content.res.TypedArrayUtils as FontCallback

import com.lormevio.qygf.ui.act.OnlineServiceWebActivity
import com.lormevio.qygf.utils.KeyboardHeightListener

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class ComplexColorResult {

    /**
     * Fixed at construction: 1 for a color, 2 for a view holder, 4 for an error; it decides how
     * payload, extra and code are read.
     */
    val kind: Int
    /**
     * A Shader or null for kind 1, the content child view for kind 2, and the error message for
     * kind 4.
     */
    var payload: Any?
    var code: Int
    /**
     * A ColorStateList or null for kind 1, the child's FrameLayout.LayoutParams for kind 2, and
     * the error detail for kind 4.
     */
    var extra: Any?

    constructor(sh: Shader?, cs: ColorStateList?, defaultColor: Int) {
        // A shader result passes a null list and 0 here, while a selector result passes no shader
        // and the list's default color.
        kind = 1
        payload = sh
        extra = cs
        code = defaultColor
    }

    constructor(activity: OnlineServiceWebActivity) {
        kind = 2
        code = 0
        // The cast assumes the content root is a FrameLayout; its first child must exist and carry
        // FrameLayout.LayoutParams, or the casts below throw.
        val rootView = activity.findViewById<View>(android.R.id.content) as FrameLayout
        val mUserContent = rootView.getChildAt(0)
        payload = mUserContent
        val lp = mUserContent.layoutParams as FrameLayout.LayoutParams
        extra = lp
        // The listener receives this object, so payload and extra are assigned before it is
        // registered.
        mUserContent.viewTreeObserver.addOnGlobalLayoutListener(KeyboardHeightListener(this))
    }

    constructor(errorCode: Int, errorMsg: String?, errorDetail: String?) {
        kind = 4
        // The message goes into payload and the detail into extra; toString reads them back in
        // that order.
        payload = errorMsg
        code = errorCode
        extra = errorDetail
    }

    /**
     * A shader result always answers false; otherwise it is true only when extra holds a
     * ColorStateList that reports isStateful.
     */
    fun hasStatefulColor(): Boolean {
        return if (payload as Shader? != null) {
            false
        } else {
            val csl = extra as ColorStateList?
            csl != null && csl.isStateful
        }
    }

    override fun toString(): String {
        // Only error results get the formatted text, for example "errorCode: 3, errorMsg: x,
        // errorDetail: y"; other kinds use the default Object text.
        return if (kind == 4) {
            "errorCode: " + code +
                    ", errorMsg: " + payload as String? +
                    ", errorDetail: " + extra as String?
        } else super.toString()
    }

    companion object {
        @JvmStatic
        @Throws(XmlPullParserException::class, IOException::class)
        fun fromXml(
            res: Resources,
            resId: Int, theme: Resources.Theme?
        ): ComplexColorResult {
            // The XML parser is obtained once and is closed by the finally block on every path,
            // including the early return for a selector.
            val parser = res.getXml(resId)
            try {
            val attrs = Xml.asAttributeSet(parser)
            var type: Int
            // Skips the prolog until the first start tag or the end of the document; an empty
            // document ends the loop without a start tag.
            while (parser.next().also { type = it } != XmlPullParser.START_TAG &&
                type != XmlPullParser.END_DOCUMENT
            ) {
                // Empty loop
            }
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            val name = parser.name
            val gradientName: String

            // Only "selector" and "gradient" are accepted as root tags; any other name throws with
            // the parser position in the message.
            when (name) {
                "gradient" -> gradientName = parser.name
                "selector" -> {
                    // Selector parsing is left entirely to the library inflater, and the result
                    // keeps the list's default color in code.
                    val csl = ColorStateListInflaterCompat.createFromXmlInner(res, parser, attrs, theme)
                    return ComplexColorResult(null, csl, csl.defaultColor)
                }
                else -> throw XmlPullParserException(
                    parser.positionDescription
                            + ": unsupported complex color tag " + name
                )
            }
            if (gradientName != "gradient") {
                throw XmlPullParserException(
                    parser.positionDescription
                            + ": invalid gradient color tag " + gradientName
                )
            }
            // Each attribute below is read from this array only when the raw tag carries it in the
            // android namespace; otherwise the literal default on the right is used.
            var a = FontCallback.obtainAttributes(
                res,
                theme,
                attrs,
                R.styleable.GradientColor
            )
            var startX =
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "startX"
                    ) != null
                ) a.getFloat(
                    R.styleable.GradientColor_android_startX,
                    0f
                ) else 0f
            var startY =
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "startY"
                    ) != null
                ) a.getFloat(
                    R.styleable.GradientColor_android_startY,
                    0f
                ) else 0f
            var endX =
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "endX"
                    ) != null
                ) a.getFloat(
                    R.styleable.GradientColor_android_endX,
                    0f
                ) else 0f
            var endY =
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "endY"
                    ) != null
                ) a.getFloat(
                    R.styleable.GradientColor_android_endY,
                    0f
                ) else 0f
            var centerX =
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "centerX"
                    ) != null
                ) a.getFloat(
                    R.styleable.GradientColor_android_centerX,
                    0f
                ) else 0f
            var centerY =
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "centerY"
                    ) != null
                ) a.getFloat(
                    R.styleable.GradientColor_android_centerY,
                    0f
                ) else 0f
            // When the attribute is absent, the type defaults to CLAMP's ordinal, which is 0, and
            // 0 takes the linear branch further down.
            var gradientType =
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "type"
                    ) != null
                ) a.getInt(
                    R.styleable.GradientColor_android_type,
                    Shader.TileMode.CLAMP.ordinal
                ) else Shader.TileMode.CLAMP.ordinal
            var startColor =
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "startColor"
                    ) != null
                ) a.getColor(
                    R.styleable.GradientColor_android_startColor,
                    Color.TRANSPARENT
                ) else Color.TRANSPARENT
            // Holds the raw attribute text only to record whether centerColor was given, which
            // later picks three stops over two.
            val hasCenterColor =
                parser.getAttributeValue(
                    "http://schemas.android.com/apk/res/android",
                    "centerColor"
                )
            var centerColor =
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "centerColor"
                    ) != null
                ) a.getColor(
                    R.styleable.GradientColor_android_centerColor, 0
                ) else 0
            var endColor =
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "endColor"
                    ) != null
                ) a.getColor(
                    R.styleable.GradientColor_android_endColor, 0
                ) else 0
            var tileMode =
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "tileMode"
                    ) != null
                ) a.getInt(
                    R.styleable.GradientColor_android_tileMode,
                    Shader.TileMode.CLAMP.ordinal
                ) else Shader.TileMode.CLAMP.ordinal
            var gradientRadius =
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "gradientRadius"
                    ) != null
                ) a.getFloat(
                    R.styleable.GradientColor_android_gradientRadius,
                    0f
                ) else 0f
            // The gradient's attribute array is recycled before the item loop obtains a fresh
            // array for each item.
            a.recycle()
            var gradientBuilder: BirthdayResultCallback? =
                null
            // Items must sit exactly one level below the gradient tag, so their depth must equal
            // this value.
            val innerDepth = parser.depth + 1
            var depth = 0
            var itemColor: Int
            var itemOffset: Float
            val offsetList: MutableList<Float> =
                ArrayList<Float>(20)
            val colorList: MutableList<Int> =
                ArrayList<Int>(20)
            // Keeps reading until the end of the document or an end tag shallower than innerDepth,
            // which is the gradient's own closing tag.
            while (parser.next().also { type = it } != XmlPullParser.END_DOCUMENT &&
                (parser.depth.also { depth = it } >= innerDepth || type != XmlPullParser.END_TAG)
            ) {
                if (type != XmlPullParser.START_TAG) {
                    continue
                }
                // Nested tags deeper than direct children and children with any other name are
                // skipped without error.
                if (depth > innerDepth || parser.name != "item") {
                    continue
                }
                a = FontCallback.obtainAttributes(
                    res,
                    theme,
                    attrs,
                    R.styleable.GradientColorItem
                )
                val hasColor = a.hasValue(
                    R.styleable.GradientColorItem_android_color
                )
                val hasOffset = a.hasValue(
                    R.styleable.GradientColorItem_android_offset
                )
                // An item missing either color or offset stops parsing with an exception, so the
                // color and offset lists always grow together and keep equal sizes.
                if (hasColor && hasOffset) {
                    itemColor = a.getColor(
                        R.styleable.GradientColorItem_android_color,
                        Color.TRANSPARENT
                    )
                    itemOffset =
                        a.getFloat(R.styleable.GradientColorItem_android_offset, 0f)
                    a.recycle()
                    colorList.add(itemColor)
                    offsetList.add(itemOffset)
                } else {
                    throw XmlPullParserException(
                        parser.positionDescription +
                                ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                    )
                }
            }
            // Items, when present, take precedence over startColor, centerColor and endColor.
            if (colorList.size > 0) {
                gradientBuilder = BirthdayResultCallback(colorList, offsetList)
            }
            if (gradientBuilder == null) {
                // Without items, a centerColor attribute yields stops at 0, 0.5 and 1; otherwise
                // start and end sit at 0 and 1, for example colors [start, end] with positions [0,
                // 1].
                gradientBuilder = if (hasCenterColor != null) {
                    BirthdayResultCallback(startColor, centerColor, endColor)
                } else {
                    BirthdayResultCallback(startColor, endColor)
                }
            }
            // Maps the tile mode number: 1 is REPEAT, 2 is MIRROR, and anything else, such as 0 or
            // 5, is CLAMP.
            val mode = when (tileMode) {
                1 -> Shader.TileMode.REPEAT
                2 -> Shader.TileMode.MIRROR
                else -> Shader.TileMode.CLAMP
            }
            // Gradient type 1 is radial and 2 is sweep; any other value, including the default 0,
            // builds a linear gradient from start to end.
            val shader: Shader = when (gradientType) {
                1 -> {
                    // A radial gradient needs a positive radius; an absent gradientRadius stays 0f
                    // and so throws here.
                    if (gradientRadius <= 0) {
                        throw XmlPullParserException(
                            "<gradient> tag requires 'gradientRadius' " +
                                    "attribute with radial type"
                        )
                    }
                    RadialGradient(
                        centerX, centerY, gradientRadius,
                        gradientBuilder.colors as IntArray,
                        gradientBuilder.positions as FloatArray?, mode
                    )
                }
                // The sweep gradient takes no tile mode, so tileMode has no effect for this type.
                2 -> SweepGradient(
                    centerX, centerY,
                    gradientBuilder.colors as IntArray,
                    gradientBuilder.positions as FloatArray?
                )
                else -> LinearGradient(
                    startX, startY, endX, endY,
                    gradientBuilder.colors as IntArray,
                    gradientBuilder.positions as FloatArray?, mode
                )
            }
            // A gradient result carries only the shader, with no state list and a default color of
            // 0.
            return ComplexColorResult(shader, null, 0)
            } finally {
                // Runs after the returns and throws above, so the parser is released whether
                // parsing succeeds or fails.
                parser.close()
            }
        }
    }
}

/** The color stops of a gradient: its colors and their positions. */
private class ColorStops {
    val colors: IntArray
    val positions: FloatArray

    /**
     * Copies the item lists in order, so colors[i] pairs with positions[i] as each item was read.
     */
    constructor(colorList: List<Int>, offsetList: List<Float>) {
        colors = colorList.toIntArray()
        positions = offsetList.toFloatArray()
    }

    /**
     * Two-color gradients place the colors at the two ends, 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        colors = intArrayOf(startColor, endColor)
        positions = floatArrayOf(0f, 1f)
    }

    /**
     * Three-color gradients put the center color exactly halfway, at 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        colors = intArrayOf(startColor, centerColor, endColor)
        positions = floatArrayOf(0f, 0.5f, 1f)
    }
}

/**
 * fromXml refers to ColorStops through this alias.
 */
private typealias BirthdayResultCallback = ColorStops

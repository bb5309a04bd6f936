package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.download.DownloadParams
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.ui.act.login.LoginSetPasswordActivity
import com.lormevio.qygf.utils.ext.bindGameDownload
import com.lormevio.qygf.utils.helper.PrivacyPolicySpan
import com.lormevio.qygf.utils.helper.UserAgreementSpan
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * View-binding creation for the base screens, the agreement links, the game download button and
 * the screens that follow a login.
 */
object ScreenHelper {

    private const val TAG = "ScreenHelper"

    /**
     * Creates the ViewBinding of an activity declared as `Screen : BasicVBActivity<XxxBinding>` by
     * calling the binding's static inflate(LayoutInflater).
     */
    @JvmStatic
    fun inflateBinding(owner: Any, inflater: LayoutInflater): ViewBinding {
        val bindingClass = bindingClassOf(owner)
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        return inflate.invoke(null, inflater) as ViewBinding
    }

    /**
     * Finds the ViewBinding class named by [owner]'s generic base class and hands it to
     * [create], returning what that builds.
     */
    @JvmStatic
    fun withBindingClass(owner: Any, create: (Any?) -> Any?): Any? = create(bindingClassOf(owner))

    /**
     * Makes the agreement names in [text] clickable on [textView]: the user agreement and the
     * privacy policy each open their page.
     */
    @JvmStatic
    fun linkAgreements(context: Context, text: String, textView: TextView) {
        val builder = SpannableStringBuilder(text)
        linkAll(builder, text, USER_AGREEMENT_NAMES) { UserAgreementSpan(context) }
        linkAll(builder, text, PRIVACY_POLICY_NAMES) { PrivacyPolicySpan(context) }
        textView.text = builder
        textView.movementMethod = LinkMovementMethod.getInstance()
        // No grey block behind a link while it is pressed.
        textView.highlightColor = Color.TRANSPARENT
    }

    /** Shows [game]'s download state on [view] and lets a tap act on it. */
    @JvmStatic
    fun bindDownload(view: DownloadProgressView, context: Context, game: DownloadParams) {
        view.bindGameDownload(context, game)
    }

    /**
     * Runs [action] for the download of [game]. The APK is saved in the app's own download
     * folder, which needs no storage permission, so the action runs at once; a game without a
     * download address, or a screen already closing, runs nothing.
     */
    @JvmStatic
    fun runForDownload(context: Context, game: DownloadParams, action: () -> Any?) {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        if (game.downloadUrl.isEmpty()) {
            Log.w(TAG, "no download url for game ${game.gameId}")
            return
        }
        action()
    }

    /** After a login: opens the home page in a new task, so Back cannot return to the login. */
    @JvmStatic
    fun openHomeAfterLogin(activity: Activity) {
        HomeActivity.invoke(activity)
        activity.finish()
    }

    /** After a first login without a password: asks the user of [phone] to set one. */
    @JvmStatic
    fun openSetPassword(activity: Activity, phone: String?) {
        val intent = Intent(activity, LoginSetPasswordActivity::class.java)
        intent.putExtra("params_key_phone", phone.orEmpty())
        activity.startActivity(intent)
        activity.finish()
    }

    private val USER_AGREEMENT_NAMES = listOf("《用户协议》", "用户协议", "User Agreement")
    private val PRIVACY_POLICY_NAMES = listOf("《隐私政策》", "隐私政策", "Privacy Policy")

    /**
     * Puts a span from [span] on every place [text] names the document, using the first (longest)
     * spelling of [names] that occurs.
     */
    private fun linkAll(
        builder: SpannableStringBuilder,
        text: String,
        names: List<String>,
        span: () -> ClickableSpan
    ) {
        val name = names.firstOrNull { text.contains(it) } ?: return
        var start = text.indexOf(name)
        while (start >= 0) {
            builder.setSpan(span(), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(name, start + name.length)
        }
    }

    /** The first ViewBinding type argument found walking up [owner]'s class hierarchy. */
    private fun bindingClassOf(owner: Any): Class<*> {
        var type: Type? = owner.javaClass.genericSuperclass
        var raw: Class<*>? = owner.javaClass.superclass
        while (type != null) {
            if (type is ParameterizedType) {
                for (argument in type.actualTypeArguments) {
                    if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                        return argument
                    }
                }
            }
            type = raw?.genericSuperclass
            raw = raw?.superclass
        }
        throw IllegalStateException("${owner.javaClass.name} names no ViewBinding type")
    }
}

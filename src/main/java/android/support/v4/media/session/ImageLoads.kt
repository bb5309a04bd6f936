package android.support.v4.media.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.PhoneRenewMultiSelectActivity

/** Loads [url] (a URL, path, Uri, File or drawable id); see [f_2.P] for [defaults]. */
fun ImageView.P(url: Any?, placeholder: Int? = null, defaults: Int = 0) {
    f_2.P(this, url, placeholder, defaults)
}

/** Top-level form of [P] for callers that pass the view first. */
fun setImage(view: ImageView, url: Any?, placeholder: Int?, defaults: Int) {
    f_2.P(view, url, placeholder, defaults)
}

/** Loads [url] with no placeholder. */
fun ImageView.load(url: Any?) {
    f_2.P(this, url, null, 0)
}

/** Loads [url] with no placeholder. */
fun ImageView.loadImage(url: Any?) {
    f_2.P(this, url, null, 0)
}

/**
 * Loads a full-screen photo such as the start banner. Such images carry no transparency, so they
 * are decoded without alpha (RGB_565), which halves their memory.
 */
fun ImageView.jpeg(url: String?) {
    if (!f_2.canLoad(this)) return
    f_2.loadModel(this, url).format(DecodeFormat.PREFER_RGB_565).into(this)
}

/** Shows the phone's latest screenshot; with [loadRemote] the current one is fetched too. */
fun ImageView.Q(phone: PhoneInstance, loadRemote: Boolean = false) {
    f_2.Q(this, phone, loadRemote, 0)
}

/** Shows the VIP grade badge of [phone]. */
fun ImageView.S(phone: PhoneInstance?) {
    f_2.S(this, phone)
}

/** Shows the VIP grade badge of [phone]. */
fun ImageView.loadPhoneIcon(phone: PhoneInstance?) {
    f_2.S(this, phone)
}

/** Opens the renewal page with no phone chosen in advance. */
fun openRenewPage(context: Context) {
    val intent = Intent(context, PhoneRenewMultiSelectActivity::class.java)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

package com.lormevio.qygf.utils.ext

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.PhonePlayBdActivity
import com.lormevio.qygf.ui.act.PhonePlayYsActivity
import com.lormevio.qygf.utils.helper.PhoneTaskCache
import com.lormevio.qygf.utils.helper.VipLevelHolder

/**
 * Opens the player of phone: the Bd/RF suppliers have their own player, the others share the
 * second one. The player reads the instance code from the "code" extra.
 */
fun startPhonePlay(context: Context, phone: PhoneInstance) {
    val player = if (phone.isBdOrRf()) PhonePlayBdActivity::class.java else PhonePlayYsActivity::class.java
    context.startActivity(Intent(context, player).putExtra("code", phone.instanceCode))
}

/**
 * Shows the icon of the phone's grade from the loaded grade list; the plain VIP shape when the
 * grade has no image.
 */
fun ImageView.loadIcon(phone: PhoneInstance) {
    val image = VipLevelHolder.gradeImages[phone.gradeName] as? String
    if (image.isNullOrEmpty()) {
        setImageResource(R.drawable.shape_vip_bg)
    } else {
        Glide.with(this).load(image).into(this)
    }
}

/**
 * Shows the phone's latest screenshot: the cached preview at once, then, with loadRemote, the
 * current snapshot image, whose shrunk copy is cached for next time. A reused view drops loads
 * started for an earlier phone.
 */
fun ImageView.loadScreenShot(phone: PhoneInstance, loadRemote: Boolean = true) {
    val code = phone.instanceCode
    val snapshot = PhoneTaskCache.getEntry(code)
    // A load still pending for another phone is dropped; one for this phone is left to finish.
    if ((getTag(R.id.phone_screen_load_state) as? PhoneScreenBinding)?.let { it.instanceCode != code } == true) {
        Glide.with(this).clear(this)
        setTag(R.id.phone_screen_load_state, null)
    }
    PhoneTaskCache.getBitmap(code)?.let { setImageBitmap(it) }
    if (snapshot == null || !loadRemote || snapshot.url.isEmpty()) return
    val loadState = PhoneScreenBinding(code, snapshot.version)
    if (getTag(R.id.phone_screen_load_state) == loadState) return
    setTag(R.id.phone_screen_load_state, loadState)
    Glide.with(this).asBitmap().load(snapshot.url)
        .listener(PhoneScreenLoadListener(this, loadState, code, snapshot))
        .into(this)
}

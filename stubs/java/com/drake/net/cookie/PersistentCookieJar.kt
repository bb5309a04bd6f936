// Stand-in for the Net library's (com.drake.net) PersistentCookieJar: keeps the cookies servers set,
// in memory and (those with an expiry) in the app's SharedPreferences, so they survive a restart,
// and sends back the unexpired ones that match each request's URL.
package com.drake.net.cookie

import android.content.Context
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PersistentCookieJar(context: Context) : CookieJar {

    private val prefs = context.getSharedPreferences("net_cookie", Context.MODE_PRIVATE)

    private val cookies: MutableList<Cookie> = mutableListOf()

    init {
        val now = System.currentTimeMillis()
        for ((key, value) in prefs.all) {
            val url = HttpUrl.Builder().scheme("https").host(key.substringBefore('|')).build()
            val cookie = Cookie.parse(url, value as? String ?: continue) ?: continue
            if (cookie.expiresAt > now) cookies.add(cookie)
        }
    }

    private fun Cookie.key() = "$domain|$path|$name"

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val now = System.currentTimeMillis()
        val editor = prefs.edit()
        for (cookie in cookies) {
            this.cookies.removeAll { it.key() == cookie.key() }
            editor.remove(cookie.key())
            if (cookie.expiresAt <= now) continue
            this.cookies.add(cookie)
            if (cookie.persistent) editor.putString(cookie.key(), cookie.toString())
        }
        editor.apply()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = cookies.filter { it.expiresAt <= now }
        if (expired.isNotEmpty()) {
            cookies.removeAll(expired)
            prefs.edit().apply { expired.forEach { remove(it.key()) } }.apply()
        }
        return cookies.filter { it.matches(url) }
    }
}

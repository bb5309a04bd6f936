package app.activity

import android.content.Context
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.Log
import app.color.ComplexColorResult
import com.lormevio.qygf.ui.act.login.LoginVerifyCodeActivity
import cachekey.ShareResultListener
import org.json.JSONObject
import auth.ShareSdkListener
import mediasource.ByteBufferDataSource
import mediasource.MediaSourceProvider
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * The share callbacks only log. The media-source methods expect the data source to be a
 * ByteBuffer.
 */
class ShareHelper : ShareResultListener, ShareSdkListener, MediaSourceProvider {

    override fun onCancel() {
        Log.e("ShareHelper", "onCancel")
    }

    override fun onComplete(p0: JSONObject?) {
        Log.e("ShareHelper", "onComplete p0 = $p0")
    }

    override fun onError(p0: ComplexColorResult?) {
        Log.e("ShareHelper", "onError p0 = $p0")
    }

    override fun onDigest(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, datasource: Any?) {
        // A null data source or one of any other type fails this cast before the extractor is
        // touched.
        val byteBuffer = datasource as ByteBuffer
        extractor.setDataSource(ByteBufferDataSource(byteBuffer))
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, datasource: Any?) {
        val byteBuffer = datasource as ByteBuffer
        retriever.setDataSource(ByteBufferDataSource(byteBuffer))
    }

    companion object{
        @JvmStatic
        fun startVerifyCode(
            context: Context,
            phone: String,
            isAccountLogin: Boolean,
            flag: Int
        ) {
            // Bit 4 picks the login flow, otherwise the forget-password flow. For example, flag 12
            // gives the login flow and also forces accountLogin to false.
            val type = when {
                flag and 4 != 0 -> "params_value_login_type_login"
                else -> "params_value_login_type_forget_pwd"
            }

            var accountLogin = isAccountLogin
            // Bit 8 overrides the caller's isAccountLogin, whatever was passed.
            if (flag and 8 != 0) {
                accountLogin = false
            }

            val intent = Intent(context, LoginVerifyCodeActivity::class.java)
            intent.putExtra("params_key_phone", phone)
            intent.putExtra("params_key_login_type", type)
            intent.putExtra("params_key_account_login", accountLogin)

            // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
            context.startActivity(intent)
        }
    }
}

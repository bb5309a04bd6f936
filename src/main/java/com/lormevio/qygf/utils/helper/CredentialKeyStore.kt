/*
 * Keeps one AES key in the Android Keystore, limited to encryption and decryption in GCM mode with
 * no padding, and a private preferences file opened under the same alias. The key is looked up or
 * generated on first read of key, and later reads reuse that result for the process. Across runs,
 * the stored keystore entry is found under the alias and reused instead of generating another.
 */
package com.lormevio.qygf.utils.helper

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import com.lormevio.qygf.basic.BasicApp

import java.security.KeyStore

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

internal object CredentialKeyStore {
    private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
    private const val KEY_ALIAS = "qygf_account_switch_credentials"
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads share one
     * lookup-or-generate call.
     */
    private val keyProvider = lazy {
        getOrCreateSecretKey()
    }

    val key: SecretKey
        get() = keyProvider.value

    /** The private preferences file that holds the encrypted account list and its IV. */
    val prefs: Lazy<SharedPreferences> = lazy {
        BasicApp.context.getSharedPreferences(KEY_ALIAS, Context.MODE_PRIVATE)
    }

    private fun getOrCreateSecretKey(): SecretKey {
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }

        val keySpec = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build()

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER)
        keyGenerator.init(keySpec)
        return keyGenerator.generateKey()
    }
}

package com.galvadex.lineadirecta.data.security

import android.content.Context
import com.galvadex.lineadirecta.domain.model.EncryptedValue
import com.galvadex.lineadirecta.domain.security.Encryptor
import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

private const val KEY_FILE = "session_key"
private const val KEY_ALGORITHM = "AES"
private const val KEY_SIZE_BITS = 256
private const val TRANSFORMATION = "AES/GCM/NoPadding"
private const val IV_SIZE_BYTES = 12
private const val TAG_SIZE_BITS = 128

/**
 * AES-GCM with one random key per install. The key is created on first use and kept in the app's
 * private no-backup folder, so it never leaves the device and a reinstall makes earlier values
 * unreadable. Every value gets its own random iv, returned with it.
 */
class KeyEncryptor(context: Context) : Encryptor {

    private val keyFile = File(context.noBackupFilesDir, KEY_FILE)

    private val key: SecretKey by lazy { readOrCreateKey() }

    private val random = SecureRandom()

    override fun encrypt(value: String): EncryptedValue {
        val iv = ByteArray(IV_SIZE_BYTES).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_SIZE_BITS, iv))
        }
        return EncryptedValue(cipher.doFinal(value.toByteArray(Charsets.UTF_8)), iv)
    }

    /**
     * A value changed after encryption, or encrypted with another key, fails the GCM tag check and
     * throws javax.crypto.AEADBadTagException.
     */
    override fun decrypt(valueEncrypted: EncryptedValue): String {
        val cipher = Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_SIZE_BITS, valueEncrypted.iv))
        }
        return String(cipher.doFinal(valueEncrypted.value), Charsets.UTF_8)
    }

    @Synchronized
    private fun readOrCreateKey(): SecretKey {
        if (keyFile.isFile && keyFile.length() == (KEY_SIZE_BITS / 8).toLong()) {
            return SecretKeySpec(keyFile.readBytes(), KEY_ALGORITHM)
        }
        val newKey = KeyGenerator.getInstance(KEY_ALGORITHM).apply { init(KEY_SIZE_BITS) }.generateKey()
        keyFile.parentFile?.mkdirs()
        keyFile.writeBytes(newKey.encoded)
        return newKey
    }
}

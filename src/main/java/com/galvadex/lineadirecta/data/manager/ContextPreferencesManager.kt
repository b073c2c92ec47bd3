/*
 * Stores a PreferencesModel in SharedPreferences as two Base64 strings, one per part, and rebuilds
 * it on read. getPreferences reads each key through read, savePreferences writes both through
 * write, and the remove methods delete one or both keys. Every change uses apply, so it reaches
 * memory at once and disk in the background.
 */
package com.galvadex.lineadirecta.data.manager

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.galvadex.lineadirecta.domain.model.PreferencesModel
import com.galvadex.lineadirecta.domain.model.PreferencesSystemModel
import com.galvadex.lineadirecta.domain.model.PreferencesUserModel
import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

private const val PREFERENCES_FILE = "PREFERENCES_LDA"
private const val PREFERENCES_USER = "PREFERENCES_USER"
private const val PREFERENCES_SYSTEM = "PREFERENCES_SYSTEM"

/**
 * Keeps the user and the system preferences apart in a private preferences file, each one Java
 * serialized, so either part can be removed alone. A part that is missing or cannot be read back
 * (e.g. written by an older model) comes back with its defaults.
 */
class ContextPreferencesManager(context: Context) : PreferencesManager {

    private val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    override fun getPreferences(): PreferencesModel = PreferencesModel(
        preferencesUserModel = read(PREFERENCES_USER) ?: PreferencesUserModel(),
        preferencesSystemModel = read(PREFERENCES_SYSTEM) ?: PreferencesSystemModel()
    )

    /**
     * Both parts go through a single editor, so one apply stores them together rather than one
     * after the other.
     */
    override fun savePreferences(preferencesModel: PreferencesModel) {
        sharedPreferences.edit()
            .putString(PREFERENCES_USER, write(preferencesModel.preferencesUserModel))
            .putString(PREFERENCES_SYSTEM, write(preferencesModel.preferencesSystemModel))
            .apply()
    }

    override fun removeUserPreferences() {
        sharedPreferences.edit().remove(PREFERENCES_USER).apply()
    }

    override fun removeSystemPreferences() {
        sharedPreferences.edit().remove(PREFERENCES_SYSTEM).apply()
    }

    override fun removePreferences() {
        sharedPreferences.edit().remove(PREFERENCES_USER).remove(PREFERENCES_SYSTEM).apply()
    }

    /**
     * Uses Java serialization, so value must be Serializable. Otherwise writeObject throws
     * NotSerializableException, and nothing here catches it.
     */
    private fun write(value: Any): String =
        ByteArrayOutputStream().use { bytes ->
            ObjectOutputStream(bytes).use { it.writeObject(value) }
            // NO_WRAP keeps the text on one line without newlines, and read decodes with the same
            // flag.
            Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
        }

    private inline fun <reified T : Any> read(key: String): T? =
        sharedPreferences.getString(key, null)?.let { stored ->
            runCatching {
                ObjectInputStream(ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP))).use {
                    // as? T gives null rather than a ClassCastException when the stored object has
                    // another type, so getPreferences falls back to the defaults.
                    it.readObject() as? T
                }
            }.getOrNull()
        }
}

/*
 * Keeps the user session in memory and, on request, persists it to SharedPreferences as Gson JSON
 * with sensitive fields encrypted. The in-memory copy is filled either by createOrUpdateSession or
 * lazily by getSession reading the stored JSON. Changes stay in memory until saveSession or
 * deleteTokenSession writes them. deleteSession and removeSavedSession are separate steps:
 * clearing memory leaves the stored copy, and the next getSession reloads it.
 */
package com.galvadex.lineadirecta.data.repository

import android.content.SharedPreferences
import com.galvadex.lineadirecta.data.security.model.SessionModelEncrypted
import com.galvadex.lineadirecta.domain.exception.session.SessionExpiredException
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.security.Encryptor
import com.google.gson.Gson

private const val PREFERENCES_SESSION = "PREFERENCES_SESSION"

class LdaSessionRepository(
    private val encryptor: Encryptor,
    private val sharedPreferences: SharedPreferences
) : SessionRepository {

    /**
     * This is the in-memory cache. A null value means getSession must fall back to the stored
     * JSON.
     */
    private var sessionModel: SessionModel? = null
    private val gson: Gson = Gson()

    override fun getSession(): SessionModel {

        // If nothing is stored, getString returns null and Gson returns null for it. The chain
        // then falls through to SessionExpiredException. A stored session is decrypted once and
        // cached, so later calls skip SharedPreferences.
        return sessionModel ?: gson.fromJson(
            sharedPreferences.getString(PREFERENCES_SESSION, null),
            SessionModelEncrypted::class.java
        )?.let {
            decryptSession(it).also { sessionUser -> sessionModel = sessionUser }
        } ?: throw SessionExpiredException()
    }

    /**
     * The session is only updated in memory here; call saveSession to persist it.
     */
    override fun createOrUpdateSession(sessionModel: SessionModel) {
        if (this.sessionModel == null) {
            this.sessionModel = sessionModel
        } else {
            checkUpdatedValues(sessionModel)
        }
    }

    /**
     * An empty incoming field keeps the current value. For example, a model with token "" and name
     * "Ana" keeps the old token and sets the name. Any field not listed here is taken from the
     * incoming model as is.
     */
    private fun checkUpdatedValues(sessionModel: SessionModel) {
        val sessionModelActual = this.sessionModel ?: return

        this.sessionModel = sessionModel.copy(
            token = sessionModel.token.takeIf {
                it.isNotEmpty()
            } ?: sessionModelActual.token,
            tokenTow = sessionModel.tokenTow.takeIf {
                it.isNotEmpty()
            } ?: sessionModelActual.tokenTow,
            name = sessionModel.name.takeIf {
                it.isNotEmpty()
            } ?: sessionModelActual.name,
            surname = sessionModel.surname.takeIf {
                it.isNotEmpty()
            } ?: sessionModelActual.surname,
            document = sessionModel.document.takeIf {
                it.isNotEmpty()
            } ?: sessionModelActual.document,
            password = sessionModel.password.takeIf {
                it.isNotEmpty()
            } ?: sessionModelActual.password
        )
    }

    override fun deleteSession() {
        sessionModel = null
    }

    override fun deleteTokenSession() {
        // The second getSession returns the model set on the line above, so both tokens end up
        // cleared. Only this updated model is then written to storage.
        sessionModel = getSession().copy(token = "")
        sessionModel = getSession().copy(tokenTow = "")
        sessionModel?.let { encryptSession(it) }?.let { gson.toJson(it) }?.let {
            sharedPreferences.edit().putString(PREFERENCES_SESSION, it).apply()
        }
    }

    override fun saveSession() {
        sessionModel?.let {
            // With no session in memory there is nothing to save, so an exception is thrown
            // instead.
            sharedPreferences.edit().putString(PREFERENCES_SESSION, gson.toJson(encryptSession(it))).apply()
        } ?: throw SessionExpiredException()
    }

    override fun removeSavedSession() {
        sharedPreferences.edit().remove(PREFERENCES_SESSION).apply()
    }

    /**
     * Checks only that the key exists; it does not validate or decrypt the stored value.
     */
    override fun isSessionRemembered() = sharedPreferences.contains(PREFERENCES_SESSION)

    /**
     * Token, document and password are encrypted. Name and surname are stored as plain text.
     * tokenTow is not part of the stored form.
     */
    private fun encryptSession(sessionModel: SessionModel) = SessionModelEncrypted(
        token = encryptor.encrypt(sessionModel.token),
        document = encryptor.encrypt(sessionModel.document),
        password = encryptor.encrypt(sessionModel.password),
        name = sessionModel.name,
        surname = sessionModel.surname,
    )

    private fun decryptSession(sessionModel: SessionModelEncrypted) = SessionModel(
        token = encryptor.decrypt(sessionModel.token),
        document = encryptor.decrypt(sessionModel.document),
        password = encryptor.decrypt(sessionModel.password),
        name = sessionModel.name,
        surname = sessionModel.surname
    )
}

/*
 * Applies the user's remember-me choice. It saves or removes the stored session through
 * SessionRepository, then writes preferences whose savedSession flag matches the choice. It
 * returns true on success and false on a SessionException.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.exception.session.SessionException
import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.model.PreferencesModel
import com.galvadex.lineadirecta.domain.repository.SessionRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

/**
 * Devuelve un valor booleano con el resultado de este proceso
 * */
class RememberUserUseCase(
    private val preferencesManager: PreferencesManager,
    private val sessionRepository: SessionRepository
):EmaUseCase<Boolean,Boolean>() {

    override suspend fun useCaseFunction(remember: Boolean): Boolean {
        return try {
            val currentPref = preferencesManager.getPreferences()
            val newPref: PreferencesModel
            // With remember true, the preferences are kept as they were read. With false, the
            // first field of preferencesUserModel is also set to false before the write below.
            when(remember){
                true -> {
                    sessionRepository.saveSession()
                    newPref = currentPref
                }
                false -> {
                    // Clears the first flag of the user preferences
                    newPref = currentPref.copy(
                        preferencesUserModel = currentPref.preferencesUserModel.copy(false)
                    )
                    sessionRepository.removeSavedSession()
                }
            }

            // This runs only after the session call has succeeded, so a SessionException from
            // saveSession or removeSavedSession leaves the stored preferences unchanged. Example:
            // remember=false ends with savedSession=false and the first flag false.
            preferencesManager.savePreferences(
                newPref.copy(
                    preferencesUserModel = newPref.preferencesUserModel
                        .copy(
                            savedSession = remember
                        )
                    )
            )
            true
        } catch (cause: SessionException){
            false
        }
    }
}

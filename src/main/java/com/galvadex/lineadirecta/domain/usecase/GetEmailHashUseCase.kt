/*
 * Returns the email hash only while the stored preference flag sendEmailHashFirstTime is false.
 * When the flag is already true, or the first response's valor is null or empty, it returns a
 * HashEmailModel holding null. Otherwise it saves preferences with the flag set to true, then
 * requests the hash a second time and returns that response. A SessionException thrown at any step
 * also produces the null model.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.exception.session.SessionException
import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.model.HashEmailModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetEmailHashUseCase(
    private val preferencesManager: PreferencesManager,
    private val repository: LdaRepository
) : EmaUseCase<Unit, HashEmailModel>() {

    override suspend fun useCaseFunction(input: Unit): HashEmailModel {
        return try {
            val preferencesContainer = preferencesManager.getPreferences()
            // Once the flag is true, the repository is not called at all.
            return if (preferencesContainer.preferencesSystemModel.sendEmailHashFirstTime) {
                HashEmailModel(null)
            } else {
                val hashModel = repository.getHashEmail()
                val hashString = hashModel.valor
                if (hashString.isNullOrEmpty()) {
                    HashEmailModel(null)
                } else {
                    // Read again: preferences saved during the request above must not be lost.
                    val currentPreferences = preferencesManager.getPreferences()
                    preferencesManager.savePreferences(
                        currentPreferences.copy(
                            preferencesSystemModel = currentPreferences.preferencesSystemModel.copy(
                                sendEmailHashFirstTime = true
                            )
                        )
                    )
                    // The returned value is this second response, not hashModel, so on this path
                    // the hash is requested twice.
                    repository.getHashEmail()
                }
            }
        } catch (sessionException: SessionException) {
            HashEmailModel(null)
        }
    }
}

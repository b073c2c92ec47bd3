/*
 * Stores a poll preference locally by replacing only preferencesPoll inside the user preferences,
 * keeping every other stored field as it was read.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.model.PreferencesPoll

import es.babel.easymvvm.core.usecase.EmaUseCase

/**
 * Saves the given poll preferences into the user preferences.
 */
class SaveMarkPollSharedPrefUseCase(
    private val preferencesManager: PreferencesManager
) : EmaUseCase<PreferencesPoll, Unit>() {

    override suspend fun useCaseFunction(input: PreferencesPoll) {
        // The copy changes just preferencesPoll, and the other user-model fields come from the
        // current preferences.
        val preferencesPollModel = preferencesManager.getPreferences().preferencesUserModel.copy(
            preferencesPoll = input
        )
        // getPreferences is read a second time here rather than reused, so the saved model is that
        // second read with only preferencesUserModel swapped in.
        preferencesManager.savePreferences(
            preferencesModel = preferencesManager.getPreferences().copy(
                preferencesUserModel = preferencesPollModel
            )
        )
    }
}

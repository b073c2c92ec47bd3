/*
 * Applies a caller-supplied transformation to the current preferences and saves whatever it
 * returns, so callers change only the fields they copy.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.model.PreferencesModel

import es.babel.easymvvm.core.usecase.EmaUseCase

class SavePreferencesUseCase (
    private val preferencesManager: PreferencesManager
) : EmaUseCase<(PreferencesModel) -> PreferencesModel, Unit>() {

    /**
     * updateFunction receives the model just read. Its return value is saved as a whole, so
     * returning the argument unchanged saves the same preferences again.
     */
    override suspend fun useCaseFunction(updateFunction: (PreferencesModel) -> PreferencesModel) {
        preferencesManager.savePreferences(
            preferencesModel = updateFunction(
                preferencesManager.getPreferences()
            )
        )
    }
}

/*
 * Returns the whole PreferencesModel from the preferences manager, while
 * GetMarkPollSharedPrefUseCase reads the same source but keeps only the poll part.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.model.PreferencesModel

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetPreferencesUseCase(private val preferencesManager: PreferencesManager) :
    EmaUseCase<Unit, PreferencesModel>() {

    override suspend fun useCaseFunction(input: Unit): PreferencesModel {
        return preferencesManager.getPreferences()
    }

}

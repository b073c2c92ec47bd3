package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.model.PreferencesPoll

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetMarkPollSharedPrefUseCase(
    private val preferencesManager: PreferencesManager
) : EmaUseCase<Unit, PreferencesPoll>() {

    /**
     * Reads local preferences, not the repository, and returns only the user model's
     * preferencesPoll field.
     */
    override suspend fun useCaseFunction(input: Unit): PreferencesPoll {
        return preferencesManager.getPreferences().preferencesUserModel.preferencesPoll
    }

}

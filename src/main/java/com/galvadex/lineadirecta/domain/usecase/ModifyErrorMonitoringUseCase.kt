/*
 * Stores the user's error-monitoring choice. It reads the current preferences, saves a copy with
 * only allowErrorMonitoring changed in the user preferences, and then applies the same flag to the
 * error manager.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.ErrorManager
import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.model.PreferencesModel
import com.galvadex.lineadirecta.domain.model.PreferencesUserModel
import es.babel.easymvvm.core.usecase.EmaUseCase

class ModifyErrorMonitoringUseCase(
    private val preferencesManager: PreferencesManager,
    private val errorManager: ErrorManager
) : EmaUseCase<ModifyErrorMonitoringUseCase.Input, Unit>() {

    data class Input(val allowErrorMonitoring: Boolean)

    override suspend fun useCaseFunction(input: Input) {
        val preferencesModel = preferencesManager.getPreferences()
        /**
         * The nested copy keeps every other preference field exactly as it was read.
         */
        preferencesManager.savePreferences(
            preferencesModel.copy(
                preferencesUserModel = preferencesModel.preferencesUserModel.copy(
                    allowErrorMonitoring = input.allowErrorMonitoring
                )
            )
        )
        /**
         * This runs after saving, so if saving throws, the error manager keeps its previous
         * monitoring setting.
         */
        errorManager.allowMonitoring(input.allowErrorMonitoring)
    }
}

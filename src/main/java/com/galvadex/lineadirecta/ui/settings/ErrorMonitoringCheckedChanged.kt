/*
 * Handles a toggle of the error-monitoring setting against the current settings state. When the
 * new value differs from the stored one, it first sends a settings analytics event labelled for
 * enabling or disabling, then persists the choice through the view model's use case. The state
 * takes the new value only after that use case returns, and errors go to the view model's error
 * state.
 */
package com.galvadex.lineadirecta.ui.settings

import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.ModifyErrorMonitoringUseCase
import com.galvadex.lineadirecta.state.SettingsState

private class ErrorMonitoringCheckedChanged(
    private val viewModel: SettingsViewModel,
    private val checked: Boolean
) : (SettingsState) -> Unit {
    override fun invoke(state: SettingsState) {
        // An unchanged value sends no event and persists nothing, so repeated callbacks with the
        // same value are ignored.
        if (state.allowErrorMonitoring != checked) {
            viewModel.sendAnalyticEvent(
                AnalyticFeatureFactory.Home.settingsAnalytic(
                    AnalyticEventModel("Ajustes"),
                    AnalyticParameterModel.EventLabel(if (checked) "Crashlytics_Activar" else "Crashlytics_Desactivar")
                )
            )

            viewModel.executeSessionUseCaseWithException({
                val input = ModifyErrorMonitoringUseCase.Input(checked)
                viewModel.modifyErrorMonitoringUseCase.execute(input)
                // This runs after execute, so the state shows the new value only if persisting did
                // not throw.
                viewModel.updateToNormalState { copy(allowErrorMonitoring = checked) }
            }, { error -> viewModel.updateToErrorState(error) })
        }
    }
}

/*
 * Starts an incident report from the policy detail screen. It logs an analytics event first. Then,
 * inside the view model's data-state check, it stores the current detail and either opens
 * report-type selection or requests the encrypted login string.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.state.toPoliceDetailModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.reports.ReportTypeState

class IncidenceReportAction(
    private val viewModel: PoliceDetailViewModel
) : (PoliceDetailState) -> Unit {

    override fun invoke(state: PoliceDetailState) {
        viewModel.sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.analytic(
                AnalyticEventModel("Parte_Inicio"),
                AnalyticParameterModel.EventLabel("AbrirUnParte")
            )
        )
        viewModel.checkDataState {
            // The detail model is saved before branching, so both paths find it in the handler
            // states.
            viewModel.handlerStates.statePolice = it.toPoliceDetailModel()
            // Navigation needs an open report and a vehicle policy; a home policy, a closed report
            // or a null policy all fall to the login-string request.
            it.police.let { police ->
                if (it.isOpenReport && police is PoliceVehicleModel) viewModel.navigate(ManagementNavigator.Navigation.ReportTypeFromReportsCard(ReportTypeState(police))) else
                viewModel.useCaseGetEncryptedStringToLoginUseCase()
            }
        }
    }
}

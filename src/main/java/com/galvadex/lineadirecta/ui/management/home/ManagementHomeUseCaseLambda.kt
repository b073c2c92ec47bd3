/*
 * Fetches home-insurance management details for the policy in the screen state and turns its loan
 * kind into visibility flags. Inside a session use case it shows a loading dialog, requests the
 * details, stores them with the flags in the normal state, and hides the dialog. Exceptions go to
 * the error state.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.domain.model.LoanModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import es.babel.easymvvm.core.state.EmaExtraData

internal class ManagementHomeUseCaseLambda(
    private val viewModel: ManagementHomeViewModel
) : (ManagementHomeState) -> PoliceHomeModel? {
    override fun invoke(state: ManagementHomeState): PoliceHomeModel? {

        val policeModel = state.policeModel
        // With no policy in the state, nothing is requested and null is returned.
        if (policeModel != null) {
            viewModel.updateToAlternativeState()
            viewModel.executeSessionUseCaseWithException(
                {
                    viewModel.updateToAlternativeState(EmaExtraData(ManagementHomeViewModel.SHOW_DIALOG_LOADING))

                    val referenceRequestModel = viewModel.getInsuranceManagementHome.execute(
                        RequestManagementHomeModel(
                            sessionDate = policeModel.date,
                            numsecRenov = policeModel.numsecRenov,
                            numsecVar = policeModel.numSecVar,
                            refInsurance = policeModel.ref
                        )
                    )

                    var isLoanEntityVisible = false
                    var isLoanNumberVisible = false
                    var isLoanExpirationVisible = false

                    // A lessor loan shows only the entity. An active loan shows the entity, number
                    // and expiration. An inactive loan shows none of them.
                    when (val loan = referenceRequestModel.loan) {
                        is LoanModel.LoanLessorModel -> {
                            isLoanEntityVisible = true
                        }
                        is LoanModel.LoanActiveModel -> {
                            isLoanEntityVisible = true
                            isLoanNumberVisible = true
                            isLoanExpirationVisible = true
                        }
                        LoanModel.LoanInactiveModel -> { /* nothing */ }
                    }

                    // The details and all three flags are written in one state update.
                    viewModel.updateToNormalState { currentState ->
                        currentState.copy(
                            loanEntityVisibility = isLoanEntityVisible,
                            loanExpirationVisibility = isLoanExpirationVisible,
                            loanNumberVisibility = isLoanNumberVisible,
                            managementHomeModel = referenceRequestModel
                        )
                    }

                    // Skipped when the request throws, since the exception leaves the block before
                    // this line.
                    viewModel.updateToAlternativeState(EmaExtraData(ManagementHomeViewModel.HIDE_DIALOG_LOADING))

                },
                exceptionBlock = { e -> viewModel.updateToErrorState(e) }
            )
        }
        // The caller gets the policy read from the state on entry.
        return policeModel
    }
}

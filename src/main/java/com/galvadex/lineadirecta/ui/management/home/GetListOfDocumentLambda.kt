/*
 * Loads the documentation for one policy and opens the documentation screen with it. Inside the
 * view model's exception-aware runner, it shows a loading dialog and fetches the documents to
 * upload and then the documents to sign. It then trims renewal documents, hides the dialog and
 * navigates with a DocumentationDetailState built from both responses. A failure instead sets the
 * view model's documentationError flag and moves to the error state.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestDocumentsListModel
import com.galvadex.lineadirecta.domain.model.RequestGetDocumentsToSignModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState

import es.babel.easymvvm.core.state.EmaExtraData

internal class GetListOfDocumentLambda(
    private val viewModel: ManagementHomeViewModel,
    private val police: PoliceModel
) : (ManagementHomeState) -> PoliceModel {
    override fun invoke(state: ManagementHomeState): PoliceModel {
        viewModel.executeUseCaseWithException(
            {
                viewModel.updateToAlternativeState(EmaExtraData(ManagementHomeViewModel.SHOW_DIALOG_LOADING))
                // The vehicle index comes from the policy type: MOTORBIKE gives "M", CAR gives
                // "C", and every other type gives "H". The renewal batch comes from the state's
                // home model, not from the policy.
                val documentsListResponse = viewModel.listOfDocumentToUploadUseCase.execute(
                    RequestDocumentsListModel(
                        polRef = police.ref,
                        renovationNumber = police.numsecRenov,
                        renovationBatch = state.managementHomeModel.indRenovacion,
                        vehicleIndex = when (police.type) {
                            PoliceModel.Type.MOTORBIKE -> "M"
                            PoliceModel.Type.CAR -> "C"
                            else -> "H"
                        },
                        state = police.stateCode
                    )
                )
                // This runs after the documents list call, and its documentsToSign list is what
                // the detail state receives.
                val documentsToSignResponse = viewModel.getDocumentsToSignUseCase.execute(
                    RequestGetDocumentsToSignModel(
                        polRef = police.ref,
                        numSecRenov = police.numsecRenov
                    )
                )
                // On renewals these document codes are left out of the other documents
                if (police.indRenew) {
                    // This applies only when indRenew is true. A null list stays null through the
                    // safe call, and any document with one of these three codes is dropped.
                    documentsListResponse.listaDocsOtros =
                        documentsListResponse.listaDocsOtros?.filter { documentModel ->
                            !(documentModel.codigoDocumento == "000006" || documentModel.codigoDocumento == "000007" || documentModel.codigoDocumento == "000014")
                        }
                }
                viewModel.updateToAlternativeState(EmaExtraData(ManagementHomeViewModel.HIDE_DIALOG_LOADING))
                val documentationState = DocumentationDetailState(
                    police = police,
                    beanListadoDocumentos = documentsListResponse,
                    isFromManagement = true,
                    documentsToSign = documentsToSignResponse.documentsToSign
                )
                viewModel.navigate(
                    ManagementNavigator.Navigation.DocumentationAndReceiptsFromHome(
                        documentationState
                    )
                )
            },
            { exception ->
                viewModel.documentationError = true
                viewModel.updateToErrorState(exception)
            })
        // The policy passed in is returned unchanged, whatever the outcome of the calls.
        return police
    }
}

/*
 * Fetches a policy's uploadable documents and its documents awaiting signature, then opens the
 * documentation screen with both. The work runs inside the view model's
 * executeUseCaseWithException, which takes a main block and an exception block. The list request
 * combines the policy's fields with the renewal indicator from the state's vehicle data. On
 * success the view model returns to normal state, hides the loading dialog and navigates. On
 * failure it sets documentationError and shows the error state.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestDocumentsListModel
import com.galvadex.lineadirecta.domain.model.RequestGetDocumentsToSignModel
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState
import es.babel.easymvvm.core.state.EmaExtraData

internal class ManagementMotorListOfDocumentAction(
    private val viewModel: ManagementMotorViewModel,
    private val police: PoliceModel
): (ManagementMotorState) -> PoliceModel {
    override fun invoke(state: ManagementMotorState): PoliceModel {
        // The two requests run in order inside the block, so if the list request throws, the
        // signature request and the navigation after it are skipped.
        viewModel.executeUseCaseWithException(
            block = {
                val documents = viewModel.listOfDocumentToUploadUseCase.execute(
                    RequestDocumentsListModel(
                        police.ref,
                        police.numsecRenov,
                        state.managementMotorModel.vehicleData.indRenovacion,
                        // Policy type code: "M" motorbike, "H" home, "C" otherwise
                        when(police.type) {
                            PoliceModel.Type.MOTORBIKE -> "M"
                            PoliceModel.Type.HOME -> "H"
                            else -> "C"
                        },
                        police.stateCode
                    )
                )
                val documentsSign = viewModel.getDocumentsToSignUseCase.execute(
                    RequestGetDocumentsToSignModel(
                        polRef = police.ref,
                        numSecRenov = police.numsecRenov
                    )
                )
                viewModel.updateToNormalState()
                viewModel.updateToAlternativeState(EmaExtraData(ManagementMotorViewModel.HIDE_DIALOG_LOADING))
                viewModel.navigate(
                    ManagementMotorNavigator.Navigation.DocumentationAndReceiptsFromMotor(
                        DocumentationDetailState(
                            police = police,
                            isFromManagement = true,
                            beanListadoDocumentos = documents,
                            documentsToSign = documentsSign.documentsToSign
                        )
                    )
                )
            },
            exceptionBlock = {
                viewModel.documentationError = true
                viewModel.updateToErrorState(it)
            }
        )
        // The returned policy is the one given to the constructor, not state.policeModel.
        return police
    }
}

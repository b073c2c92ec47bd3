/*
 * Fetches the list of documents to upload for one policy, hands it back to the view model as a
 * download state, then leaves the screen. invoke runs everything inside
 * executeUseCaseWithException. It picks a renewal indicator by policy type, calls the documents
 * use case and trims the list for renewed home policies. It then sets the normal state, stores the
 * result, sends analytics and posts a delayed back navigation. A failure goes to the error state
 * instead. invoke always returns the constructor's policy, not anything built from the fetch.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData

import android.os.Handler
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestDocumentsListModel
import com.galvadex.lineadirecta.ui.documentation.download.DocumentationDownloadState

internal class ConfirmChangesRequestViewModelGetListOfDocument(
    private val viewModel: ConfirmChangesRequestViewModel,
    private val police: PoliceModel
) : (ConfirmChangesRequestState) -> PoliceModel {

    override fun invoke(state: ConfirmChangesRequestState): PoliceModel {
        viewModel.executeUseCaseWithException({
            // Motorbike and car share the motor lookup. This when is an expression with no else,
            // so it must cover every type, and a new type has to be added here.
            val renewalIndicator = when (police.type) {
                PoliceModel.Type.MOTORBIKE, PoliceModel.Type.CAR -> viewModel.getMotorInsurance(
                    police
                )
                PoliceModel.Type.HOME -> viewModel.getHomeInsurance(police)
            }
            val docs = viewModel.listOfDocumentToUploadUseCase.execute(
                RequestDocumentsListModel(
                    police.ref,
                    police.numsecRenov,
                    renewalIndicator,
                    when (police.type) {
                        // Motorbike gives "M" and home gives "H". Car, and any other type, falls
                        // through else to "C".
                        PoliceModel.Type.MOTORBIKE -> "M"
                        PoliceModel.Type.HOME -> "H"
                        else -> "C"
                    },
                    police.stateCode
                )
            )

            // Renewed home policies drop these document codes from the other documents list
            if (police.indRenew && police.type == PoliceModel.Type.HOME) {
                // The filter runs only on a non-null list; a null list stays null.
                docs.listaDocsOtros = docs.listaDocsOtros?.filter {
                    it.codigoDocumento != "000006" &&
                            it.codigoDocumento != "000007" &&
                            it.codigoDocumento != "000014"
                }
            }

            viewModel.updateToNormalState()
            viewModel.checkDataState {
                // The stored state takes the policy from the current data state, not the
                // constructor's policy, together with the fetched documents.
                viewModel.addResult(
                    DocumentationDownloadState(
                        police = it.police,
                        beanListadoDocumentos = docs
                    ),
                    6
                )
            }

            viewModel.analyticsSendDocumentationAddress()

            // Handler() with no arguments binds to the calling thread's looper, so this must run
            // on a thread that has one. Back navigation runs 200 ms later.
            Handler().postDelayed(
                {
                    viewModel.navigateBack()
                },
                200
            )
        }, {
            // A failure thrown in the block skips the remaining steps and shows the error state.
            viewModel.updateToErrorState(it)
        })

        return police
    }
}

/*
 * Requests the list of documents to upload for the captured police. It then passes that list, with
 * the given state, to processWithListOfDocuments, all inside executeUseCaseWithException, whose
 * second block shows the documentation error dialog.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestDocumentsListModel
import kotlin.jvm.internal.Lambda

class IncludeDocumentationToSendViewModelGetListOfDocument1(
    private val viewModel: IncludeDocumentationToSendViewModel,
    private val police: PoliceModel
) : Lambda<PoliceModel>(1), ((IncludeDocumentationToSendState) -> PoliceModel) {
  override fun invoke(state: IncludeDocumentationToSendState): PoliceModel {
    viewModel.executeUseCaseWithException(
        {
          val insuranceRenewal = viewModel.getInsuranceRenewal(police)

          val params =
              RequestDocumentsListModel(
                  police.ref,
                  police.numsecRenov,
                  insuranceRenewal,
                  when (police.type) {
                    // Every type other than MOTORBIKE and HOME is sent as "C".
                    PoliceModel.Type.MOTORBIKE -> "M"
                    PoliceModel.Type.HOME -> "H"
                    else -> "C"
                  },
                  police.stateCode
              )

          val listOfDocuments = viewModel.listOfDocumentToUploadUseCase.execute(params)

          viewModel.processWithListOfDocuments(police, listOfDocuments, state)
        },
        { viewModel.showDocumentationErrorDialog() }
    )
    // The returned police is the captured one, unchanged, whatever the request yields.
    return police
  }
}

/*
 * Builds a signing request from the client's personal data and the current policy, posts it, and
 * opens the returned signing URL.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.domain.model.RequestSumaDocuSignDomainModel

class DocuSignUrlFetch(
   private val viewModel: PromotionsViewModel,
   private val listadoPromocionesModel: ListadoPromocionesModel?,
   private val data: PromotionsState
) {
   suspend operator fun invoke() {
      val clientDataResult = viewModel.getClientDataMyPersonalDataUseCase.execute(Unit)
      // The general policy wins over the vehicle policy; with neither, the reference and renewal
      // number become empty strings.
      val polizaModel = data.policeModel ?: data.policeVehicleModel
      val requestSumaDocuSignDomainModel = RequestSumaDocuSignDomainModel(
         insuranceRef = polizaModel?.ref ?: "",
         renovNumber = polizaModel?.numsecRenov ?: "",
         email = clientDataResult.beanNotificacion?.emailNormal,
         mobile = clientDataResult.beanNotificacion?.movilNormal,
         name = clientDataResult.nombre,
         surName1 = clientDataResult.apellido1,
         surName2 = clientDataResult.apellido2,
      )
      val response = viewModel.postSumaDocuSignUseCase.execute(requestSumaDocuSignDomainModel)
      val url = response.url
      // A null URL skips navigation silently.
      if (url != null)
         viewModel.goToDocuSign(url, listadoPromocionesModel)
      // Runs whether or not a URL came back, clearing clickOnActive through ResetDataStateAction.
      viewModel.updateDataState(ResetDataStateAction)
   }
}

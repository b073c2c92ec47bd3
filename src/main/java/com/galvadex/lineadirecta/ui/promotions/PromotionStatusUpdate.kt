/*
 * Sends the selected promotion's campaign status to activeCampaignUseCase and reloads promotions
 * when the update succeeds.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.domain.model.BeanPromocionesFromAppModel

class PromotionStatusUpdate(
   private val outer: PromotionStatusAction,
   private val state: PromotionsState
) {
   suspend operator fun invoke() {
      val useCase = outer.viewModel.activeCampaignUseCase
      // polRef tries the promotion, then the vehicle policy, then the general policy, while
      // tipoPoliza tries the general policy before the vehicle one; estadoPlastico falls back to
      // an empty string.
      val model = BeanPromocionesFromAppModel(
         polRef = outer.listadoPromocionesModel?.polRef ?: state.policeVehicleModel?.ref ?: state.policeModel?.ref,
         clvCampana = outer.listadoPromocionesModel?.clvCampana,
         tipoCampana = outer.listadoPromocionesModel?.tipoCampana,
         estadoCampana = outer.listadoPromocionesModel?.estadoCampana,
         estadoPlastico = state.obtainPromotionsModel?.datosSuma?.estadoPlastico ?: "",
         tipoPoliza = state.policeModel?.type?.name ?: state.policeVehicleModel?.type?.name
      )
      val isUpdated = useCase.execute(model)
      // Only a true result triggers getPromotions; false ends here with nothing changed.
      if (isUpdated)
         outer.viewModel.getPromotions()
   }
}

/*
 * Launches the campaign status update for the given state through executeUseCaseWithException,
 * passing itself so the update and error handler reach the view model and selected promotion.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import kotlinx.coroutines.Job

class PromotionStatusAction(
   val viewModel: PromotionsViewModel,
   val listadoPromocionesModel: ListadoPromocionesModel?
) :
   (PromotionsState) -> Job {
   override fun invoke(state: PromotionsState): Job {
      return viewModel.executeUseCaseWithException(
         { PromotionStatusUpdate(this@PromotionStatusAction, state)() },
         { PromotionStatusError(this@PromotionStatusAction)(it) })
   }
}

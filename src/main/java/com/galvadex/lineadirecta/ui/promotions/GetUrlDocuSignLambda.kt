/*
 * Wraps a DocuSign URL fetch as a function from PromotionsState to Job, which the view model runs
 * through executeUseCaseWithException.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel

import kotlinx.coroutines.Job

internal class GetUrlDocuSignLambda(
    val viewModel: PromotionsViewModel,
    val listadoPromocionesModel: ListadoPromocionesModel?
) : (PromotionsState) -> Job {
    override fun invoke(data: PromotionsState): Job {
        // Each call builds a new DocuSignUrlFetch for the given state and runs it, and passes any
        // error lambda argument to updateToErrorState.
        return viewModel.executeUseCaseWithException(
            { DocuSignUrlFetch(
                viewModel,
                listadoPromocionesModel,
                data
            )() }, { viewModel.updateToErrorState(it) })
    }
}

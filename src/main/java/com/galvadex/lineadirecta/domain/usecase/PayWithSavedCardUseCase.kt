/*
 * Pays with a saved card by forwarding the request model unchanged to the repository.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestPayWithSavedCardModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class PayWithSavedCardUseCase(
    private val repository: LdaRepository
) : EmaUseCase<RequestPayWithSavedCardModel, Unit>() {
    override suspend fun useCaseFunction(input: RequestPayWithSavedCardModel) {
        // Whatever payWithSavedCard yields is dropped, because the use case returns Unit.
        repository.payWithSavedCard(input)
    }
}

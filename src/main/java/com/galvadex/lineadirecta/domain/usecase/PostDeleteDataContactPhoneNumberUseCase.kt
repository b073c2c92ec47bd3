/*
 * Deletes a contact phone entry by passing the Int input unchanged to the repository's
 * postDeleteContactDataPhone.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class PostDeleteDataContactPhoneNumberUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<Int, Unit>() {

    override suspend fun useCaseFunction(input: Int) {
        // Returning this call compiles only because it yields Unit.
        return ldaRepository.postDeleteContactDataPhone(input)
    }
}

/*
 * Loads a phone list for the given String by passing it unchanged to the repository's
 * getPhoneList. It extends EmaUseCase directly, so no session is fetched first.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.ResponsePhoneListModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetListPhonesUseCase(
    private val repository: LdaRepository
) : EmaUseCase<String, ResponsePhoneListModel>() {

    override suspend fun useCaseFunction(
        input: String
    ): ResponsePhoneListModel {
        return repository.getPhoneList(input)
    }
}

/*
 * Fetches police assistance data from the repository and returns it wrapped in a
 * ResponseLoginTowModel rather than as the bare model.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestPoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseLoginTowModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetPoliceAssistanceDataUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestPoliceAssistanceDataModel, ResponseLoginTowModel>() {
    /**
     * The parameter is named requestPoliceAssistanceDataModel instead of input, and it is passed
     * to the repository exactly as received.
     */
    override suspend fun useCaseFunction(requestPoliceAssistanceDataModel: RequestPoliceAssistanceDataModel): ResponseLoginTowModel {
        // The repository result fills only the second slot of ResponseLoginTowModel. The token
        // keeps its empty default.
        val policeBankDataModel = ldaRepository.getPoliceAssitanceData(requestPoliceAssistanceDataModel)
        // The named argument sets only policeAssistanceDataModel, so this construction does not
        // depend on the constructor's parameter order.
        return ResponseLoginTowModel(policeAssistanceDataModel = policeBankDataModel)
    }
}

/*
 * Fetches the receipts list for a RequestGetReceiptListModel by passing the request straight to
 * the repository. Unlike the session-based use cases, it extends EmaUseCase directly, so no
 * SessionModel is obtained before the call.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsRefundModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetListReceiptsUseCase(
    private val repository: LdaRepository
) : EmaUseCase<RequestGetReceiptListModel, ResponseListReceiptsRefundModel>() {

    override suspend fun useCaseFunction(input: RequestGetReceiptListModel): ResponseListReceiptsRefundModel {
        return repository.getListReceipts(input)
    }
}

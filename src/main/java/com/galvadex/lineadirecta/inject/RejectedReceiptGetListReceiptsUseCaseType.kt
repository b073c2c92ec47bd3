/*
 * Captures the GetListReceiptsUseCase type for the rejected receipt Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import org.kodein.di.TypeReference

internal class RejectedReceiptGetListReceiptsUseCaseType : TypeReference<GetListReceiptsUseCase>()

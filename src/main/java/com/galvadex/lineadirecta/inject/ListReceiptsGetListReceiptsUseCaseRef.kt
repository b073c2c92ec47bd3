/*
 * Captures the GetListReceiptsUseCase type so Kodein can resolve its binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase

import org.kodein.di.TypeReference

class ListReceiptsGetListReceiptsUseCaseRef : TypeReference<GetListReceiptsUseCase>()

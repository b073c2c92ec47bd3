/*
 * Type token that lets Kodein resolve the GetSinisterListUseCase binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSinisterListUseCase
import org.kodein.di.TypeReference

internal class PoliceDetailGetSinisterListUseCaseType : TypeReference<GetSinisterListUseCase>()

/*
 * Type token used by Kodein to bind or look up GetClientDataEditBonusUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataEditBonusUseCase

import org.kodein.di.TypeReference

class GetClientDataEditBonusUseCaseReference : TypeReference<GetClientDataEditBonusUseCase>()

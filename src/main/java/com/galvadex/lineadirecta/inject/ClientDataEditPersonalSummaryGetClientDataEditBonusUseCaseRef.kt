/*
 * Type token for GetClientDataEditBonusUseCase, resolved by the personal-summary view model
 * factory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataEditBonusUseCase

import org.kodein.di.TypeReference

class ClientDataEditPersonalSummaryGetClientDataEditBonusUseCaseRef :
    TypeReference<GetClientDataEditBonusUseCase>()

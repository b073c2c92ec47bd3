/*
 * Type token for PostClientDataEditCloseBonusUseCase. It is kept separate from the personal-bonus
 * ref but names the same type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PostClientDataEditCloseBonusUseCase

import org.kodein.di.TypeReference

class ClientDataEditPersonalSummaryPostClientDataEditCloseBonusUseCaseRef :
    TypeReference<PostClientDataEditCloseBonusUseCase>()

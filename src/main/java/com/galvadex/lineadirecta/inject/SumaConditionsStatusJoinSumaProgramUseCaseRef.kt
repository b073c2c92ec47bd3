/*
 * Captures the JoinSumaProgramUseCase type as a reified token for Kodein type-based lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.JoinSumaProgramUseCase

import org.kodein.di.TypeReference

class SumaConditionsStatusJoinSumaProgramUseCaseRef :
    TypeReference<JoinSumaProgramUseCase>()

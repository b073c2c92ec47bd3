/*
 * Keeps GetAcceptRenewalUseCase in the superclass signature so Kodein can build a type token.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetAcceptRenewalUseCase
import org.kodein.di.TypeReference

class RenewalDashboardGetAcceptRenewalUseCaseTypeReference : TypeReference<GetAcceptRenewalUseCase>()

/*
 * Named TypeReference subclass that keeps GetSumaAccumulatedDiscountUseCase in its superclass
 * signature, so Kodein can read it despite erasure.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaAccumulatedDiscountUseCase
import org.kodein.di.TypeReference

class GetSumaAccumulatedDiscountUseCaseTypeRef : TypeReference<GetSumaAccumulatedDiscountUseCase>()

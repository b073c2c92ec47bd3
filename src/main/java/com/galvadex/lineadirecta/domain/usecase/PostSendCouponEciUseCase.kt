/*
 * Passes a coupon-sending request straight to the repository's sendCouponECI call and returns its
 * boolean result model unchanged. No checks, mapping or error handling of its own happen here.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.BeanBooleanRetornoModel
import com.galvadex.lineadirecta.domain.model.BeanSendCouponEciFromAppModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class PostSendCouponEciUseCase(private val repository: LdaRepository):EmaUseCase<BeanSendCouponEciFromAppModel,BeanBooleanRetornoModel>() {
    override suspend fun useCaseFunction(input: BeanSendCouponEciFromAppModel): BeanBooleanRetornoModel {
        return repository.sendCouponECI(input)
    }
}

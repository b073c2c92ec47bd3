/*
 * Type token for PostSendCouponEciUseCase, the third argument of the advantage view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PostSendCouponEciUseCase
import org.kodein.di.TypeReference

class AdvantageViewModelPostSendCouponEciUseCaseRef : TypeReference<PostSendCouponEciUseCase>()

/*
 * Captures GetConditionalRefundUseCase in its supertype so the discounts view model can resolve
 * it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetConditionalRefundUseCase
import org.kodein.di.TypeReference

internal class ReceiptsDiscountsGetConditionalRefundType : TypeReference<GetConditionalRefundUseCase>()

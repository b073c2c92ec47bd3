/*
 * Captures LogAnalyticsEventUseCase for Kodein lookup; the subclass name does not change which
 * binding answers.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class MyRenovationCapitalCoveragesHomeLogAnalyticsEventUseCaseTypeReference :
    TypeReference<LogAnalyticsEventUseCase>()

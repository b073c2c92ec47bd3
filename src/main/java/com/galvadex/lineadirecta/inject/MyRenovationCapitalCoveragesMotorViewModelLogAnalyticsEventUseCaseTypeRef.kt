/*
 * Captures LogAnalyticsEventUseCase as a runtime type for the motor capital-and-coverages view
 * model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class MyRenovationCapitalCoveragesMotorViewModelLogAnalyticsEventUseCaseTypeRef :
        TypeReference<LogAnalyticsEventUseCase>()

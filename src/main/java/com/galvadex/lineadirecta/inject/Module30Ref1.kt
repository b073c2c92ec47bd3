/*
 * Captures LogAnalyticsEventUseCase as a TypeReference that can serve as a DKodein lookup type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class Module30Ref1 : TypeReference<LogAnalyticsEventUseCase>() {

}

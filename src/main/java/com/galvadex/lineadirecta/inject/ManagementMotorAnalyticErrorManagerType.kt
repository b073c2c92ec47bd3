/*
 * Captures AnalyticErrorManager as a Kodein type reference; it resolves to the same binding as the
 * home variant.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import org.kodein.di.TypeReference

class ManagementMotorAnalyticErrorManagerType : TypeReference<AnalyticErrorManager>()

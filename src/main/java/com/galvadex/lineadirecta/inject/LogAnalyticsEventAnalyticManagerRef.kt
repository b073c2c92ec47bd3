/*
 * Type reference that lets analytics event logging resolve an AnalyticManager.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import org.kodein.di.TypeReference

class LogAnalyticsEventAnalyticManagerRef : TypeReference<AnalyticManager>()

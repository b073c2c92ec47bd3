/*
 * Type reference that lets user property logging resolve an AnalyticManager.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import org.kodein.di.TypeReference

class LogAnalyticsUserPropertyAnalyticManagerRef : TypeReference<AnalyticManager>()

/*
 * Type reference that lets analytics event logging resolve a VersionManager.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.VersionManager
import org.kodein.di.TypeReference

class LogAnalyticsEventVersionManagerRef : TypeReference<VersionManager>()

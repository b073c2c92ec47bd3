/*
 * Captures ResourceManager as a runtime generic type for Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

class ReportInjuryProviderResourceManagerRef : TypeReference<ResourceManager>()

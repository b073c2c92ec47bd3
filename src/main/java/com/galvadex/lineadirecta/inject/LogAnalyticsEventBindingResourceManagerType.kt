/*
 * Records ResourceManager as a generic supertype so a type token can be built for it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

internal class LogAnalyticsEventBindingResourceManagerType : TypeReference<ResourceManager>()

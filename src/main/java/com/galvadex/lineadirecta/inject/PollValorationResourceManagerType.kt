/*
 * Captures ResourceManager in its supertype for the poll view model's lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

internal class PollValorationResourceManagerType : TypeReference<ResourceManager>()

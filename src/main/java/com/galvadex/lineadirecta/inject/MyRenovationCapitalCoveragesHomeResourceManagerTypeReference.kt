/*
 * Captures ResourceManager as a runtime-readable generic type for the Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

class MyRenovationCapitalCoveragesHomeResourceManagerTypeReference : TypeReference<ResourceManager>()

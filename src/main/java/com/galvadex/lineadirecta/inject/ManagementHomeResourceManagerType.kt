/*
 * Captures ResourceManager as a Kodein type reference for resolving that dependency.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

class ManagementHomeResourceManagerType : TypeReference<ResourceManager>()

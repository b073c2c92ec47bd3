package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

/**
 * Keeps ResourceManager readable at run time for lookup by type.
 */
internal class ConfirmChangesRequestResourceManagerType : TypeReference<ResourceManager>()

/*
 * Captures the ResourceManager type for the rejected receipt Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

internal class RejectedReceiptResourceManagerType : TypeReference<ResourceManager>()

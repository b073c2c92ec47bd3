/*
 * Captures the DeepLinkManager type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DeepLinkManager
import org.kodein.di.TypeReference

class DeepLinkManagerTypeReference: TypeReference<DeepLinkManager>()

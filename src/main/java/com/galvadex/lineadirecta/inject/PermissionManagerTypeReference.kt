/*
 * Captures the PermissionManager type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PermissionManager
import org.kodein.di.TypeReference

class PermissionManagerTypeReference: TypeReference<PermissionManager>()

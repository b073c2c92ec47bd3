/*
 * Named TypeReference subclass that keeps PermissionManager readable at runtime for Kodein
 * lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PermissionManager
import org.kodein.di.TypeReference

class PermissionManagerTypeRef : TypeReference<PermissionManager>()

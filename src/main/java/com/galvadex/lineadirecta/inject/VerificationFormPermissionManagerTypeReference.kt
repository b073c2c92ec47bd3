/*
 * Subclassing TypeReference keeps PermissionManager's type at runtime for an untagged Kodein
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PermissionManager

import org.kodein.di.TypeReference

class VerificationFormPermissionManagerTypeReference: TypeReference<PermissionManager>()

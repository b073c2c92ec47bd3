/*
 * Subclassing TypeReference keeps ResourceManager's type at runtime for a Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

class VerificationFormResourceManagerTypeReference: TypeReference<ResourceManager>()

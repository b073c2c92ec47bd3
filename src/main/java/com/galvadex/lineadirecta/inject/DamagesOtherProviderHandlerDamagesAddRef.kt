/*
 * Subclassing TypeReference keeps HandlerDamagesAdd readable at runtime for type-based Kodein
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import org.kodein.di.TypeReference

class DamagesOtherProviderHandlerDamagesAddRef : TypeReference<HandlerDamagesAdd>()

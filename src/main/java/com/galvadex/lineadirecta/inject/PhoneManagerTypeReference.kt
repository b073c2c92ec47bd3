/*
 * Captures PhoneManager as a runtime type token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneManager
import org.kodein.di.TypeReference

class PhoneManagerTypeReference : TypeReference<PhoneManager>()

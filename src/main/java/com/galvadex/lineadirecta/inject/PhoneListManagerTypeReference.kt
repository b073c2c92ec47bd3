/*
 * Captures PhoneListManager as a runtime type token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import org.kodein.di.TypeReference

class PhoneListManagerTypeReference : TypeReference<PhoneListManager>()

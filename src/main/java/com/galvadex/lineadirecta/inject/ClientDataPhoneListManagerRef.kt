/*
 * Carries the PhoneListManager type for lookup in the Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager

import org.kodein.di.TypeReference

class ClientDataPhoneListManagerRef : TypeReference<PhoneListManager>()

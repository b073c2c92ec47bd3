/*
 * Gives Kodein a full, non-erased type token for AddressLocationManager bindings.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.AddressLocationManager
import org.kodein.di.TypeReference

class AddressLocationManagerTypeRef : TypeReference<AddressLocationManager>()

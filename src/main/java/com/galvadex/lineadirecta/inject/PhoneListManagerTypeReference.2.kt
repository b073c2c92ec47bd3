package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import org.kodein.di.TypeReference

/**
 * The subclass keeps PhoneListManager at runtime, so Kodein can resolve it.
 */
class PhoneListManagerTypeReference: TypeReference<PhoneListManager>()

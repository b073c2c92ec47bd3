package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneManager
import org.kodein.di.TypeReference

/**
 * Keeps PhoneManager readable at run time for lookup by type.
 */
internal class DigitalSignErrorPhoneManagerRef : TypeReference<PhoneManager>()

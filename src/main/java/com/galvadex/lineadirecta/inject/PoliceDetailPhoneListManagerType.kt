package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import org.kodein.di.TypeReference

/**
 * Keeps PhoneListManager readable at run time for lookup by type.
 */
internal class PoliceDetailPhoneListManagerType : TypeReference<PhoneListManager>()

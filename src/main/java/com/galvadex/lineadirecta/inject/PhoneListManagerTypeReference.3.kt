package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import org.kodein.di.TypeReference

/**
 * Keeps PhoneListManager in the superclass signature so lookup survives erasure.
 */
internal class PhoneListManagerTypeReference : TypeReference<PhoneListManager>()

/*
 * Captures PhoneListManager as a runtime type for the lookup in
 * LdaCallCenterPhoneRepositoryBinding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import org.kodein.di.TypeReference

@Suppress("ClassName")
class LdaCallCenterPhoneRepositoryPhoneListManagerTypeRef : TypeReference<PhoneListManager>()

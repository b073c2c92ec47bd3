/*
 * Captures ResourceManager as a runtime type for the lookup in
 * LdaCallCenterPhoneRepositoryBinding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

@Suppress("ClassName")
class LdaCallCenterPhoneRepositoryResourceManagerTypeRef : TypeReference<ResourceManager>()

/*
 * Type token used by Kodein to bind or look up LdaCallCenterPhoneRepository.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.repository.LdaCallCenterPhoneRepository

import org.kodein.di.TypeReference

class LdaCallCenterPhoneRepositoryReference : TypeReference<LdaCallCenterPhoneRepository>()

/*
 * Type token source for PhoneManager, which Kodein reads from the generic supertype.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneManager
import org.kodein.di.TypeReference

class RenewalDashboardPhoneManagerTypeReference : TypeReference<PhoneManager>()

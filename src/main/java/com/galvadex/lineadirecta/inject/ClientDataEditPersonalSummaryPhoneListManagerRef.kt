/*
 * Type token for PhoneListManager, resolved by the personal-summary view model factory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager

import org.kodein.di.TypeReference

class ClientDataEditPersonalSummaryPhoneListManagerRef : TypeReference<PhoneListManager>()

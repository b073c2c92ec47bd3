/*
 * Type token that lets Kodein resolve PhoneManager by its generic type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneManager
import org.kodein.di.TypeReference

class AdvantageViewModelPhoneManagerRef : TypeReference<PhoneManager>()

/*
 * Captures PhoneManager as a generic TypeReference for type-token based Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneManager

import org.kodein.di.TypeReference

class PhoneManagerType : TypeReference<PhoneManager>()

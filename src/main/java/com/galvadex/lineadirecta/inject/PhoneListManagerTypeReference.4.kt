package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [PhoneListManager]
 */
class PhoneListManagerTypeReference : TypeReference<PhoneListManager>()

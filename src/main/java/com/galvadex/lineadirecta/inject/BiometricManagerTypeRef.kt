/*
 * Kodein type token whose superclass type argument captures BiometricManager for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.BiometricManager

import org.kodein.di.TypeReference

class BiometricManagerTypeRef : TypeReference<BiometricManager>()

/*
 * Type token through which Kodein resolves SupportPhoneManager by its type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.SupportPhoneManager

import org.kodein.di.TypeReference

class SupportPhoneManagerReference : TypeReference<SupportPhoneManager>()

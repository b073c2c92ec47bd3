/*
 * Type token for retrieving ContextPhoneManager from Kodein by its type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.ContextPhoneManager

import org.kodein.di.TypeReference

class ContextPhoneManagerReference : TypeReference<ContextPhoneManager>()

/*
 * Kodein type token that keeps the PhoneListManager type available at runtime.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import com.galvadex.lineadirecta.domain.manager.PhoneListManager

import org.kodein.di.TypeReference

class PhoneListManagerTypeReference: TypeReference<PhoneListManager>()

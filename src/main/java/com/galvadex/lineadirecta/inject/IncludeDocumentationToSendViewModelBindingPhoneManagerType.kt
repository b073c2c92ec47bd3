/*
 * Type token that keys the lookup of PhoneManager through TT.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneManager

import org.kodein.di.TypeReference

internal class IncludeDocumentationToSendViewModelBindingPhoneManagerType :
        TypeReference<PhoneManager>()

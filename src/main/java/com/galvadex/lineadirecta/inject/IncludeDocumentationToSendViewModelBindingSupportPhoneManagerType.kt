/*
 * Captures SupportPhoneManager as a runtime type for the Kodein lookup made through TT.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.SupportPhoneManager

import org.kodein.di.TypeReference

internal class IncludeDocumentationToSendViewModelBindingSupportPhoneManagerType :
        TypeReference<SupportPhoneManager>()

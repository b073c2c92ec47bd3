/*
 * Captures DocumentManager as a runtime type for the renewal payment-method lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DocumentManager
import org.kodein.di.TypeReference

class RenewalPaymentMethodViewModelDocumentManagerTypeRef :
        TypeReference<DocumentManager>()

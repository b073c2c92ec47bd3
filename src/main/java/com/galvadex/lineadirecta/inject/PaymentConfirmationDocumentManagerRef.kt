/*
 * Carries the DocumentManager type for the payment confirmation factory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DocumentManager

import org.kodein.di.TypeReference

class PaymentConfirmationDocumentManagerRef : TypeReference<DocumentManager>()

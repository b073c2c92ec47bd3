/*
 * Carries the PermissionManager type for the payment confirmation factory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PermissionManager

import org.kodein.di.TypeReference

class PaymentConfirmationPermissionManagerRef : TypeReference<PermissionManager>()

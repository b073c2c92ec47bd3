/*
 * Captures PermissionManager as a runtime type for the renewal payment-method lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PermissionManager
import org.kodein.di.TypeReference

class RenewalPaymentMethodViewModelPermissionManagerTypeRef :
        TypeReference<PermissionManager>()

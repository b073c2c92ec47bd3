/*
 * Carries the renewal response that the refund screen renders; it defaults to null.
 */
package com.galvadex.lineadirecta.ui.renewal.refund

import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import es.babel.easymvvm.core.state.EmaBaseState

data class RefundViewState(
    val renewalModel: ResponseRenewalModel? = null,
) : EmaBaseState

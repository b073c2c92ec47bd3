/*
 * Immutable screen state in which receipts defaults to an empty list, though null is allowed and
 * the fragment skips it.
 */
package com.galvadex.lineadirecta.ui.renewal.receipts

import com.galvadex.lineadirecta.domain.model.BeanReceiptModel
import es.babel.easymvvm.core.state.EmaBaseState

data class ReceiptsViewState(
    val paymentOption: String? = null,
    val receipts: List<BeanReceiptModel>? = listOf(),
) : EmaBaseState

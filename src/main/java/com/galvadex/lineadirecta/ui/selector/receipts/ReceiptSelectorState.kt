/*
 * Immutable state for the receipt selector screen: the PoliceModel list to display, a document
 * string, a TabbarModel and an optional notificationKeyPoliceId.
 */
package com.galvadex.lineadirecta.ui.selector.receipts

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.TabbarModel
import es.babel.easymvvm.core.state.EmaBaseState

data class ReceiptSelectorState(
    val selectorModels: List<PoliceModel> = listOf(),
    val document: String = "",
    val tabbarModel: TabbarModel = TabbarModel(),
    val notificationKeyPoliceId: String? = null
) : EmaBaseState

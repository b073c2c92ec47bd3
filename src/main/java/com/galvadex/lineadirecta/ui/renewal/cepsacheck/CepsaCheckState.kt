/*
 * Screen state with the raw vouchers, the adapter items and the validity date string, all empty by
 * default.
 */
package com.galvadex.lineadirecta.ui.renewal.cepsacheck

import com.galvadex.lineadirecta.model.PromotionsCepsaVouchersPresModel

import es.babel.easymvvm.core.state.EmaBaseState

data class CepsaCheckState(
    val vouchersList: List<PromotionsCepsaVouchersPresModel.PromotionsCepsaVouchers> = emptyList(),
    val cepsaListModel: List<CepsaCheckAdapter.CepsaCheckItemModel> = emptyList(),
    val validityDate: String = ""
) : EmaBaseState

/*
 * Groups the account flag, amount, date and policy type for one refund-problem dialog.
 */
package com.galvadex.lineadirecta.domain.model

data class ReceiptsDialogProblemRefundModel(
    val account: Boolean = false,
    val quantity: String = "",
    val date: String = "",
    val police: PoliceModel.Type
)

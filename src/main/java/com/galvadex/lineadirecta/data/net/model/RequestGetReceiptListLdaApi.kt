/*
 * Receipt-list request of five nullable strings; unlike the card-list request, not Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

data class RequestGetReceiptListLdaApi(
    val codidioma: String?,
    val indVehiculo: String?,
    val numsecRenov: String?,
    val numsecVar: String?,
    val polRef: String?
)

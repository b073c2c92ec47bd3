/*
 * Groups three nullable strings, polRef, numsecRenov and numsecVar, as Serializable.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestGetCardListModel(
    val polRef : String?,
    val numsecRenov : String?,
    val numsecVar : String?
): Serializable

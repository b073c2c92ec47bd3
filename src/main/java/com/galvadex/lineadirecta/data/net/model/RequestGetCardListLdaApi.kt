/*
 * Serializable card-list request built from three nullable identifier strings.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestGetCardListLdaApi(
    val numsecRenov: String?,
    val numsecVar: String?,
    val polRef: String?
): Serializable

/*
 * Wraps a single non-null Consumer value in a data class.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestGetSumaStatusDomainModel(
    val consumer : Consumer
)

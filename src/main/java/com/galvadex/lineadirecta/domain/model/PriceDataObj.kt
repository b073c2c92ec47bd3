/*
 * Pairs a product key with three float amounts, each defaulting to zero.
 */
package com.galvadex.lineadirecta.domain.model

data class PriceDataObj (
    val productKey: String = "",
    val impt9FranOblig: Float = 0f,
    val impt9FranVol: Float = 0f,
    val impt9Tot: Float = 0f
)

/*
 * One cover detail entry; boolean flags choose separator, group title, more-info and tag display,
 * with bottomSeparator on by default.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.model

data class CoverDetailModel(
    val description: String = "",
    val price: String = "",
    val showMoreInfo: Boolean = false,
    val showTagSymbol: Boolean = false,
    val isSeparator: Boolean = false,
    val bottomSeparator: Boolean = true,
    val isGroupTitle: Boolean = false
)

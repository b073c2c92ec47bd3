/*
 * Holds a gift card's date, price and QR code value as strings that default to empty.
 */
package com.galvadex.lineadirecta.domain.model

data class ConducTopGiftCard(
    val conducTopGiftCardValidDate: String = "",
    val conducTopGiftCardPrice: String = "",
    val conducTopGiftCardQrCodeValue: String = ""
)
